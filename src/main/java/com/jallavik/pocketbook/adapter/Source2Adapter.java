/*
 * Shows the sources found for one book and lets the host screen switch to, edit or delete them;
 * the type field chooses which controls a row shows. Deleting edits the adapter's own list, then
 * hands a copy back to the host activity as its result and also as a "source" broadcast. In
 * checkbox mode the chosen source is written into the BookInfo passed to setBookInfo, so that
 * object is state shared between this adapter and its caller. Display names come from the
 * repository's rule lookup when a rule exists.
 */
package com.jallavik.pocketbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.BookSourceManegerActivity;
import com.jallavik.pocketbook.activity.SourceActivity;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Source2Adapter extends EasyLVAdapter<SourceInfo> {
    /**
     * 0 shows the check label, 1 shows the edit and delete controls, and any other value shows the
     * checkbox image.
     */
    public int type = 0;
    /**
     * Book whose updataSource marks the selected row; while it is null, checkbox images are left
     * unset and checkbox clicks do nothing.
     */
    BookInfo bookInfo;
    Handler mHandler;
    public Source2Adapter(Context context, List<SourceInfo> sourceList) {
        super(context, sourceList, R.layout.item_source2);
        mHandler = new Handler();
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final SourceInfo sourceBean) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvChapter = holder.getView(R.id.tv_chapter);
        TextView tvCheck = holder.getView(R.id.tv_check);
        LinearLayout llEdit = holder.getView(R.id.ll_edit);
        ImageView ivEdit = holder.getView(R.id.iv_edit);
        ImageView ivDel = holder.getView(R.id.iv_del);
        ImageView cb = holder.getView(R.id.cb);
        if (type == 0) {
            tvCheck.setVisibility(View.VISIBLE);
            cb.setVisibility(View.GONE);
            llEdit.setVisibility(View.GONE);
        } else if (type == 1) {
            tvCheck.setVisibility(View.GONE);
            cb.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            tvCheck.setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }
        // Selection is a substring test on the stored "name-JallaVik-url" string, so a name
        // contained in another entry's name or URL also counts as selected.
        if (bookInfo != null) {
            if (bookInfo.getUpdataSource() != null && bookInfo.getUpdataSource().contains(sourceBean.name)) {
                cb.setImageResource(R.mipmap.abc_btn_check_to_on_mtrl_015);
            } else {
                cb.setImageResource(R.mipmap.abc_btn_check_to_on_mtrl_000);
            }
        }
        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(sourceBean.name);
        if (ruleInfo != null) {
            tvName.setText(ruleInfo.getName());
        } else {
            tvName.setText(sourceBean.name);
        }
        // size doubles as a status code: -1 while the source is still being checked, -99 when it
        // looked unstable, otherwise the chapter count followed by the chapter text.
        if (sourceBean.size == -1) {
            tvChapter.setText("正在检测网址，请稍候...");
        } else {
            if (sourceBean.size == -99) {
                tvChapter.setText("该网址可能不稳定");
            } else {
                tvChapter.setText("总共" + sourceBean.size + "   " + sourceBean.chapter);
            }
        }
        // This overrides the type-based visibility set above, so in every mode the check label
        // follows isCheck alone.
        if (sourceBean.isCheck) {
            tvCheck.setVisibility(View.VISIBLE);
        } else {
            tvCheck.setVisibility(View.GONE);
        }
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last remaining source can't be removed, and neither can the one whose name
                // appears in the stored book's site string.
                if (mList.size() == 1) {
                    ToastUtils.show("至少留一个网址");
                } else {
                    BookInfo bookInfo1 = BookRepository.getInstance().getBookInfo(sourceBean.bookName, sourceBean.authorl);
                    if (bookInfo1 != null && bookInfo1.getSite().contains(sourceBean.name)) {
                        ToastUtils.show("不能删除当前网址");
                        return;
                    }
                    mList.remove(sourceBean);
                    notifyDataSetChanged();
                    // The extras carry a copy of the remaining list; the cast needs mContext to be
                    // an Activity, and the same list also goes out in a broadcast with action
                    // "source".
                    ArrayList list = new ArrayList<>(mList);
                    Intent intent = new Intent(mContext, SourceActivity.class);
                    intent.putExtra("source", list);
                    ((Activity) mContext).setResult(100, intent);
                    mContext.sendBroadcast(new Intent().setAction("source").putExtra("source", list));
                }
            }
        });
        // Editing hands the row position to the host, which must be a BookSourceManegerActivity
        // for the cast to succeed.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BookSourceManegerActivity) mContext).toXiugai(position);
            }
        });
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookInfo == null) {
                    return;
                }
                // Only one source is stored at a time: tapping the selected row clears the value
                // to "", and tapping any other row replaces it. For example, with "A-JallaVik-u1"
                // stored, tapping B stores "B-JallaVik-u2", while tapping A stores "".
                if (bookInfo.getUpdataSource() == null || bookInfo.getUpdataSource().equals("")) {
                    bookInfo.setUpdataSource(sourceBean.name + "-JallaVik-" + sourceBean.url);
                } else {
                    if (bookInfo.getUpdataSource().contains(sourceBean.name)) {
                        bookInfo.setUpdataSource("");
                    } else {
                        bookInfo.setUpdataSource(sourceBean.name + "-JallaVik-" + sourceBean.url);

                    }
                }
                notifyDataSetChanged();
            }
        });
    }
}

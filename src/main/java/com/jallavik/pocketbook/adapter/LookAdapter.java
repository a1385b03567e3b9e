/*
 * ListView version of the recent-books list, built on EasyLVAdapter and using the item_look
 * layout. Each row shows the title or book name, a formatted time and either the book's cover or a
 * random placeholder cover from twenty drawables. The placeholder cover has a shortened title
 * drawn over it.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.support.Look;
import com.jallavik.pocketbook.util.StringUtils;

import java.util.List;
import java.util.Random;

public class LookAdapter extends EasyLVAdapter<Look> {
    /**
     * Placeholder cover ids as strings, used as the path of a res: Uri; the nextInt(20) call below
     * depends on there being twenty.
     */
    String[] mArray = { String.valueOf(R.mipmap.sj_bg_01), String.valueOf(R.mipmap.sj_bg_02),
            String.valueOf(R.mipmap.sj_bg_03), String.valueOf(R.mipmap.sj_bg_04), String.valueOf(R.mipmap.sj_bg_05),
            String.valueOf(R.mipmap.sj_bg_06), String.valueOf(R.mipmap.sj_bg_07), String.valueOf(R.mipmap.sj_bg_08),
            String.valueOf(R.mipmap.sj_bg_09), String.valueOf(R.mipmap.sj_bg_10), String.valueOf(R.mipmap.sj_bg_11),
            String.valueOf(R.mipmap.sj_bg_12), String.valueOf(R.mipmap.sj_bg_13), String.valueOf(R.mipmap.sj_bg_14),
            String.valueOf(R.mipmap.sj_bg_15), String.valueOf(R.mipmap.sj_bg_16), String.valueOf(R.mipmap.sj_bg_17),
            String.valueOf(R.mipmap.sj_bg_18), String.valueOf(R.mipmap.sj_bg_19), String.valueOf(R.mipmap.sj_bg_20)};
    public LookAdapter(Context context, List<Look> datas) {
        super(context, datas, R.layout.item_look);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, Look s) {
        SimpleDraweeView ivIcon = holder.getView(R.id.iv_book_icon);
        TextView tvBookName = holder.getView(R.id.tv_book_name);
        // Uses the title when it is non-null and non-empty ("".endsWith only matches an empty
        // string), otherwise the book name.
        holder.setText(R.id.tv_name,s.getTitle() != null && !"".endsWith(s.getTitle()) ? s.getTitle() : s.getBookName());
        // Time is stored in milliseconds and converted to seconds before formatting.
        holder.setText(R.id.tv_time, StringUtils.convertTimeToFormat(s.getTime() / 1000L));
        ivIcon.setImageURI(s.getImg());
        if (s.getImg() != null && !"".equals(s.getImg())) {
            ivIcon.setImageURI(s.getImg());
            tvBookName.setVisibility(View.GONE);
        }else {
            // A random placeholder is picked each time the row is converted, so the same book can
            // show different backgrounds across redraws.
            int i = new Random().nextInt(20);
            ivIcon.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(mArray[i])).build());
            tvBookName.setVisibility(View.VISIBLE);

            if (s.getTitle() != null) {
                // Titles of length 5 or more show four characters plus "...", so "abcdef" becomes
                // "abcd..."; shorter titles are shown unchanged.
                if (s.getTitle().length()>=5) {
                    tvBookName.setText(s.getTitle().substring(0, 4) + "..."); // 参数跟字符串substring()方法一致
                }else {
                    tvBookName.setText(s.getTitle());
                }
            }
        }
    }
}

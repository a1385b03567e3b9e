/*
 * Lists text-purify rules for chapters, showing either a start...end pair for regex rules or a
 * plain find/replace pair. A tv_stype label is shown only for regex rules.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.PurifyAndReplace;

import java.util.List;

public class ChapterPurifyAdapter extends BaseQuickAdapter<PurifyAndReplace, BaseViewHolder> {
    public ChapterPurifyAdapter(@Nullable List<PurifyAndReplace> data) {
        super(R.layout.item_chapter_purify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurifyAndReplace item) {
        String ss= "";
        if (item.getIsRegular()==1) {//正则表达式
            ss =item.getStarStr() +"..."+item.getEndStr();
        }else {
            ss = item.getContentStr();
            if (item.getNewContentStr()!=null&&!"".equals(item.getNewContentStr())){
                ss = ss +"-->"+ item.getNewContentStr();
            }
        }
        TextView textView = helper.itemView.findViewById(R.id.tv_stype);
        // The regex label is toggled both ways on every bind, so a reused row never keeps a
        // previous item's visibility.
        if (item.getIsRegular() ==1) {
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_content, ss);
    }
}

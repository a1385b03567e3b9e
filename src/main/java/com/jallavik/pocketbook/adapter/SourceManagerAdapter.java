/*
 * Lists source rules with a checkbox to select each one and controls to pin or unpin it, writing
 * every change straight into the RuleInfo objects. Each refresh first re-sorts the list so pinned
 * rules come first, whether a click here or outside code triggers it. Row positions can therefore
 * change after a pin or unpin.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.RuleInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SourceManagerAdapter extends EasyLVAdapter<RuleInfo> {
    public SourceManagerAdapter(Context context, List<RuleInfo> sourceBeanList) {
        super(context, sourceBeanList, R.layout.item_source_manager);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final RuleInfo sourceBean) {
        CheckBox cb = holder.getView(R.id.cb);
        TextView tvJiaoyan = holder.getView(R.id.tv_jiaoyan);
        TextView tvZhiding = holder.getView(R.id.tv_zhiding);
        TextView tvX = holder.getView(R.id.tv_x);
        // isTop is an int flag: 1 means pinned, shown with the darker pin label and a visible
        // unpin mark; any other value greys the label and hides the mark while keeping its space.
        cb.setChecked(sourceBean.isCheck());
        if (sourceBean.isTop() == 1){
            tvZhiding.setTextColor(Color.parseColor("#333333"));
            tvX.setVisibility(View.VISIBLE);
        }else{
            tvZhiding.setTextColor(Color.parseColor("#949494"));
            tvX.setVisibility(View.INVISIBLE);
        }
        cb.setText(sourceBean.getName());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is copied onto the rule because each bind reads it back from
                // isCheck.
                if (cb.isChecked()){
                    sourceBean.setCheck(true);
                }else {
                    sourceBean.setCheck(false);
                }
                notifyDataSetChanged();
            }
        });
        tvZhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinning acts only from 0, and unpinning below acts only from 1, so repeated taps
                // don't trigger another sort.
                if (sourceBean.isTop() == 0){
                    sourceBean.setTop(1);
                    notifyDataSetChanged();
                }
            }
        });
        tvX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourceBean.isTop() == 1){
                    sourceBean.setTop(0);
                    notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Sorts by isTop in descending order before the base refresh, so flags [0,1,0,1] become
     * [1,1,0,0]; Collections.sort is stable, so rules with equal flags keep their relative order.
     */
    @Override
    public void notifyDataSetChanged() {
        Collections.sort(mList, new Comparator<RuleInfo>() {
            @Override
            public int compare(RuleInfo ruleInfo, RuleInfo t1) {
                if (ruleInfo.isTop() < t1.isTop()) {
                    return 1;
                } else if (ruleInfo.isTop() > t1.isTop()) {
                    return -1;
                }
                return 0;
            }
        });
        super.notifyDataSetChanged();
    }
}

/*
 * Lists ranking entries in the item_rank layout, filling each row's single name field from the
 * entry's name, with nothing else bound.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.RankData;

import java.util.List;

public class RankAdapter extends EasyLVAdapter<RankData> {
    public RankAdapter(Context context, List<RankData> mList) {
        super(context, mList, R.layout.item_rank);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, RankData rankBeanNew) {
        holder.setText(R.id.tv_name, rankBeanNew.name);
    }
}

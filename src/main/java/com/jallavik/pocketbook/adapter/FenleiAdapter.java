/*
 * Shows category tiles whose title text is drawn twice and whose rounded background gets a random
 * color from the book_shelf color array.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.FenleiBean;

import java.util.List;
import java.util.Random;

public class FenleiAdapter extends BaseQuickAdapter<FenleiBean.SortArrayBean, BaseViewHolder> {
    public FenleiAdapter(@Nullable List<FenleiBean.SortArrayBean> data) {
        super(R.layout.item_fenlei, data);
    }

    /**
     * The same category name goes into both tv_fenleiname and tv_name; the background color is
     * picked again on each bind, so a tile may change color when it is rebound.
     */
    @Override
    protected void convert(BaseViewHolder helper, FenleiBean.SortArrayBean item) {
        helper.setText(R.id.tv_fenleiname, item.getFenleiname()).setText(R.id.tv_name,item.getFenleiname());
        RadiusFrameLayout rfy = helper.itemView.findViewById(R.id.rfy);
        rfy.getDelegate().setBackgroundColor(getColor());
    }
    /**
     * Picks a uniformly random entry from R.array.book_shelf; the array must not be empty, since
     * Random.nextInt(0) throws IllegalArgumentException.
     */
    public int getColor(){
        int[] maixFlatUIColors = mContext.getResources().getIntArray(R.array.book_shelf);
        int i = new Random().nextInt(maixFlatUIColors.length);
        return maixFlatUIColors[i];
    }
}

/*
 * Shows the user's bookshelf categories as colored tiles. It can switch into a delete mode that
 * shows a delete icon on every tile except the first. Clicks and long clicks on the tile, and
 * clicks on the delete icon, are registered as BaseQuickAdapter child events for the hosting
 * screen to handle.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.MyClassificationBean;

import java.util.List;
import java.util.Random;

public class MyBookShelfAdapter extends BaseQuickAdapter<MyClassificationBean,BaseViewHolder> {

    /**
     * Delete mode flag, read by convert and changed only through isShowDel.
     */
    private boolean isShow = false;
    public MyBookShelfAdapter(@Nullable List<MyClassificationBean> data) {
        super(R.layout.item_my_book_shelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClassificationBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView = helper.itemView.findViewById(R.id.img_delete);
        RadiusFrameLayout rfy = helper.itemView.findViewById(R.id.rfy);
        rfy.getDelegate().setBackgroundColor(getColor());
        // getLayoutPosition() 0 is the first tile, which never shows a delete icon, even in delete
        // mode.
        if (isShow&&helper.getLayoutPosition()!=0) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        // Registers child ids so the adapter's item-child click and long-click listeners fire for
        // the tile and the delete icon.
        helper.addOnLongClickListener(R.id.rfy).addOnClickListener(R.id.img_delete).addOnClickListener(R.id.rfy);
    }

    /**
     * Rebinds every row, since all delete-icon visibilities depend on the flag.
     */
    public void isShowDel(boolean isShow){
        this.isShow = isShow;
        notifyDataSetChanged();
    }
    public boolean getIsShow(){
        return isShow;
    }

    /**
     * Drops the item at pos from the adapter's data, then rebinds whatever now sits at that
     * position.
     */
    public void toRemove(int pos){
        remove(pos);
        notifyItemChanged(pos);
    }
    /**
     * Random pick from R.array.book_shelf on each call; the array must be non-empty or nextInt
     * throws.
     */
    public int getColor(){
        int[] maixFlatUIColors = mContext.getResources().getIntArray(R.array.book_shelf);
        int i = new Random().nextInt(maixFlatUIColors.length);
        return maixFlatUIColors[i];
    }
}

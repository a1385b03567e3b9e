/*
 * Shows a list of books with their name, author and cover loaded by Fresco from the item's img
 * string.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;

import java.util.List;

public class MyBookInfoAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {
    public MyBookInfoAdapter(@Nullable List<BookInfo> data) {
        super(R.layout.item_book_info, data);

    }

    /**
     * Sets the name and author through the holder's chained setText calls, then hands the img
     * string to the SimpleDraweeView.
     */
    @Override
    protected void convert(final BaseViewHolder helper, BookInfo item) {
        helper.setText(R.id.tv_book_name, item.getName()).setText(R.id.tv_author,item.getAuthor());
        SimpleDraweeView simpleDraweeView = helper.itemView.findViewById(R.id.iv_book_icon);
        simpleDraweeView.setImageURI(item.img);
    }
}

/*
 * Fills book rows for a ranking detail list with title, cover, a second line and the novel's
 * intro. The type field decides whether the second line is the category or the author. Rows whose
 * book has no novel object fall back to the novel_name value, with no cover and an empty intro.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.api.NetWorkApi;
import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public class RankInfoAdapter extends EasyLVAdapter<Book> {
    /**
     * 0 shows the category name in the tv_time field; any other value shows the author name.
     */
    public int type = 0;

    public RankInfoAdapter(Context context, List<Book> bookList) {
        super(context, bookList, R.layout.item_rank_info);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, Book book) {
        SimpleDraweeView iv_book_icon = holder.getView(R.id.iv_book_icon);
        if (book.novel == null){
            // Concatenating with "" turns a null name into the text "null".
            holder.setText(R.id.tv_name, book.getNovel_name()+"");
        }else {
            holder.setText(R.id.tv_name, book.novel.getName());
            // The cover path is joined onto the API base URL.
            iv_book_icon.setImageURI(NetWorkApi.baseUrl + book.novel.getCover());
        }
        if (type == 0){
            holder.setText(R.id.tv_time, book.category.getName());
        }else {
            holder.setText(R.id.tv_time, book.author.getName());
        }
        holder.setText(R.id.tv_last, book.novel == null ? "" : book.novel.getIntro());
    }
}

/*
 * Feeds a RecyclerView with book rows in the item_find_library_end layout, showing a cover, title
 * and author, and opens NovelDetailActivity when a row is tapped. At most four rows are shown,
 * however long the list is. The list given to the constructor is kept as the backing list.
 * setDatas replaces its content and redraws all rows.
 */
package com.jallavik.pocketbook.ui.library.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.book.BookDetailBean;
import com.jallavik.pocketbook.ui.book.NovelDetailActivity;
import com.jallavik.pocketbook.util.MyGlideLoadUtil;
import com.jallavik.pocketbook.view.DefaultBookImageView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItemBookVAdapter extends RecyclerView.Adapter<ChoiceItemBookVAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<BookDetailBean> datas;
    private int showType;
    private final int SHOW_POPULARITY=1;
    private final int SHOW_AUTHOR=2;
    private final int SHOW_WORD=3;


    public ChoiceItemBookVAdapter(Context mContext, ArrayList<BookDetailBean> list) {
        this.mContext = mContext;
        this.datas = list;
        showType=SHOW_AUTHOR;
    }

    /**
     * Empties the backing list before copying, so the new entries replace the old ones rather than
     * being appended. Passing an empty list leaves nothing to show.
     */
    public void setDatas(List<BookDetailBean> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();

    }

    public void setShowPopularity(){
        showType=SHOW_POPULARITY;
    }
    public void setShowAuthor(){
        showType=SHOW_AUTHOR;
    }
    public void setShowWord(){
        showType=SHOW_WORD;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_library_end, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions only run from 0 to 3 because of the cap in getItemCount, so entries after the
        // fourth are never bound.
        final BookDetailBean bean = datas.get(position);

        MyGlideLoadUtil.getInstance().glideLoad(mContext, bean.getBookCover(), holder.idImgCover);
        holder.idTvTitle.setText(bean.getBookName());
        String author=bean.getAuthor();
        holder.idTvAuthor.setText(author);


        //item点击事件
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's bean and is replaced on every bind, so a
                // reused row opens the book it currently shows. The book's id is passed as the
                // "bookId" extra.
                Intent intent= new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId",bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: 7 books give 4, 3 books give 3, and an empty list gives 0.
        int size=datas.size()<4? datas.size():4;
        return size;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

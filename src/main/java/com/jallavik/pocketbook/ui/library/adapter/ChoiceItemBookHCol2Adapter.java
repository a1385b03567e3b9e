/*
 * Feeds a RecyclerView with book rows in the item_find_library_h_col_2 layout, showing a cover,
 * name, author and word-count text for each BookDetailBean, and opens NovelDetailActivity for the
 * tapped book. The constructor keeps the caller's list itself as the backing list, so setDatas and
 * clearDatas change that same list in place. They then call notifyDataSetChanged so every row is
 * redrawn. Each ViewHolder gets its views through ButterKnife when it is created.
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
import com.jallavik.pocketbook.util.StringUtils;
import com.jallavik.pocketbook.view.DefaultBookImageView;

import java.util.List;

public class ChoiceItemBookHCol2Adapter extends RecyclerView.Adapter<ChoiceItemBookHCol2Adapter.ViewHolder> {

    private Context mContext;
    private List<BookDetailBean> mList;

    public ChoiceItemBookHCol2Adapter(Context mContext, List<BookDetailBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * Empties the shared backing list, so the caller's list is emptied too, and the view shows no
     * rows.
     */
    public void clearDatas(){
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list before copying, so the new entries replace the old ones rather than
     * being appended. Later adding to or removing from the argument does not change what is shown.
     */
    public void setDatas(List<BookDetailBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_library_h_col_2, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookDetailBean bean = mList.get(position);

        MyGlideLoadUtil.getInstance().glideLoad(mContext, bean.getBookCover(), holder.idImgCover);
        holder.idTvName.setText(bean.getBookName());
        holder.idTvAthor.setText(bean.getAuthor());
        // The book size and the unit text go to StringUtils.wordNumConvert, and its result is
        // shown as is.
        String word= StringUtils.wordNumConvert(bean.getSize(),"万字");
        holder.idTvWord.setText(word);

        //点击事件
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is set on every bind and captures this bind's bean, so a recycled
                // row opens the book it now shows. The book's id is passed as the "bookId" extra.
                Intent intent= new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId",bean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is no cap, so every entry in the list gets a row.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAthor;
        @BindView(R.id.id_tv_word)
        TextView idTvWord;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

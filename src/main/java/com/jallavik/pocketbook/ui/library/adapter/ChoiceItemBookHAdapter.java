/*
 * Shows books as rows, each with a cover, name, intro, a line of author, category and size, and a
 * click that opens the book's detail screen. The constructor's list is kept and changed in place
 * by clearDatas, setDatas and addDatas, and each of them redraws every row. Holders bind their
 * views through ButterKnife when they are created.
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

public class ChoiceItemBookHAdapter extends RecyclerView.Adapter<ChoiceItemBookHAdapter.ViewHolder> {
    private Context mContext;

    private List<BookDetailBean> mList;

    private int SHOW_WORD = 1;
    private int SHOW_STATUS = 2;
    private int SHOW_POPULARITY = 3;
    private int show;

    public ChoiceItemBookHAdapter(Context mContext, List<BookDetailBean> beans) {
        this.mContext = mContext;
        this.mList = beans;
        this.show = SHOW_WORD;
    }

    public void clearDatas() {
        mList.clear();
        notifyDataSetChanged();

    }
    public void setDatas(List<BookDetailBean> beans) {
        // Clears before copying, so passing this adapter's own list would leave it empty.
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }
    public void addDatas(List<BookDetailBean> beans) {
        // Keeps the rows already shown and appends the new ones after them.
        mList.addAll(beans);
        notifyDataSetChanged();
    }

    public void showWord() {
        show =SHOW_WORD;
    }
    public void showStatus() {
        show =SHOW_STATUS;
    }
    public void showPopularity() {
        show =SHOW_POPULARITY;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_find_library_god, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final BookDetailBean bean = mList.get(i);

        MyGlideLoadUtil.getInstance().glideLoad(mContext,bean.getBookCover(),viewHolder.idImgCover);
        viewHolder.idTvName.setText(bean.getBookName());
        viewHolder.idTvSummary.setText(bean.getIntro()+"\n");
        // StringUtils formats the category and the size before they are joined with the author and
        // a " · " separator.
        String category = StringUtils.pointCategory(bean.getMajorName());
        String size = StringUtils.wordNumConvert(bean.getSize(),"万字");
        viewHolder.idTvData.setText(bean.getAuthor()+category+
                " · "+size);
        // The listener captures this row's bean, and each rebind of a reused holder replaces it.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The book's id reaches NovelDetailActivity under the "bookId" extra key.
                intent.putExtra("bookId",bean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}

/*
 * RecyclerView adapter that shows a book's chapter directory as a list of rows. Each row displays
 * one BookDirectoryBean's chapter name with a divider below it. A click on the row reports the
 * chapter's id and order to the listener set through setOnItemClickListener. The list is held by
 * reference, so item count and contents follow the caller's list.
 */
package com.jallavik.pocketbook.ui.book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;

import java.util.List;

public class DetailChapterAdapter extends RecyclerView.Adapter<DetailChapterAdapter.ViewHolder> {

    private Context mContext;

    private List<BookDirectoryBean> mList;

    /**
     * Must be set before any row is clicked, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener mOnItemClickListener;

    public DetailChapterAdapter(Context context, List<BookDirectoryBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_library_book_detail_chapter,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookDirectoryBean bean = mList.get(position);

        // The divider is hidden, but keeps its space, on the last row only. With 5 chapters,
        // position 4 gets INVISIBLE and positions 0 to 3 get VISIBLE. Both branches are set
        // because holders are reused.
        if (position == getItemCount() - 1) {
            holder.idVLine.setVisibility(View.INVISIBLE);
        } else {
            holder.idVLine.setVisibility(View.VISIBLE);
        }

        holder.idTvChapter.setText(bean.getChapterName());
        // A stored theme value of 7 recolours the divider with the actionsheet_text colour; for
        // other values the colour is not touched here.
        if(SharedPreferencesUtil.getInstance().getInt("theme", 0) == 7){
            holder.idVLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.actionsheet_text));
        }
        // The listener captures this row's bean, so a reused holder gets a fresh listener on each
        // bind.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.itemClick(bean.getChapterId(), bean.getChapterOrder());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked chapter's id and its order value.
     */
    public interface OnItemClickListener {
        void itemClick(String id, int order);
    }
}

/*
 * Shows a chapter list in a RecyclerView, one title per row, and reports row taps to a listener as
 * the chapter's id and order. It works on the caller's list directly, so the caller changes the
 * list and then notifies the adapter. setListSort reverses that shared list in place.
 */
package com.jallavik.pocketbook.ui.book.directory;

import android.content.Context;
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
import com.jallavik.pocketbook.ui.book.BookDirectoryBean;

import java.util.Collections;
import java.util.List;

public class DetailDirectoryAdapter extends RecyclerView.Adapter<DetailDirectoryAdapter.ViewHolder> {
    private Context context;
    private List<BookDirectoryBean> datas;
    private OnItemClickListener onItemClickListener;

    public DetailDirectoryAdapter(Context context, List<BookDirectoryBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setListSort() {
        // Reversing in place also reorders the caller's list, since both hold the same instance.
        Collections.reverse(datas);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookDirectoryBean b = datas.get(position);
        holder.idTvChapter.setText(b.getChapterName());
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean captured here is the one at bind time, so a tap after a reverse
                    // reports the chapter the row still shows.
                    onItemClickListener.ItemClick(b.getChapterId(), b.getChapterOrder());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The size comes from the shared list, so the caller must notify after changing it, or the
        // RecyclerView can read stale positions.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so idTvChapter and idLl are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void ItemClick(String chapterId, int chapterOrder);
    }
}

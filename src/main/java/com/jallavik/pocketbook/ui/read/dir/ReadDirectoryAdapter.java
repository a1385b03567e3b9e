/*
 * RecyclerView adapter that draws one row per BookChapterBean: the icon, title colour and cache
 * label depend on whether the chapter is cached for its book, and selection comes from the bean's
 * select flag. It keeps the list reference it was given, so changes the caller makes to that list
 * and the reversal done by setListSort are seen on both sides. Row taps report the chapter's cid
 * to the registered listener.
 */
package com.jallavik.pocketbook.ui.read.dir;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;

import java.util.Collections;
import java.util.List;

/**
 * 目录适配器
 */
public class ReadDirectoryAdapter extends RecyclerView.Adapter<ReadDirectoryAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<BookChapterBean> datas;

    public ReadDirectoryAdapter(Context context, List<BookChapterBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reverses the list in place and redraws every row; calling it twice restores the original
     * order.
     */
    public void setListSort() {
        Collections.reverse(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BookChapterBean bean = datas.get(position);
        // Looks up the book's info on every bind; when its id is null, the chapter is treated as
        // not cached.
        BookInfo bookInfo = BookRepository.getInstance().getBookInfoByBookId(bean.getBookId());//获取当前的bookInfo

        Drawable drawable = null;
        // Selected rows get the same red text in both branches, and only unselected rows differ,
        // grey when cached and black when not. Only cached rows show the cache label.
        if (bookInfo.getId() != null && BookManager.isChapterCached2(bookInfo, bean.getCid())) {
            drawable = ContextCompat.getDrawable(context, R.drawable.selector_category_load);
            if (bean.isSelect()) {//已经下载过，且是选中
                holder.idTvChapter.setTextColor(Color.parseColor("#d52525"));
            } else {//已经下载过，且不是选中
                holder.idTvChapter.setTextColor(Color.parseColor("#949494"));
            }
            holder.idTvCache.setVisibility(View.VISIBLE);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.selector_category_unload);
            if (bean.isSelect()) {//没有下载过，且是选中
                holder.idTvChapter.setTextColor(Color.parseColor("#d52525"));
            } else {//没有下载过，且不是选中
                holder.idTvChapter.setTextColor(Color.parseColor("#000000"));
            }
            holder.idTvCache.setVisibility(View.GONE);
        }
        holder.idTvChapter.setSelected(bean.isSelect());//设置选中
        holder.idTvChapter.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.idTvChapter.setText(bean.getName().trim());

        // Only rows bound after a listener is set get a click handler. The closure captures this
        // row's bean, so the handler is replaced each time the holder is rebound.
        if (onItemClickListener != null) {
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.ItemClick(bean.getCid());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.tv_cache)
        TextView idTvCache;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View view) {
            super(view);
            // Binds the three views by id within this row's own view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void ItemClick(String cid);
    }
}

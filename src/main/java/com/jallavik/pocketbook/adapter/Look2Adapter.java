/*
 * RecyclerView adapter for a list of recently viewed books, shown with cover, title and a
 * formatted time. Books without a cover get a random placeholder background from twenty drawables,
 * with the first few characters of the title drawn over it. Clicks on a row are passed to an
 * optional OnItemListener. This listener must be set before rows are bound to take effect.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.support.Look;
import com.jallavik.pocketbook.util.StringUtils;

import java.util.List;
import java.util.Random;

public class Look2Adapter extends RecyclerView.Adapter<Look2Adapter.ViewHolder> {
    private Context mContext;
    private List<Look> datas;
    /**
     * Receives the tapped Look; it is read at bind time, so setting it later only affects rows
     * bound afterwards.
     */
    private Look2Adapter.OnItemListener mOnItemListener;

    /**
     * Resource ids of the twenty placeholder covers, stored as strings so they can form the path
     * of a "res" scheme Uri; the random index in onBindViewHolder assumes exactly 20 entries.
     */
    String[] mArray = { String.valueOf(R.mipmap.sj_bg_01), String.valueOf(R.mipmap.sj_bg_02),
            String.valueOf(R.mipmap.sj_bg_03), String.valueOf(R.mipmap.sj_bg_04), String.valueOf(R.mipmap.sj_bg_05),
            String.valueOf(R.mipmap.sj_bg_06), String.valueOf(R.mipmap.sj_bg_07), String.valueOf(R.mipmap.sj_bg_08),
            String.valueOf(R.mipmap.sj_bg_09), String.valueOf(R.mipmap.sj_bg_10), String.valueOf(R.mipmap.sj_bg_11),
            String.valueOf(R.mipmap.sj_bg_12), String.valueOf(R.mipmap.sj_bg_13), String.valueOf(R.mipmap.sj_bg_14),
            String.valueOf(R.mipmap.sj_bg_15), String.valueOf(R.mipmap.sj_bg_16), String.valueOf(R.mipmap.sj_bg_17),
            String.valueOf(R.mipmap.sj_bg_18), String.valueOf(R.mipmap.sj_bg_19), String.valueOf(R.mipmap.sj_bg_20)};

    public Look2Adapter(Context context, List<Look> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public void setOnItemListener(Look2Adapter.OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_look, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Look book = datas.get(position);
        // "".endsWith(t) is true only when t is empty, so this shows the title when it is non-null
        // and non-empty, and falls back to the book name otherwise.
        holder.idTvName.setText(book.getTitle() != null && !"".endsWith(book.getTitle()) ? book.getTitle() : book.getBookName());
        // The stored time is in milliseconds; dividing by 1000 gives seconds for
        // convertTimeToFormat, so 1500000L becomes 1500.
        holder.idTvTime.setText(StringUtils.convertTimeToFormat(book.getTime() / 1000L));
        holder.idImgBookIcon.setImageURI(book.getImg());
        // With a non-empty image string the cover is shown and the overlay title hidden; otherwise
        // a placeholder is drawn with the title on top.
        if (book.getImg() != null && !"".equals(book.getImg())) {
            holder.idImgBookIcon.setImageURI(book.getImg());
            holder.idTvBookName.setVisibility(View.GONE);
        }else {
            // nextInt(20) gives 0 to 19, which indexes mArray's twenty entries; the cover is
            // chosen again on each bind, so a placeholder may change when a row is rebound.
            int i = new Random().nextInt(20);
            // Builds a res: Uri whose path is the drawable id, which Fresco resolves as a local
            // resource.
            holder.idImgBookIcon.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(mArray[i])).build());
            holder.idTvBookName.setVisibility(View.VISIBLE);
            if (book.getTitle() != null) {
                // Titles of five or more characters are cut to their first four plus "..."; for
                // example "abcdefg" becomes "abcd...", while a four-character title is shown
                // whole.
                if (book.getTitle().length()>=5) {
                   holder. idTvBookName.setText(book.getTitle().substring(0, 4) + "..."); // 参数跟字符串substring()方法一致
                }else {
                   holder. idTvBookName.setText(book.getTitle());
                }
            }
        }
        if (mOnItemListener != null) {
            // The listener closes over the final book for this position, so a tap reports the item
            // bound most recently to this row.
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemListener.click(book);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_book_icon)
        SimpleDraweeView idImgBookIcon;
        @BindView(R.id.tv_book_name)
        TextView idTvBookName;
        @BindView(R.id.tv_name)
        TextView idTvName;
        @BindView(R.id.tv_time)
        TextView idTvTime;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback implemented by the screen hosting the list to react to a tapped book.
     */
    public interface OnItemListener {
        void click(Look book);
    }
}

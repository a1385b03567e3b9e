/*
 * Shows categories as grid cells, each with a cover, a name padded by two spacer views, a count,
 * and a click that opens that category's book list. The constructor's list is kept and refilled in
 * place by setDatas, which redraws the whole grid. Each holder binds its views through ButterKnife
 * when it is created.
 */
package com.jallavik.pocketbook.ui.library.adapter;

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
import com.jallavik.pocketbook.ui.library.CategoryBean;
import com.jallavik.pocketbook.ui.library.category.BookListActivity;
import com.jallavik.pocketbook.util.MyGlideLoadUtil;
import com.jallavik.pocketbook.view.DefaultBookImageView;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {


    private Context mContext;
    private List<CategoryBean> datas;

    public CategoryListAdapter(Context mContext, List<CategoryBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setDatas(List<CategoryBean> datas){
        // Clearing before copying means the argument must not be this adapter's own list, or it
        // would already be empty when copied. LibraryPresenter passes its separate list.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_library_category_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final CategoryBean bean = datas.get(i);

        MyGlideLoadUtil.getInstance().glideLoad(mContext,bean.getCover(),viewHolder.idImgCover);
        viewHolder.idTvTitle.setText(bean.getMajorName());
        // Holders are reused, so both spacers are reset before the name length sets their state.
        viewHolder.idTvSpace1.setVisibility(View.GONE);
        viewHolder.idTvSpace2.setVisibility(View.GONE);
        int length = bean.getMajorName().length();
        // INVISIBLE keeps a spacer's room in the layout, while GONE removes it. A 2-character name
        // keeps both spacers, 3 keeps one, and 1 or 4 and more keep none.
        if(length!=1){
            if(length == 2){
                viewHolder.idTvSpace1.setVisibility(View.INVISIBLE);
                viewHolder.idTvSpace2.setVisibility(View.INVISIBLE);
            }else if(length == 3){
                viewHolder.idTvSpace2.setVisibility(View.INVISIBLE);
            }
        }
        // The count is followed by a fixed unit suffix.
        viewHolder.idTvNum.setText(bean.getCounts()+"册");
        // The listener captures this position's bean, and each rebind of a reused holder replaces
        // it.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookListActivity.jumpTo(mContext,bean.getId(),bean.getMajorName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_space_1)
        TextView idTvSpace1;
        @BindView(R.id.id_tv_space_2)
        TextView idTvSpace2;
        @BindView(R.id.id_tv_num)
        TextView idTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}

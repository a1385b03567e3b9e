/*
 * Shows the discovery page as one RecyclerView row per group: the group title, optionally
 * coloured, above a grid of site tiles. The grid is built by hand from horizontal LinearLayouts of
 * four equal-width cells. Each tile shows the site's icon, or the first character of its name when
 * there is no icon. A tap on a tile opens the site's url in AgentwebActivity.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.bean.FindBean;
import com.jallavik.pocketbook.bean.FindSite;

import java.util.List;

/**
 * 发现：每组一个标题和若干网址，点网址在内置浏览器打开
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {
    /**
     * Tiles per grid row; it also decides how many blank fillers pad the last row.
     */
    private static final int COLUMNS = 4;
    private List<FindBean> mList;
    private Context mContext;

    public FindAdapter(List<FindBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindBean bean = mList.get(position);
        holder.tv_title.setText(bean.title);
        // An unparsable colour string is ignored, and the title keeps its current colour.
        if (bean.titleColor != null && !"".equals(bean.titleColor)) {
            try {
                holder.tv_title.setTextColor(Color.parseColor(bean.titleColor));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // The holder may be recycled from another group, so its old tiles are removed before new
        // ones are added.
        holder.ll_sites.removeAllViews();
        if (bean.data == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < bean.data.size(); i++) {
            // A new row starts at indices 0, 4, 8 and so on. Each tile gets width 0 and weight 1,
            // so the cells of a row share its width evenly.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                holder.ll_sites.addView(row);
            }
            row.addView(siteView(row, bean.data.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (row != null) {
            // Pads a part-filled last row with weighted empty views, so its tiles keep the same
            // width as tiles in full rows. With 6 sites the remainder is 2, so i runs 2 and 3 and
            // two fillers are added. With 8 sites the remainder is 0 and the loop does not run.
            for (int i = bean.data.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1));
            }
        }
    }

    private View siteView(ViewGroup parent, final FindSite site) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_website, parent, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        SimpleDraweeView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTit = view.findViewById(R.id.tv_tit);
        view.findViewById(R.id.img_delete).setVisibility(View.GONE);
        tvName.setText(site.sitename);
        // An empty icon string counts as no icon. With a name, the tile shows its first character
        // instead; with neither, the text stays as inflated.
        if (site.icon != null && !"".equals(site.icon)) {
            ivImg.setImageURI(site.icon);
            tvTit.setText("");
        } else if (site.sitename != null && site.sitename.length() > 0) {
            tvTit.setText(site.sitename.substring(0, 1));
        }
        view.setOnClickListener(v -> AgentwebActivity.jumpTo(mContext, site.url));
        return view;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_sites;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_sites = itemView.findViewById(R.id.ll_sites);
        }
    }
}

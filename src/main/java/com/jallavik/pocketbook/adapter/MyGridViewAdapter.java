/*
 * Supplies one page of a paged grid of sites. It sees the whole list but maps each grid position
 * to index position + mIndex * mPagerSize, so several grids can share one list, each showing its
 * own slice. Tiles show the icon or the first letter of the name, and their delete button is
 * hidden.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.FindSite;

import java.util.List;

/**
 * 推荐网址分页网格的一页
 */
public class MyGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<FindSite> lists;
    /**
     * 现在是第几页
     */
    private int mIndex;
    /**
     * 每页多少个
     */
    private int mPagerSize;

    public MyGridViewAdapter(Context context, List<FindSite> lists, int mIndex, int mPagerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
    }

    /**
     * With 10 sites and 8 per page, page 0 tests 10 > 8 and shows 8. Page 1 tests 10 > 16, which
     * is false, so it shows 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        //后面还有数据时显示整页，否则只显示剩余的条目
        return lists.size() > (mIndex + 1) * mPagerSize ? mPagerSize : (lists.size() - mIndex * mPagerSize);
    }

    @Override
    public FindSite getItem(int position) {
        return lists.get(position + mIndex * mPagerSize);
    }

    /**
     * Returns the index in the full list, so ids stay unique across pages.
     */
    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A view is inflated only when there is none to reuse; the fields below are refilled for
        // every position.
        if (view == null) {
            view = View.inflate(context, R.layout.item_website, null);
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        SimpleDraweeView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTit = view.findViewById(R.id.tv_tit);
        view.findViewById(R.id.img_delete).setVisibility(View.GONE);
        FindSite site = getItem(position);
        tvName.setText(site.sitename);
        if (site.icon != null && !"".equals(site.icon)) {
            ivImg.setImageURI(site.icon);
            tvTit.setText("");
        } else if (site.sitename != null && site.sitename.length() > 0) {
            tvTit.setText(site.sitename.substring(0, 1));
        }
        return view;
    }
}

/*
 * Backs the chapter list beside the reading page. It keeps its own copy of the chapters and one
 * selected index. Each row shows a chapter title, drawn in the highlight colour when its position
 * equals that index. refreshItems and setChapter both redraw the whole list.
 */
package com.jallavik.pocketbook.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页侧边目录，当前章节高亮
 */
public class CategoryAdapter extends BaseAdapter {
    /**
     * Filled by copying, so later changes to the caller's list do not show until refreshItems runs
     * again.
     */
    private List<TxtChapter> mList = new ArrayList<>();
    private int currentSelected = 0;

    public void refreshItems(List<TxtChapter> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Any int is accepted; a value outside the list, such as -1, leaves no row highlighted.
     */
    public void setChapter(int pos) {
        currentSelected = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_name, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_chapter_name);
        tvName.setText(mList.get(position).getTitle());
        tvName.setTextColor(position == currentSelected ? Color.parseColor("#00b4ff") : Color.parseColor("#333333"));
        return convertView;
    }
}

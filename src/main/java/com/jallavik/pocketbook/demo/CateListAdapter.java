/*
 * Supplies a list widget with chapter rows: getCount and getView read the current list, and
 * setList only swaps the reference, so notifyDataSetChanged must be called for a new list to show.
 */
package com.jallavik.pocketbook.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

/**
 * 章节列表
 */
public class CateListAdapter extends BaseAdapter {
    private List<BookChapterBean> list;
    private Context context;

    public CateListAdapter(List<BookChapterBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public List<BookChapterBean> getList() {
        return list;
    }

    public void setList(List<BookChapterBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, but getItem and getView still index it directly and expect
        // it to be non-null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; a row is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_chapter_name)).setText(list.get(position).getName());
        return convertView;
    }
}

/*
 * Chapter list adapter. Each row shows a BookChapterBean's name, in blue when isSelect is true and
 * dark gray otherwise. The list can be replaced with setmList and read back with getList.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

/**
 * 目录(章节列表)，当前章节高亮
 * type 0 阅读中的目录 1 书籍详情的目录
 */
public class Category2Adapter extends BaseAdapter {
    private Context mContext;
    private List<BookChapterBean> mList;
    private int type;

    public Category2Adapter(Context context, List<BookChapterBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BookChapterBean> getList() {
        return mList;
    }

    /**
     * Does not refresh the view, so call notifyDataSetChanged afterwards.
     */
    public void setmList(List<BookChapterBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as no rows.
        return mList == null ? 0 : mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_name, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_chapter_name);
        BookChapterBean bean = mList.get(position);
        tvName.setText(bean.getName());
        // Both colors are set on every bind, so a recycled row does not keep an earlier highlight.
        tvName.setTextColor(bean.isSelect() ? Color.parseColor("#00b4ff") : Color.parseColor("#333333"));
        return convertView;
    }
}

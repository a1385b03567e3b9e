package com.hss01248.net.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A ListView adapter over a list: one layout per item, filled in {@link #convert}. */
public abstract class EasyLVAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private final int layoutId;

    public EasyLVAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(EasyLVHolder holder, int position, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyLVHolder holder = EasyLVHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public void add(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public List<T> getmList() {
        return mList;
    }

    public void setmList(List<T> list) {
        this.mList = list;
    }
}

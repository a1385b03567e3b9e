/*
 * Grid adapter for batch management that records which books are checked in a map keyed by book
 * id. Tapping a row flips that book's entry, redraws the grid and calls the activity's isAll. The
 * activity reads the same map through getMap.
 */
package com.jallavik.pocketbook.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.BacthActivity;
import com.jallavik.pocketbook.bean.page.BookInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量管理：点选书籍，选中状态按书籍 id 记在 map 中
 */
public class Bacth2Adapter extends BaseAdapter {
    private BacthActivity mActivity;
    private List<BookInfo> mList;
    /**
     * LinkedHashMap keeps entries in list order; books with the same id share one entry.
     */
    private Map<Long, Boolean> map = new LinkedHashMap<>();

    public Bacth2Adapter(BacthActivity activity, List<BookInfo> list) {
        this.mActivity = activity;
        setmList(list);
    }

    /**
     * Replacing the list resets every book to unchecked.
     */
    public void setmList(List<BookInfo> list) {
        this.mList = list;
        map.clear();
        for (BookInfo bookInfo : list) {
            map.put(bookInfo.getId(), false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the map itself rather than a copy, so taps change what the caller sees.
     */
    public Map<Long, Boolean> getMap() {
        return map;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_bacth_book, parent, false);
            holder = new ViewHolder();
            holder.iv_book_icon = convertView.findViewById(R.id.iv_book_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_check = convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BookInfo bookInfo = mList.get(position);
        holder.tv_name.setText(bookInfo.getName());
        if (bookInfo.getImg() != null && !"".equals(bookInfo.getImg())) {
            holder.iv_book_icon.setImageURI(bookInfo.getImg());
        } else {
            holder.iv_book_icon.setImageResource(R.mipmap.no_cover);
        }
        // A missing entry counts as unchecked.
        Boolean checked = map.get(bookInfo.getId());
        holder.iv_check.setImageResource(checked != null && checked ? R.drawable.all_b : R.drawable.all_select_b);
        // The listener is set on every bind because a recycled view shows a different book. A
        // missing or false entry becomes true and a true entry becomes false; notifyDataSetChanged
        // then redraws the check icons.
        convertView.setOnClickListener(v -> {
            Boolean c = map.get(bookInfo.getId());
            map.put(bookInfo.getId(), c == null || !c);
            notifyDataSetChanged();
            mActivity.isAll();
        });
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView iv_book_icon;
        TextView tv_name;
        ImageView iv_check;
    }
}

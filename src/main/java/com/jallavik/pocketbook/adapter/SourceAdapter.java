/*
 * Lists book sources in item_source, each row showing the name, the site name and the time as
 * formatted by TimeUtils.friendly_time. Setters let a caller replace the list or append to it
 * through the base adapter, and store a book, a search link and a search type on the instance.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.util.TimeUtils;

import java.util.List;

public class SourceAdapter extends EasyLVAdapter<SourceBean> {
    public SourceAdapter(Context context, List<SourceBean> sourceList) {
        super(context, sourceList, R.layout.item_source);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, SourceBean bean) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvLink = holder.getView(R.id.tv_link);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvName.setText(bean.name);
        tvTime.setText(TimeUtils.friendly_time(bean.time));
        tvLink.setText(bean.sitename);
    }

    // the old book detail screen's calls: its source list, the book and the search link it offers
    private Book book;
    private String searchLink;
    private int searchType;

    /**
     * Replaces the whole list through the base adapter's setmList instead of adding to it.
     */
    public void setSources(List<SourceBean> sources) {
        setmList(sources);
    }

    /**
     * Appends a single source through the base adapter's add.
     */
    public void addSource(SourceBean source) {
        add(source);
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setSearchLink(String searchLink) {
        this.searchLink = searchLink;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}

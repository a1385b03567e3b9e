/*
 * Lists search-history strings; the framework's ArrayAdapter places each one in the tv_history
 * text of the item_search_history layout.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jallavik.pocketbook.R;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends ArrayAdapter<String> {
    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, R.layout.item_search_history, R.id.tv_history, list);
    }
}

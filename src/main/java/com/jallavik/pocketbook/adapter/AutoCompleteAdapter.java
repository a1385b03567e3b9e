/*
 * Fills auto-complete suggestions from the given strings, each shown in the tvAutoCompleteItem
 * view of item_auto_complete.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jallavik.pocketbook.R;

import java.util.List;

/**
 * 搜索联想词
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {
    public AutoCompleteAdapter(Context context, List<String> list) {
        super(context, R.layout.item_auto_complete, R.id.tvAutoCompleteItem, list);
    }
}

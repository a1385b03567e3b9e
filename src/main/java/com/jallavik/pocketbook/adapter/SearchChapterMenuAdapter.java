/*
 * Lists chapter entries in item_search_chapter_menu for a search screen's chapter menu, setting
 * only each row's title from the chapter name; no click handling is set up here.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

public class SearchChapterMenuAdapter extends BaseQuickAdapter<BookChapterBean, BaseViewHolder> {
    public SearchChapterMenuAdapter(@Nullable List<BookChapterBean> data) {
        super(R.layout.item_search_chapter_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookChapterBean item) {
        helper.setText(R.id.tv_title,item.getName());
    }
}

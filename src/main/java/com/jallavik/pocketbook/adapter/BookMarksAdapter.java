/*
 * Shows bookmarks as rows of chapter name, text and time; BaseQuickAdapter calls convert once for
 * each row it binds.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookMarks;

import java.util.List;

/**
 * 书签列表
 */
public class BookMarksAdapter extends BaseQuickAdapter<BookMarks, BaseViewHolder> {
    public BookMarksAdapter(@Nullable List<BookMarks> data) {
        super(R.layout.item_book_marks, data);
    }

    /**
     * All three texts are set on every bind, so a recycled row never keeps an earlier bookmark's
     * values.
     */
    @Override
    protected void convert(BaseViewHolder helper, BookMarks item) {
        helper.setText(R.id.tv_chapter_name, item.getChapterName())
                .setText(R.id.tv_text, item.getText())
                .setText(R.id.tv_time, item.getTime());
    }
}

/*
 * Binds each SearchBean of one search result to a row showing a title with the keyword colored,
 * the URL, and a line about the catalog check. convert runs once per row, and highlight does the
 * coloring.
 */
package com.jallavik.pocketbook.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.SearchBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一条全网搜索结果的各个网址及其目录检测结果
 */
public class AllSearchDetailsAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    /**
     * Text to color in titles; when it is null or empty, nothing is colored.
     */
    private String keyword;

    public AllSearchDetailsAdapter(@Nullable List<SearchBean> data, String keyword) {
        super(R.layout.item_all_search_details, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        // The sub title is used when it is non-empty, otherwise the title; a null result shows as
        // empty text.
        String title = item.getSuTit() != null && !"".equals(item.getSuTit()) ? item.getSuTit() : item.getTitle();
        String state;
        // size -1 means no catalog was found and 0 means the check is still running. Any other
        // value is the chapter count, so 120 prints 120 chapters, plus the newest chapter when
        // there is one.
        if (item.getSize() == -1) {
            state = "未检测到目录";
        } else if (item.getSize() == 0) {
            state = "正在检测目录...";
        } else {
            state = "目录" + item.getSize() + "章" + (item.getNewChapter() == null ? "" : "  最新：" + item.getNewChapter());
        }
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(highlight(title == null ? "" : title));
        helper.setText(R.id.tv_url, item.getUrl())
                .setText(R.id.tv_state, state);
    }

    private CharSequence highlight(String text) {
        SpannableString ss = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) {
            return ss;
        }
        // quote makes the keyword match literally, so a.b does not match axb; each occurrence gets
        // its own span.
        Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(ss);
        while (matcher.find()) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00b4ff")), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}

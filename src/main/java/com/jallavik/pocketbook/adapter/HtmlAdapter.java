/*
 * Shows search results in a ListView, with the title parsed as HTML so its markup shows as styled
 * text, and the content and source url shown as plain text.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.HtmlModel;

import java.util.List;

public class HtmlAdapter extends EasyLVAdapter<HtmlModel> {
    public HtmlAdapter(Context context, List<HtmlModel> datas) {
        super(context, datas, R.layout.item_html);
    }

    /**
     * Html.fromHtml turns tags in the title into spans, so a title like "<font>x</font>" shows x
     * styled rather than the raw tags.
     */
    @Override
    public void convert(EasyLVHolder holder, int position, HtmlModel item) {
        ((TextView) holder.getView(R.id.lv_searchitem_title)).setText(Html.fromHtml(item.getTitle()));
        holder.setText(R.id.lv_searchitem_content, item.getContent());
        holder.setText(R.id.tv_source, item.getSuburl());
    }
}

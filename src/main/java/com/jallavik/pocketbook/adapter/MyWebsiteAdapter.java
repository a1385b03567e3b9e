/*
 * Shows each website category as a row in item_my_website_fenlei, with its first character as an
 * icon, the category name and its by field.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.MyWebsiteFenleiBean;

import java.util.List;

public class MyWebsiteAdapter extends BaseQuickAdapter<MyWebsiteFenleiBean, BaseViewHolder> {
    public MyWebsiteAdapter(@Nullable List<MyWebsiteFenleiBean> data) {
        super(R.layout.item_my_website_fenlei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWebsiteFenleiBean item) {
        // charAt(0) needs a non-empty category name; appending "" turns the char into text.
        helper.setText(R.id.tv_icon,item.getFenlei().charAt(0)+"")
                .setText(R.id.tv_fenlei,item.getFenlei())
                .setText(R.id.tv_by,item.getBy());
    }
}

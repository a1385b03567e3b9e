/*
 * Shows theme thumbnails in item_theme and marks the one whose id matches the "theme" integer in
 * shared preferences, where 0 is the default. Tapping a thumbnail sends a broadcast with action
 * "theme", stores that theme's id under the same key and refreshes, so the mark moves to the
 * tapped entry.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.ThemeBean;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;

import java.util.List;

public class ThemeAdapter extends EasyLVAdapter<ThemeBean> {
    public ThemeAdapter(Context context, List<ThemeBean> themeBeans) {
        super(context, themeBeans, R.layout.item_theme);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final ThemeBean themeBean) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ivImg.setImageResource(themeBean.img);
        // The selection mark is read from preferences on each bind rather than kept in the
        // adapter.
        if (SharedPreferencesUtil.getInstance().getInt("theme", 0) == themeBean.id) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so the chosen id reaches others only through the
                // preference written next.
                Intent intent = new Intent("theme");
                mContext.sendBroadcast(intent);
                SharedPreferencesUtil.getInstance().putInt("theme", themeBean.id);
                notifyDataSetChanged();
            }
        });
    }
}

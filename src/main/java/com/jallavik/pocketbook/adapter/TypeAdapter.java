/*
 * Lists type entries in the item_type layout, setting each row's name field from the entry's name;
 * no other data or click handling is bound here.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends EasyLVAdapter<TypeBean> {
    public TypeAdapter(Context context, List<TypeBean> typeBeans) {
        super(context, typeBeans, R.layout.item_type);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, TypeBean type) {
        holder.setText(R.id.tv_name,type.name);
    }
}

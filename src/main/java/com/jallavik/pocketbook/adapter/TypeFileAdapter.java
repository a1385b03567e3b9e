/*
 * Lists files in the item_type_file layout, each row showing only the name from File.getName,
 * without the path.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;

import java.io.File;
import java.util.List;

public class TypeFileAdapter extends EasyLVAdapter<File> {
    public TypeFileAdapter(Context context, List<File> files) {
        super(context, files, R.layout.item_type_file);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, File file) {
        holder.setText(R.id.tv_name,file.getName());
    }
}

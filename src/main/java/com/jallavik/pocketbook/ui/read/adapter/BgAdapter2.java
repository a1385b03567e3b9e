/*
 * Shows a RecyclerView list of background images, given as drawable resource ids, and applies a
 * tapped one through PageLoader.setBg by its position. The last item works differently: tapping it
 * dismisses the given settings dialog and opens BgDialog2, which is created once and then reused.
 */
package com.jallavik.pocketbook.ui.read.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.dialog.BgDialog2;
import com.jallavik.pocketbook.view.pages.PageLoader;

import java.util.ArrayList;
import java.util.List;

public class BgAdapter2 extends RecyclerView.Adapter<BgAdapter2.ViewHolder> {

    /**
     * Drawable resource ids whose positions must match the background indexes that
     * PageLoader.setBg expects; the final id is the image for the custom-background entry.
     */
    private List<Integer> list = new ArrayList<>();
    private Activity context;
    private LayoutInflater mInflater;
    BgDialog2 bgDialog;
    PageLoader mPageLoader;
    Dialog readSettingDialog;

    public BgAdapter2(Dialog readSettingDialog, PageLoader mPageLoader, Activity context, List<Integer> list) {
        this.context = context;
        this.readSettingDialog = readSettingDialog;
        this.list = list;
        this.mPageLoader = mPageLoader;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定布局
        View view = mInflater.inflate(R.layout.item_read_bg, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The row is inflated with the parent but with attachToRoot false, so RecyclerView
        // attaches the row itself while the layout params still come from the parent.
        holder.mReadBg = (ImageView) view.findViewById(R.id.read_bg_view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
		//内容填充
        holder.mReadBg.setImageResource(list.get(position));
        holder.mReadBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the last item opens the custom background dialog
                if (position == list.size() - 1) {
                    if (bgDialog == null) {
                        bgDialog = new BgDialog2(context, mPageLoader);
                    }
                    readSettingDialog.dismiss();
                    bgDialog.show();
                } else {
                    // Refreshes every row after the change; this adapter keeps no selection state
                    // of its own.
                    mPageLoader.setBg(1, position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mReadBg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

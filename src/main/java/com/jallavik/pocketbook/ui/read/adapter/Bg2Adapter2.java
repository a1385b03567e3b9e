/*
 * Fills a grid of color swatches from a list of color strings and applies the tapped color to the
 * page renderer, as the page background or as the text color depending on type. A null entry is
 * drawn as an add tile; tapping it closes the settings dialog and opens BgDialog2. Each bind reads
 * the current setting from ReadSettingManager to place the check mark. Each color tap calls
 * notifyDataSetChanged, so every swatch is bound again against the new setting.
 */
package com.jallavik.pocketbook.ui.read.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.ui.read.dialog.BgDialog2;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.view.read.ReadSettingDialog;

import java.util.ArrayList;
import java.util.List;

public class Bg2Adapter2 extends BaseAdapter {

    /**
     * Entries are color strings that Color.parseColor accepts, or null for the add tile; the
     * constructor keeps the caller's list by reference.
     */
    private List<String> list = new ArrayList<>();
    private Activity context;
    private LayoutInflater mInflater;
    BgDialog2 bgDialog;
    PageLoader mPageLoader;
    ReadSettingDialog readSettingDialog;

    public Bg2Adapter2(ReadSettingDialog readSettingDialog, PageLoader mPageLoader, Activity context, List<String> list) {
        this.context = context;
        this.readSettingDialog = readSettingDialog;
        this.list = list;
        this.mPageLoader = mPageLoader;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 0 selects background mode and any other value selects text-color mode, both for the check
     * mark and for the click action.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //内容填充
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_read_bg, null);
            holder = new ViewHolder();
            holder.mCheckBg = (ImageView) convertView.findViewById(R.id.read_bg_iv_checked);
            holder.mReadBg = (ImageView) convertView.findViewById(R.id.read_bg_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The match below is a plain String.equals, so a stored value that differs only in letter
        // case from the list entry shows no check mark.
        String curReadBg = type == 0 ? ReadSettingManager.getInstance().getReadBg() : ReadSettingManager.getInstance().getReadTextColor();
        if (list.get(position) == null){
            holder.mReadBg.setImageResource(R.mipmap.set_add);
            holder.mCheckBg.setVisibility(View.GONE);
        }else {
            if (list.get(position).equals(curReadBg)) {
                holder.mCheckBg.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBg.setVisibility(View.GONE);
            }

            // The swatch is rebuilt on each bind: a 40dp square filled with the entry's color,
            // then clipped to 5dp corners. parseColor throws IllegalArgumentException for a string
            // it cannot read.
            Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.parseColor(list.get(position)));
            Bitmap bmp = getRoundedCornerBitmap(bitmap, ScreenUtils.dpToPx(5));
            holder.mReadBg.setImageBitmap(bmp);
        }

        // The listener is set again on every bind, so a recycled view always acts on the position
        // it currently shows.
        holder.mReadBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position) == null){
                    // The custom dialog is built on first use and reused on later taps, so it
                    // keeps its state between shows.
                    if (bgDialog == null) {
                        bgDialog = new BgDialog2(context, mPageLoader);
                    }
                    readSettingDialog.dismiss();
                    bgDialog.show();
                }else {
                    if (type == 0) {
                        mPageLoader.setBgColor2(1, list.get(position));
                    } else {
                        mPageLoader.setTextColor(1, list.get(position));
                    }
                    // Binding again makes getView compare each entry with the setting anew, which
                    // moves the check mark to the tapped color once the setter above has stored
                    // it.
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }
    public class ViewHolder {
        ImageView mReadBg;
        ImageView mCheckBg;
    }

    /**
     * Returns a new ARGB_8888 copy of the bitmap with rounded corners and leaves the source
     * untouched. The output needs ARGB because an RGB_565 source has no alpha channel for
     * transparent corners. Example: for a 40×40 input with roundPx 5, the pixels outside the
     * 5-pixel corner arcs come out fully transparent.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xffff0000);
        // Only the coverage of this shape matters: SRC_IN below keeps source pixels where the mask
        // is opaque and drops the rest, so the paint color never reaches the output.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}

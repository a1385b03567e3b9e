/*
 * Binds search results to list rows. Each row shows a title and content with every literal
 * occurrence of the adapter's keyword tinted, the source entries cut down to their part before the
 * "-JallaVik-" separator, and a count of those entries. The constructor keeps the list by
 * reference, so remove also changes the caller's list before asking the list view to redraw.
 */
package com.jallavik.pocketbook.demo;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends BaseAdapter {

    private List<AllSearchBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Fixed for the adapter's life; every row is highlighted against it.
     */
    private String keyWord;

    public SearchAdapter(Context context, List<AllSearchBean> objects, String keyWord) {
        this.mList = objects;
        this.mInflater = LayoutInflater.from(context);
        this.keyWord = keyWord;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // A new row view is inflated on every call and convertView is never used, so visibility
        // changes made below cannot carry over to another row.
        View v = mInflater.inflate(R.layout.listview_searchitem, null);
        TextView title = (TextView) v.findViewById(R.id.lv_searchitem_title);
        TextView content = (TextView) v.findViewById(R.id.lv_searchitem_content);
        TextView suburl = (TextView) v.findViewById(R.id.lv_searchitem_suburl);
        TextView tv_authrol = (TextView) v.findViewById(R.id.tv_authrol);
        TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
        TextView lv_searchitem_rec = (TextView) v.findViewById(R.id.lv_searchitem_rec);
        View tv_top = (View) v.findViewById(R.id.view_top);
        AllSearchBean allSearchBean = mList.get(position);
        // Only the first row shows the top view.
        if (position == 0) {
            tv_top.setVisibility(View.VISIBLE);
        } else {
            tv_top.setVisibility(View.GONE);
        }
        title.setText(matcherSearchText(Color.parseColor("#00b4ff"), allSearchBean.getTitle() + "    相关结果",
                this.keyWord));
        content.setText(matcherSearchText(Color.parseColor("#00b4ff"), allSearchBean.getContent(),
                this.keyWord));
        String sourStr = "";
        int sourCount = 1;
        // Sources are comma separated, and each entry's display part comes before "-JallaVik-".
        // For example, "a-JallaVik-x,b-JallaVik-y" gives "a  b  " and a count of 2, while a value
        // without a comma counts as 1. A trailing comma still takes this branch, but split drops
        // the empty tail, so "a-JallaVik-x," counts 1.
        if (allSearchBean.getSource().contains(",")) {
            String[] splitStr = allSearchBean.getSource().split(",");
            sourCount = splitStr.length;
            for (String string : splitStr) {
                sourStr += string.split("-JallaVik-")[0] + "  ";
            }
        } else {
            sourStr = allSearchBean.getSource().split("-JallaVik-")[0] + "  ";
        }
        suburl.setTextColor(Color.parseColor("#329C6B"));
        suburl.setText(sourStr);
        tv_num.setText("网址(" + sourCount + "):");
        // Content made of a single full-width comma is hidden rather than shown.
        if ("，".equals(allSearchBean.getContent())) {
            content.setVisibility(View.GONE);
        }
        return v;
    }

    public void remove(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }


    /**
     * Adds a separate colour span over each non-overlapping match, scanning left to right; text
     * without the keyword comes back unstyled.
     */
    public SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        // match the keyword literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}

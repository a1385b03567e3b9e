/*
 * Binds one page of a website list into grid cells, so a paged container can give each page its
 * own adapter instance over the same list. The page number and page size turn each local cell
 * position into an index in the full list, and getCount, getItem, getItemId and getView all use
 * that index. The list's final entry is drawn as an add-website tile instead of a site. The other
 * tiles get a random background color and the first character of the site name.
 */
package com.jallavik.pocketbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.MyWebsite;

import java.util.List;
import java.util.Random;

public class MyGridViewWebsiteAdapter extends BaseAdapter {
    /**
     * 上下文环境
     */
    private Context context;
    /**
     * Full list across all pages; the reference is kept as given, so later changes to it show on
     * the next bind.
     */
    private List<MyWebsite> lists;
    /**
     * 现在是第几页
     */
    private int mIndex;
    /**
     * 每页多少个
     */
    private int mPagerSize;
    /**
     * When true, site tiles show the delete icon; the add tile leaves its delete icon as it was.
     */
    private boolean isShowDel = false;

    public MyGridViewWebsiteAdapter(Context context, List<MyWebsite> lists, int mIndex, int mPagerSize,
                                    boolean isShowDel) {
        super();
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        this.isShowDel = isShowDel;
    }

    /**
     * Full pages report mPagerSize and the last page reports the remainder: with 10 items and size
     * 8, page 0 gives 8 (since 10 > 8) and page 1 gives 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        //后面还有数据时显示整页，否则只显示剩余的条目
        return lists.size() > (mIndex + 1) * mPagerSize ? mPagerSize : (lists.size() - mIndex * mPagerSize);
    }

    @Override
    public MyWebsite getItem(int arg0) {
        // Local position plus page offset: position 1 on page 1 with size 8 reads list index 9.
        return lists.get(arg0 + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return (position + mIndex * mPagerSize);
    }

    static class ViewHolder {
        private SimpleDraweeView iv_nul;
        private ImageView img_del;
        private TextView tv_name,tv_tit;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int i, View view, final ViewGroup parent) {
        ViewHolder holder;
        // A new cell inflates the layout once and caches its child views in a ViewHolder tag; a
        // recycled cell reuses that tag.
        if(view == null){
            holder = new ViewHolder();
            // 使用自定义的布局文件作为Item的布局
            view = View.inflate(context,R.layout.item_website,null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_nul = view.findViewById(R.id.iv_img);
            holder.img_del = view.findViewById(R.id.img_delete);
            holder.tv_tit = view.findViewById(R.id.tv_tit);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Index in the full list; it equals size - 1 only on the tile that shows the add entry.
        final int postion = i + mIndex * mPagerSize;
        if (postion == lists.size()-1){
            holder.tv_name.setText("添加网址");
            holder.iv_nul.setImageResource(R.mipmap.icon_link_add);
        }else {
            if (isShowDel){
                holder.img_del.setVisibility(View.VISIBLE);
            }else {
                holder.img_del.setVisibility(View.GONE);
            }
            holder.tv_name.setText(lists.get(postion).name);
            holder.iv_nul.setBackgroundColor(getColor());
            // The tile title is the name's first character; an empty name would throw here.
            holder.tv_tit.setText(lists.get(postion).name.substring(0, 1));
        }
        return view;
    }

    /**
     * Picks a color at random from the book_shelf array on each call, so a tile may change color
     * whenever it is rebound; the array must not be empty, or nextInt throws.
     */
    public int getColor(){
        int[] colors = context.getResources().getIntArray(R.array.book_shelf);
        int ran = new Random().nextInt(colors.length);
        return colors[ran];
    }
}

/*
 * Shows the bookshelf directory grid, one tile per BookDirectory, with an icon and label chosen by
 * its type. Tapping a tile opens the matching screen: local books, the private area or a custom
 * list. The add tile instead opens a dialog offering either a custom book entry or a jump to the
 * search page in MainActivity. All navigation uses the context passed to the constructor.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.EditBookActivity;
import com.jallavik.pocketbook.activity.LocalBookActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.MyBookListActivity;
import com.jallavik.pocketbook.activity.SmBookActivity;
import com.jallavik.pocketbook.bean.BookDirectory;
import com.jallavik.pocketbook.view.SearchDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBookListAdapter extends RecyclerView.Adapter<MyBookListAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * The initial empty list is replaced by the constructor's list; the adapter keeps that same
     * list, so outside changes need a notify call to show.
     */
    private List<BookDirectory> list = new ArrayList<>();
    /**
     * Used both for inflating and for startActivity; no FLAG_ACTIVITY_NEW_TASK is added, so it
     * must be an Activity context.
     */
    private Context context;
    public MyBookListAdapter(Context context, List<BookDirectory> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyBookListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_book_directory,
                viewGroup, false);
        //这行代码表示是否直接在父视图中添加,填false,否则会造成重复添加,图片不显示等问题
        ViewHolder holder = new ViewHolder(view);
        // The child views are looked up once per holder here rather than on every bind.
        holder.mImg = (ImageView) view.findViewById(R.id.iv_img);
        holder.mTxt = (TextView) view.findViewById(R.id.tv_name);
        holder.ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyBookListAdapter.ViewHolder viewHolder, int i) {
        final BookDirectory bookDirectory = list.get(i);
        switch (bookDirectory.type){
            case 0:
                viewHolder.mImg.setImageResource(R.mipmap.book_bd);
                viewHolder.mTxt.setText("本地书籍");
                break;
            case 1:
                viewHolder.mImg.setImageResource(R.mipmap.book_sm);
                viewHolder.mTxt.setText("私密区");
                break;
            case 2:
                viewHolder.mImg.setImageResource(R.mipmap.book_yf);
                viewHolder.mTxt.setText("养肥区");
                break;
            case 3:
                // Type 3 is a user-created list: it uses a generic cover and its own name instead
                // of a fixed label.
                viewHolder.mImg.setImageResource(R.mipmap.no_cover);
                viewHolder.mTxt.setText(bookDirectory.name);
                break;
            case 4:
                viewHolder.mImg.setImageResource(R.mipmap.add);
                viewHolder.mTxt.setText("添加书籍");
                break;
        }
        viewHolder.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the tap by type; every type-3 tile starts MyBookListActivity without
                // extras, so the directory's name is not passed along.
                switch (bookDirectory.type){
                    case 0:
                        Intent i = new Intent(context, LocalBookActivity.class);
                        context.startActivity(i);
                        break;
                    case 1:
                        Intent ii = new Intent(context, SmBookActivity.class);
                        context.startActivity(ii);
                        break;
                    case 3:
                        Intent iii = new Intent(context, MyBookListActivity.class);
                        context.startActivity(iii);
                        break;
                    case 4:
                        // A new dialog is built on each tap of the add tile, and each choice
                        // dismisses it after acting.
                        final SearchDialog searchDialog = new SearchDialog(context);
                        searchDialog.tv_zdy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(context, EditBookActivity.class);
                                // The extra "type" = 1 is read by EditBookActivity; its meaning is
                                // defined there.
                                i.putExtra("type",1);
                                context.startActivity(i);
                                searchDialog.dismiss();
                            }
                        });
                        searchDialog.tv_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the static MainActivity.mainActivity, so a MainActivity
                                // instance must already be set when this tile is used.
                                MainActivity.mainActivity.selectSeacrch();
                                searchDialog.dismiss();
                            }
                        });
                        searchDialog.show();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Plain holder whose fields are filled in onCreateViewHolder rather than in its constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;
        LinearLayout ll_view;
        public ViewHolder(View view) {
            super(view);
        }
    }

}

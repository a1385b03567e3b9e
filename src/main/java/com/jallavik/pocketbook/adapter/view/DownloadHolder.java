/*
 * Binds one download task to a list row, showing its name, chapter progress, cover image, status
 * and action label, and wiring a delete tap. The row's layout comes from getItemLayoutId. initView
 * must run before onBind, because onBind writes into the views it looks up. Deletion goes through
 * the static DownLoadActivity.downLoadActivity reference, so a tap does nothing when no activity
 * instance is held.
 */
package com.jallavik.pocketbook.adapter.view;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.DownLoadActivity;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;

import java.util.Random;

public class DownloadHolder extends ViewHolderImpl<DownloadTaskBean> {


    private TextView tv_name;
    private TextView tv_status;
    private SimpleDraweeView iv_book_icon;
    private TextView tv_size;
    private TextView tv_opt;
    private TextView tv_del;

    /**
     * Twenty placeholder cover resource ids, kept as strings so they can become the path of a
     * "res" Uri. The random index 0..19 covers exactly these entries.
     */
    String[] mArray = {String.valueOf(R.mipmap.sj_bg_01),String.valueOf(R.mipmap.sj_bg_02)
            ,String.valueOf(R.mipmap.sj_bg_03),String.valueOf(R.mipmap.sj_bg_04)
            ,String.valueOf(R.mipmap.sj_bg_05),String.valueOf(R.mipmap.sj_bg_06)
            ,String.valueOf(R.mipmap.sj_bg_07),String.valueOf(R.mipmap.sj_bg_08)
            ,String.valueOf(R.mipmap.sj_bg_09),String.valueOf(R.mipmap.sj_bg_10)
            ,String.valueOf(R.mipmap.sj_bg_11),String.valueOf(R.mipmap.sj_bg_12)
            ,String.valueOf(R.mipmap.sj_bg_13),String.valueOf(R.mipmap.sj_bg_14)
            ,String.valueOf(R.mipmap.sj_bg_15),String.valueOf(R.mipmap.sj_bg_16)
            ,String.valueOf(R.mipmap.sj_bg_17),String.valueOf(R.mipmap.sj_bg_18)
            ,String.valueOf(R.mipmap.sj_bg_19),String.valueOf(R.mipmap.sj_bg_20)
    };



    @Override
    public void initView() {
        tv_name = (TextView) findById(R.id.tv_name);
        iv_book_icon = (SimpleDraweeView) findById(R.id.iv_book_icon);
        tv_size = (TextView) findById(R.id.tv_size);


        tv_status = (TextView) findById(R.id.tv_status);
        tv_opt = (TextView) findById(R.id.tv_opt);
        tv_del=(TextView)findById(R.id.tv_del);

    }

    @Override
    public void onBind(final DownloadTaskBean value, int pos) {
        // Sets the name only when it differs, which skips a redundant setText when a row is
        // rebound to the same task.
        if(!tv_name.getText().toString().equals(value.getName())){
            tv_name.setText(value.getName());
        }
        // Progress is shown as current over last chapter, for example 12/300, and the trailing
        // spaces pad the label.
        tv_size.setText(value.getCurrentChapter()+"/"+value.getLastChapter()+"   ");

        iv_book_icon.setImageURI(value.getImg());
        // A null or empty image falls back to a random placeholder, so the cover can change on
        // every bind.
        if(value.getImg()==null||"".equals(value.getImg())){
            Random random=new Random();
            int imgi= random.nextInt(20);
            // Index 0, for example, yields a res Uri whose path is the id of sj_bg_01.
            iv_book_icon.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(mArray[imgi])).build());
        }else {
            iv_book_icon.setImageURI(value.getImg());
        }

        // 1 下载中, 2 等待中, 3 已暂停, 4 下载错误, 5 已完成
        switch (value.getStatus()){
            case 1:
                tv_status.setText("下载中  ");
                tv_opt.setText("暂停");
                break;
            case 2:
                tv_status.setText("等待中  ");
                tv_opt.setText("暂停");
                break;
            case 3:
                tv_status.setText("已暂停  ");
                tv_opt.setText("下载");
                break;
            case 4:
                tv_status.setText("下载错误  ");
                tv_opt.setText("下载");
                break;
            case 5:
                tv_status.setText("已完成  ");
                tv_opt.setText("已完成");
                // Completed tasks show full progress as last/last, replacing the progress text set
                // above.
                tv_size.setText(value.getLastChapter()+"/"+value.getLastChapter()+"   ");
                break;
        }

        // A new listener on each bind captures this bind's task, so delete targets the item
        // currently shown.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DownLoadActivity.downLoadActivity!=null){
                    DownLoadActivity.downLoadActivity.deleteTask(value);
                }
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_down;
    }


}

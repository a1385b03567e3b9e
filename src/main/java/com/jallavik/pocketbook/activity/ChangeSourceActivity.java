/*
 * Lists the alternative sources for a novel and lets the user pick one. onInitView builds the
 * adapter over a shared list and asks SourcePresenter to load sources for the "novelid" extra. The
 * presenter answers through showSource, which refills that list and updates the count text.
 * Tapping a row, or the "all" area, which uses the first row, opens a confirmation dialog. For a
 * fixed set of site ids, confirming opens the source URL with ACTION_VIEW. Otherwise it returns
 * the chosen SourceBean to the caller under result code 101 and finishes.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.ChangeSourceAdapter;
import com.jallavik.pocketbook.base.BaseActivity;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.present.source.SourcePresenter;
import com.jallavik.pocketbook.present.source.SourceView;
import com.jallavik.pocketbook.view.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class ChangeSourceActivity extends BaseActivity implements SourceView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_source)
    ListView lv_source;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    SourcePresenter mPresenter;
    ChangeSourceAdapter adapter;
    /**
     * Handed to the adapter once and then refreshed in place by showSource; it is never
     * reassigned, so the adapter keeps working from the same object.
     */
    List<SourceBean> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_source;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("选择来源");
        iv_back.setVisibility(View.VISIBLE);
       mPresenter=new SourcePresenter(this);
       String novelid= getIntent().getStringExtra("novelid");
       String sistid= getIntent().getStringExtra("sistid");
      // The current "sistid" extra goes to the adapter along with the list.
      adapter=new ChangeSourceAdapter(this,list,sistid);
       lv_source.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the showSource callback can notify
        // it right away.
        mPresenter.showSource(novelid);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               SourceBean item = (SourceBean) adapter.getItem(position);
               // A siteid of "9", "11", "12", "14", "16" or "17" selects dialog type 0 (open in
               // browser); any other id selects type 1 (return as the new source).
               if(item.siteid.equals("9")||item.siteid.equals("11")||item.siteid.equals("12")||item.siteid.equals("14")||item.siteid.equals("16")||item.siteid.equals("17")){
                   showDialog(item,0);
               }else{
                   showDialog(item,1);
               }
            }
       });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards getItem(0) below: with no sources loaded, the tap does nothing.
                if(adapter.getCount()==0){
                    return;
                }
                // The "all" area acts on the first listed source, with the same siteid rule as a
                // row tap.
                SourceBean item = (SourceBean) adapter.getItem(0);
                if(item.siteid.equals("9")||item.siteid.equals("11")||item.siteid.equals("12")||item.siteid.equals("14")||item.siteid.equals("16")||item.siteid.equals("17")){
                    showDialog(item,0);
                }else{
                    showDialog(item,1);
                }
            }
        });
    }

    /**
     * type 0 opens sourceBean.url in an external viewer; any other value sends the bean back
     * through setResult.
     */
    public void showDialog(SourceBean sourceBean,int  type) {
        TipDialog     dialog;
        if (type==0){
            dialog = new TipDialog(this,"即将前往目标网页阅读,是否跳转至网页阅读");
        }else{
            dialog = new TipDialog(this,"更换来源将会删除之前缓存的章节,是否继续?");
    }
        dialog.show();
        // Only the confirm button is wired up here, after show().
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==0){
                     Uri uri = Uri.parse(sourceBean.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("source",sourceBean);
                    // The caller must look for result code 101 and read the Serializable or
                    // Parcelable extra "source".
                    setResult(101,intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void showSource(List<SourceBean> list) {
        // The list is cleared before adding, so repeated callbacks replace the rows instead of
        // appending duplicates.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
                // Skips the count text when the view is not bound.
                if(tv_num!=null){
                    tv_num.setText("您的收藏夹中共有"+this.list.size()+"个网站");
                }

    }

}

/*
 * Shows the download tasks held by DownloadService and lets the user pause, resume, delete or
 * clear them. onInitView binds to the service. When it connects, the adapter is filled from the
 * service's task list and the activity registers as its OnDownloadListener. After that,
 * onDownloadChange and onDownloadResponse update rows by position. Row taps change a task's status
 * through the service. Clearing and deleting update the service, the adapter and the
 * DownloadTaskBean DAO in turn. The static downLoadActivity gives outside code access to this
 * instance, for example to call deleteTask.
 */
package com.jallavik.pocketbook.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.DownLoadAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.DividerDecoration;

public class DownLoadActivity extends BaseGodMvpActivity implements DownloadService.OnDownloadListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.refresh_rv_content)
    RecyclerView mRvContent;

    DownLoadAdapter mDownloadAdapter;
    /**
     * Null until onServiceConnected runs; deleteTask checks this before using it.
     */
    private DownloadService.IDownloadManager mService;
    private ServiceConnection mConn;
    /**
     * Assigned in onInitView so other classes can call methods such as deleteTask.
     */
    public static  DownLoadActivity downLoadActivity;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        downLoadActivity=this;
        tv_title.setText("离线保存网页");
        tv_right.setText("清空任务");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        mDownloadAdapter=new DownLoadAdapter();
        mRvContent.addItemDecoration(new DividerDecoration(this));
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mDownloadAdapter);
        mConn =new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                mService = (DownloadService.IDownloadManager) iBinder;
                // The adapter is filled before the listener is registered, so the positions in
                // later callbacks refer to rows that already exist.
                mDownloadAdapter.addItems(mService.getDownloadTaskList());
                mService.setOnDownloadListener(DownLoadActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not already running; the binding is
        // released in onDestroy.
        bindService(new Intent(this,DownloadService.class),mConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDownloadAdapter.setOnItemClickListener((view, position) -> {
            DownloadTaskBean item = mDownloadAdapter.getItem(position);
            // Status 1 or 2 is switched to 3, status 3 or 4 is switched to 2, and any other status
            // is ignored.
            switch (item.getStatus()){
                case 1:
                    mService.setDownloadStatus(item.getTaskName(),3);
                    break;
                case 2:
                    mService.setDownloadStatus(item.getTaskName(),3);
                    break;
                case 3:
                    mService.setDownloadStatus(item.getTaskName(),2);
                    break;
                case 4:
                    mService.setDownloadStatus(item.getTaskName(),2);
                    break;

            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when there are no tasks, so an empty list never reaches the
                // service or the DAO.
                if(mDownloadAdapter.getItems()==null||mDownloadAdapter.getItems().size()==0){
                    return;
                }
                // Every task is set to status 3 before the service list is cleared, then the
                // stored rows are deleted and the adapter is emptied.
                for (DownloadTaskBean bean : mDownloadAdapter.getItems()) {
                    mService.setDownloadStatus(bean.getTaskName(),3);
                }
                mService.clearTask();
                BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().deleteAll();
                mDownloadAdapter.clear();
                mDownloadAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(mConn);
    }

    @Override
    public void onDownloadChange(int position, int status, String url) {
        // Ignores callbacks while the adapter is empty, and skips any negative position.
        if (mDownloadAdapter != null && mDownloadAdapter.getItems() != null && mDownloadAdapter.getItems().size() != 0) {
            if (position >= 0) {
                DownloadTaskBean canDownTask = mDownloadAdapter.getItem(position);
                canDownTask.setStatus(status);
                // Only for status 1 is the url argument parsed as the current chapter number; for
                // example, "12" sets currentChapter to 12.
                if (1 == status) {
                    canDownTask.setCurrentChapter(Integer.valueOf(url));
                }
                mDownloadAdapter.notifyItemChanged(position);
            }


        }
    }

    @Override
    public void onDownloadResponse(int position, int status) {
        if (mDownloadAdapter != null && mDownloadAdapter.getItems() != null && mDownloadAdapter.getItems().size() != 0) {
            // The row at the reported position gets the new status and is redrawn.
            DownloadTaskBean canDownTask = mDownloadAdapter.getItem(position);
            canDownTask.setStatus(status);
            mDownloadAdapter.notifyItemChanged(position);
        }
    }

    public void deleteTask(DownloadTaskBean bean) {
        if(mService!=null) {
            // Only the first task with a matching id is set to status 3 before removal.
            for (DownloadTaskBean downloadTaskBean : mDownloadAdapter.getItems()) {
                if (downloadTaskBean.getId().equals(bean.getId())) {
                    mService.setDownloadStatus(downloadTaskBean.getTaskName(), 3);
                    break;
                }
            }
            // The task is removed from the service, then from the adapter, then from the database.
            mService.clearTast(bean);
            mDownloadAdapter.removeItem(bean);

            mDownloadAdapter.notifyDataSetChanged();
            BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().delete(bean);
        }
    }
}

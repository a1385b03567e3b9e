/*
 * Shows the user's collected books for one category and keeps that list current. The category id
 * comes from the launching intent and defaults to 1. onRefresh filters BookRepository's books into
 * the grid's adapter. It runs on every onResume and whenever a "refreshBook" broadcast arrives;
 * the receiver is registered in onInitView and unregistered in onDestroy. getBookList fetches
 * collected books from a cloud endpoint and saves any not yet stored locally. It then rebuilds the
 * grid from the repository, with no category filter.
 */
package com.jallavik.pocketbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.BookAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBookListActivity extends BaseGodMvpActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recylerview)
    GridView mRecylerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Category whose books are shown; 1 when the launching intent carries no "id" extra, which is
     * also the category given to books without a sort id.
     */
    private long mId;

    BookAdapter adapter;
    RefreshReciver refreshReciver;

    /**
     * Starts the screen without an id extra, so onInitView falls back to category 1.
     */
    public static void jumpTo(Context context){
        Intent i = new Intent();
        i.setClass(context,MyBookListActivity.class);
        context.startActivity(i);
    }

    public static void jumpTo(Context context,long id){
        Intent i = new Intent();
        i.putExtra("id",id);
        i.setClass(context,MyBookListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("我的收藏");
        iv_back.setVisibility(View.VISIBLE);
        mId = getIntent().getLongExtra("id",1);
        // Any broadcast with action "refreshBook" re-runs onRefresh while this activity is alive;
        // onDestroy unregisters the receiver so it does not outlive the activity.
        refreshReciver = new RefreshReciver();
        IntentFilter intentFilter = new IntentFilter("refreshBook");
        registerReceiver(refreshReciver,intentFilter);
    }

    /**
     * Builds a fresh list on each call, so books removed from the repository disappear from the
     * grid too.
     */
    private void onRefresh() {
        List<BookInfo> list = new ArrayList<>();
        List<BookInfo> bookInfos = BookRepository.getInstance().getBookInfos();
        if (bookInfos != null) {
            for (BookInfo info : bookInfos) {
                if (info != null
                        && !info.getIsLocal()
                        && !info.getIsSm()
                        && !info.getIsLocal()
                        &&info.getIsCollected()
                        && (info.getSortID() == null ? mId == 1 : info.getSortID() == mId)
                ) {
                    list.add(info);
                }
            }
        }
        // The first call creates the adapter and attaches the empty view; later calls swap the new
        // list into the same adapter so the grid is not rebuilt.
        if (adapter == null){
            adapter = new BookAdapter(this,list,0,mId);
            mRecylerView.setAdapter(adapter);
            mRecylerView.setEmptyView(mEmptyView);
        }else {
            adapter.setmList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up changes made in screens opened from here, such as books
        // removed elsewhere.
        onRefresh();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReciver != null) {
            unregisterReceiver(refreshReciver);
        }
    }

    /**
     * The request runs asynchronously, and the grid is only touched inside onSuccess; a
     * JSONException from parsing is caught and leaves the current grid unchanged.
     */
    public void getBookList() {
        User user = BookRepository.getInstance().getUser();
        HttpUtil.buildStringRequest("https://app.novelshelf.example/cloud/list")
                .addParam("key", "updataBooks")
                .addParam("user_id", user.getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String result, String from, boolean isFromCache) {
                        Log.e("获取书籍数据返回值",result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Gson gson = new Gson();
                            List<BookInfo> list;
                            TypeToken<List<BookInfo>> typeToken = new TypeToken<List<BookInfo>>() {
                            };

                            // The book array is read from the response's "data" field; if that
                            // field is missing, getString throws and the catch below ends the
                            // callback.
                            list = gson.fromJson(jsonObject.getString("data"), typeToken.getType());

                            // A null result, for example from a null "data" value, leaves the
                            // repository and grid untouched.
                            if (null == list) {
                                return;
                            }

                            List<BookInfo> infoList = new ArrayList<>();

                            for (BookInfo info : list){
                                if (!info.getIsLocal() && !info.getIsSm() && !info.getIsLocal()){
                                    if (info.getIsCollected()) {
                                        infoList.add(info);
                                    }
                                }
                            }

                            // store cloud books that are not yet saved locally
                            for (BookInfo info : infoList) {
                                // Books are matched to local copies by name and author only, so a
                                // cloud book whose name and author already exist locally is not
                                // saved again.
                                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(info.getName(), info.getAuthor());
                                if (bookInfo == null){
                                    BookRepository.getInstance().saveBookInfo(info, true);
                                }
                            }

                            // The list is reused for the repository's contents, so the grid shows
                            // the merged local state rather than just the server response.
                            infoList.clear();

                            List<BookInfo> bookInfos = BookRepository.getInstance().getBookInfos();
                            for (BookInfo info : bookInfos){
                                if (!info.getIsLocal() && !info.getIsSm() && !info.getIsLocal()){
                                    if (info.getIsCollected()) {
                                        infoList.add(info);
                                    }
                                }
                            }

                            if (adapter == null) {
                                // This constructor passes no category id, unlike the one in
                                // onRefresh.
                                adapter = new BookAdapter(MyBookListActivity.this, infoList, 0);
                                mRecylerView.setAdapter(adapter);
                                mRecylerView.setEmptyView(mEmptyView);
                            }else {
                                adapter.setmList(infoList);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }).postAsync();
    }

    /**
     * Inner, non-static class, so onReceive can call the enclosing activity's onRefresh directly.
     */
    public class RefreshReciver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }

    }
}

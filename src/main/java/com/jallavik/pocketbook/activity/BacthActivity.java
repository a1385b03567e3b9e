/*
 * Shows a grid of the user's collected books, filtered by the mode and shelf classification passed
 * in the launch intent, and applies bulk actions to the checked books: delete, cache download,
 * move to another classification, or toggle the getIsSm flag. The check state lives in the
 * adapter's map of book id to Boolean. isAllSelect reads the checked ids from that map, and
 * delete, download, ll_sm and toAdd all start from that list. After changes that alter which books
 * match the filter, getData rebuilds the list and creates a fresh adapter. Launch through jumpTo
 * so the type and classificationId extras are present.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.Bacth2Adapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.MyClassificationBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.service.Download2Service;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.util.download.DownLoaderUtils;
import com.jallavik.pocketbook.util.download.NetworkUtil;
import com.jallavik.pocketbook.view.TipDialog;
import com.jallavik.pocketbook.view.dialog.BacthMoveToDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class BacthActivity extends BaseGodMvpActivity implements View.OnClickListener {

    @BindView(R.id.recylerview)
    GridView mRecylerView;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_yf)
    LinearLayout ll_yf;
    @BindView(R.id.ll_sm)
    LinearLayout ll_sm;
    /**
     * Filter mode read from the intent: 0 is shelf books in classificationId, 1 is books with
     * getIsSm set, 2 is local books, and any other value is books with getIsZhuigeng set. It also
     * decides which way the ll_sm action moves books.
     */
    int type;
    /**
     * Classification shown in mode 0 and compared against in toAdd; it defaults to 0 when the
     * extra is absent.
     */
    int classificationId;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.activity_bacth)
    LinearLayout activityBacth;
    /**
     * Books currently shown, rebuilt on each getData call; toAdd searches it to find the BookInfo
     * for each checked id.
     */
    List<BookInfo> list;
    /**
     * Created on the first ll_yf click and reused afterwards, so toAdd dismisses the same instance
     * that was shown.
     */
    private BacthMoveToDialog mDialog;
    /**
     * Replaced on every getData call; its getMap() holds the per-book check state that every
     * action reads.
     */
    Bacth2Adapter adapter;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_sm)
    TextView tv_Sm;

    /**
     * Both extras are read back in onInitView with 0 as the default, so an intent without them
     * opens mode 0 for classification 0.
     */
    public static void jumpTo(Context context, int type,int classificationId) {
        Intent intent = new Intent(context,BacthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("classificationId", classificationId);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all loading and actions run directly in this activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bacth;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("批量管理");
        tv_cancel.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        classificationId = intent.getIntExtra("classificationId", 0);

        // getData depends on type and classificationId, so it must run after both extras are read.
        getData();
    }

    //根据具体类型筛选对应的书籍数据
    private void getData() {
        // A new list is started on each call, so results from the previous filter never linger; a
        // null repository result is treated as an empty shelf.
        list = new ArrayList<>();
        List<BookInfo> bookInfos = BookRepository.getInstance().getBookInfos();
        if (bookInfos == null) {
            bookInfos = new ArrayList<>();
        }

        if (type == 0) {
            tv_Sm.setText("移入私密区");
            //书架
            if (bookInfos != null) {
                for (BookInfo bookInfo : bookInfos) {
                    if (bookInfo == null){
                        continue;
                    }
                    // Shelf mode keeps collected books that are neither getIsSm nor local, and
                    // whose sortID is null or equals classificationId. For example, with
                    // classificationId 3, a book with sortID 5 is skipped, while one with a null
                    // sortID is shown under every classification.
                    if (bookInfo.getIsCollected() && !bookInfo.getIsSm() && !bookInfo.getIsLocal()) {//不是私密书
                        if (bookInfo.getIsCollected() && (bookInfo.getSortID() == null||bookInfo.getSortID()==classificationId)) {//属于当前分类
                            list.add(bookInfo);
                        }
                    }
                }
            }
        } else if (type == 1) {
            tv_Sm.setText("移出私密区");
            //私密
            for (BookInfo bookInfo : bookInfos) {
                if (bookInfo.getIsCollected()&& bookInfo.getIsSm()) {//是私密书
                    list.add(bookInfo);
                }
            }
        } else if (type == 2) {
            tv_Sm.setText("移入私密区");
            //本地
            for (BookInfo bookInfo : bookInfos) {
                if (bookInfo.getIsCollected()&& !bookInfo.getIsSm()&&bookInfo.getIsLocal()) {//是本地书
                    list.add(bookInfo);
                }
            }
        } else {
            tv_Sm.setText("移入私密区");
            //追更
            for (BookInfo bookInfo : bookInfos) {
                if (bookInfo.getIsCollected()&& !bookInfo.getIsSm()&&!bookInfo.getIsLocal()&&bookInfo.getIsZhuigeng()) {//是追更
                    list.add(bookInfo);
                }
            }
        }

        // A new adapter is built for each new list, so its selection map matches the books now
        // shown.
        adapter = new Bacth2Adapter(BacthActivity.this, list);
        mRecylerView.setAdapter(adapter);
    }


    @Override
    protected void onEvent() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All five action rows share the onClick below, which dispatches on the view id.
        ll_all.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_yf.setOnClickListener(this);
        ll_sm.setOnClickListener(this);
        ll_download.setOnClickListener(this);
    }

    /**
     * Counts the true entries, puts the count into the select-all label, and swaps the icon. It
     * returns whether every entry is checked; an empty map counts as all checked, because 0 equals
     * 0.
     */
    public boolean isAll() {
        Map<Long, Boolean> map = adapter.getMap();
        //遍历map中的键
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
            System.out.println("key = " + entry.getKey() + " and value = " + entry.getValue());
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        if (ids.size()==0){
            tv_all.setText("全选");
        }else {
            tv_all.setText("全选(" + ids.size()+")");
        }

        if (ids.size()==map.size()){
            iv_all.setImageResource(R.mipmap.mg_ic_select);

            return true;
        }else {
            iv_all.setImageResource(R.mipmap.mg_ic_select_all);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                Map<Long, Boolean> map = adapter.getMap();
                // Works as a toggle: if every book is already checked, all are unchecked;
                // otherwise all are checked. With 5 books and 2 checked, 2 is not 5, so all five
                // become true and the label shows 5. Map.Entry.setValue edits the adapter's own
                // map, so notifyDataSetChanged only needs to redraw.
                if (isAllSelect().size() == map.size()) {
                    for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
                        entry.setValue(false);
                    }
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                } else {
                    for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
                        entry.setValue(true);
                    }
                    tv_all.setText("全选(" + map.size() + ")");
                    iv_all.setImageResource(R.drawable.all_b);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_delete:
                // Deletes each checked id through the repository, then reloads the grid. It then
                // broadcasts the refreshBook action, refreshes the static BookFragment instance
                // when one exists, and calls BookUtils.toUpdataByLocal.
                List<Long> ids3 = isAllSelect();
                if (ids3.size() > 0) {
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    for (long id : ids3) {
                        BookRepository.getInstance().deleteBook2(id);
                    }
                    getData();
                    sendBroadcast(new Intent().setAction("refreshBook"));
                    if(BookFragment.bookFragment!=null){
                        BookFragment.bookFragment.onBookRefresh(true);
                    }
                    BookUtils.toUpdataByLocal(BacthActivity.this,false);
                } else {
                    ToastUtils.showSingleToast("请选择要删除的书籍");
                }
                break;
            case R.id.ll_download:

                // Starts one DownLoaderUtils.downLoad call per checked book, passing 0 and 0. No
                // getData call follows, so the grid keeps its current list and checks; only the
                // label and icon are reset.
                List<Long> ids2 = isAllSelect();

                if (ids2.size() > 0) {
                    ToastUtils.showSingleToast("后台正在缓存...");
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    for (long id : ids2) {
                        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(id);
                        DownLoaderUtils.downLoad(bookInfo,0,0);
                    }
                } else {
                    ToastUtils.showSingleToast("请选择要缓存的书籍");
                }
                break;
            case R.id.ll_yf:
                // Lazily created so that repeated taps reuse one dialog.
                if (mDialog == null) {
                    mDialog = new BacthMoveToDialog(BacthActivity.this);
                }
                mDialog.show();

                break;
            case R.id.ll_sm:
                List<Long> ids = isAllSelect();
                if (ids.size() > 0) {
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    // Mode 1 lists getIsSm books, so there this action clears the flag; in every
                    // other mode it sets the flag.
                    if (type != 1) {
                        for (long id : ids) {
                            BookInfo bookInfo = BookRepository.getInstance().getBookInfo(id);
                            // Moving in renames the book's entry under Constant.BOOK_CACHE_PATH
                            // from its bare id to a dot-prefixed name. For example, id 42 goes
                            // from "42" to ".42"; the else branch renames ".42" back to "42".
                            File f = new File(Constant.BOOK_CACHE_PATH,"" + bookInfo.getId());
                            f.renameTo(new File(Constant.BOOK_CACHE_PATH,"." + bookInfo.getId()));
                            bookInfo.setIsSm(true);
                            BookRepository.getInstance().saveBookInfo(bookInfo,false);
                        }
                    } else {
                        for (long id : ids) {
                            BookInfo bookInfo = BookRepository.getInstance().getBookInfo(id);
                            File f = new File(Constant.BOOK_CACHE_PATH,"." + bookInfo.getId());
                            f.renameTo(new File(Constant.BOOK_CACHE_PATH,"" + bookInfo.getId()));
                            bookInfo.setIsSm(false);
                            BookRepository.getInstance().saveBookInfo(bookInfo,false);
                        }
                    }
                    // The moved books no longer match the current filter, so reloading drops them
                    // from the grid; the same broadcast and refresh steps as delete follow.
                    getData();
                    sendBroadcast(new Intent().setAction("refreshBook"));
                    if(BookFragment.bookFragment!=null){
                        BookFragment.bookFragment.onBookRefresh(true);
                    }
                    BookUtils.toUpdataByLocal(BacthActivity.this,false);
                    //更新表
                } else {
                    ToastUtils.showSingleToast("请选择要移入的书籍");
                }
                break;
        }
    }

    /**
     * Returns the ids whose value is true, in the map's iteration order, or an empty list when
     * nothing is checked. Callers use its size to decide between acting and showing a prompt
     * toast.
     */
    public List<Long> isAllSelect() {
        //遍历map中的键
        Map<Long, Boolean> map = adapter.getMap();
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
            System.out.println("key = " + entry.getKey() + " and value = " + entry.getValue());
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }

        return ids;
    }




    //加载分类章节信息
    public void loadCategory(String id,String siteId, String sourceId) {

        // Requests the chapter directory for a novel id and site id, parsed as BookChapterBean.
        // onSuccessArr handles the list response; the single-object onSuccess does nothing.
        HttpUtil.buildJsonRequest("/novel/dir.json", BookChapterBean.class)
                .addParam("novelid", id)
                .addParam("siteid", siteId)
                .callback(new MyNetListener<BookChapterBean>() {
                    @Override
                    public void onSuccessArr(List<BookChapterBean> response, String errDesc, boolean stateok) {

                        // Stores the chapter list on the repository's collected book for this id
                        // before any download service is started; the service intent carries only
                        // the book id and the startDownload flag.
                        BookRepository.getInstance().getCollBook(id).setBookChapterList(response);
                        NetworkUtil networkUtil = new NetworkUtil(MyApplication.getContext());
                        if (networkUtil.isNetworkConnected()) {
                            // Network type 1 starts Download2Service straight away. Any other
                            // connected type shows a TipDialog and starts the same service only
                            // when its confirm button is tapped. When there is no connection,
                            // nothing is started and no message is shown.
                            if (networkUtil.getNetworkType() == 1) {
                                ToastUtils.showSingleToast("正在后台缓存章节...");
                                //wifi下载
                                Intent intent2 = new Intent();
                                intent2.setClass(BacthActivity.this, Download2Service.class);
                                intent2.putExtra("bookId", id);
                                intent2.putExtra("flag", "startDownload");
                                startService(intent2);
                            } else {
                                //移动网络,弹框提示
                                TipDialog tipDialog = new TipDialog(BacthActivity.this, "该操作将会消耗流量，您当前是数据网络，建议您在WiFi下使用，土豪请随意");
                                tipDialog.show();
                                // tv_sure is relabelled and given this listener after show(); the
                                // listener starts the service and then dismisses the dialog.
                                tipDialog.tv_sure.setText("继续操作");
                                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        //移动网络下载
                                        ToastUtils.showSingleToast("正在后台缓存章节...");
                                        Intent intent = new Intent();
                                        intent.setClass(BacthActivity.this, Download2Service.class);
                                        intent.putExtra("bookId", id);
                                        intent.putExtra("flag", "startDownload");
                                        startService(intent);
                                        tipDialog.dismiss();
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onSuccess(BookChapterBean getBean, String errDesc, boolean stateok) {

                    }
                })
                .getAsync();


    }


    public void toAdd(MyClassificationBean bean) {

        // Choosing the classification already shown only shows a toast, and nothing is saved.
        if (classificationId == bean.getId()) {
            ToastUtils.showLongToast("该书已存在于当前书架");
        } else {
            List<Long> ids = isAllSelect();
            if (ids.size() > 0) {
                //设置bookinfo
                for (long id : ids) {

                    // Each checked id is matched against the shown list. Each match gets the
                    // chosen bean's id and name and is saved with true as the second argument,
                    // whereas the ll_sm path passes false.
                    for (BookInfo bookInfo : list) {
                        if (bookInfo.getId()==id) {
                            bookInfo.setSortID(bean.getId());
                            bookInfo.setSortName(bean.getName());
                            BookRepository.getInstance().saveBookInfo(bookInfo,true);
                        }
                    }

                }
                // Closes the dialog opened by the ll_yf click, then reloads so books moved out of
                // classificationId leave the mode 0 grid.
                mDialog.dismiss();
                getData();
            } else {
                ToastUtils.showLongToast("请选择所要移动的书籍");
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. Then the activity registers with the default EventBus, and
        // ButterKnife fills the @BindView fields through BacthActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the default bus no longer holds this
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

}

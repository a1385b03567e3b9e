/*
 * Shows a book's chapter catalog in a ListView and lets the user open a chapter, reverse or sort
 * the list, or refresh it. When type is 0 the chapters are loaded synchronously from the local DAO
 * or BookRepository, and other types fetch them through HttpClientUtil.getBookChapterList, which
 * reports back through sucesuess and error. A refresh when type is 0 fetches on a worker thread
 * with a site rule, and all background results reach the UI as mHandler messages 1 to 4. Choosing
 * a chapter either returns to the caller, opens it in BookInfoActivity, or saves a BookInfo and
 * starts BookChapterActivity. The fragment binds DownloadService in onInitView so download
 * progress redraws the list, and it unbinds in onDestroy.
 */
package com.jallavik.pocketbook.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.CategoryActivity;
import com.jallavik.pocketbook.adapter.Category2Adapter;
import com.jallavik.pocketbook.base.BaseFragment;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.gen.BookChapterBeanDao;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.demo.BookInfoActivity;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.SortList;
import com.jallavik.pocketbook.view.ReadDialog;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.view.BookChapterView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements View.OnClickListener, DownloadService.OnDownloadListener, BookChapterView {
    /**
     * Position of the chapter whose name equals title, used to scroll the list. It stays 0 when
     * nothing matches.
     */
    int selectedIndex = 0;
    @BindView(com.jallavik.pocketbook.R.id.read_iv_category)
    ListView mLvCategory;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_lx)
    LinearLayout ll_lx;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_lx)
    TextView tv_lx;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private Category2Adapter mCategoryAdapter;

    private ServiceConnection mConn;
    private DownloadService.IDownloadManager mService;
    /**
     * 0 means the chapters come from local storage or the repository. Any other value means the
     * catalog is parsed from url over the network.
     */
    int type=0;
    /**
     * All of these are filled from the arguments in onInitView. title is compared with chapter
     * names to mark the selected row, and for a non-zero type it also serves as the book name when
     * a BookInfo is looked up or saved.
     */
    String bookId,sistid,title,url,name,autrol,source;
    BookProgressDialog progressDialog;
    /**
     * Buffer shared with mHandler: message 1 refills it from a worker result and message 3 applies
     * it to the adapter. parserCateList clears it before each fetch.
     */
    List<BookChapterBean> bookChapters=new ArrayList<>();

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new CategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.jallavik.pocketbook.R.layout.fragment_category;
    }

    @Override
    protected void onEvent() {
        ll_order.setOnClickListener(this);
        ll_lx.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        mLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This intent is only used when the caller is not BookInfoActivity, to carry the
                // chosen chapter's name back with result 100.
                Intent intent=new Intent(getActivity(), BookChapterActivity.class);
                if (type==0){
                    Intent intent1 = getActivity().getIntent();
                    // The "className" argument, when present, overrides the host activity's own
                    // class name when deciding how to open the chapter.
                    String classNme = getArguments() != null ? getArguments().getString("className") : null;
                    String name = classNme == null ? intent1.getComponent().getClassName() : classNme;
                    if (name.equals(BookInfoActivity.class.getName())) {
                        if (BookInfoActivity.bookInfoActivity != null) {
                            BookInfoActivity.bookInfoActivity.openBook(position, 0);
                            getActivity().finish();
                        }

                    } else {
                        intent.putExtra("title", ((BookChapterBean) mCategoryAdapter.getItem(position)).getName());
                        getActivity().setResult(100, intent);
                        getActivity().finish();
                    }
                }else {
                    // Until "isRead" is true, a ReadDialog is shown first and the book opens only
                    // when its tv_quanwang view is tapped. Otherwise it opens at once, and both
                    // paths prepare the BookInfo the same way.
                    if (!SharedPreferencesUtil.getInstance().getBoolean("isRead", false)) {
                        ReadDialog readDialog=new ReadDialog(getActivity());
                        readDialog.show();
                        readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                readDialog.dismiss();
                                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(title, autrol);

                                // A missing BookInfo is built and saved with saveBookInfo. An
                                // existing one only has its fields overwritten on the object, with
                                // no save call here.
                                if (bookInfo==null){
                                  bookInfo= new BookInfo();
                                    bookInfo.setName(title);
                                    bookInfo.setCateUrl(url);
                                    bookInfo.setSite(sistid);
                                    bookInfo.setSource(source);
                                    bookInfo.setAuthor(autrol);
                                    bookInfo.setBookId(bookId);
                                    BookRepository.getInstance().saveBookInfo(bookInfo,true);
                                }else {
                                    bookInfo.setName(title);
                                    bookInfo.setCateUrl(url);
                                    bookInfo.setSite(sistid);
                                    bookInfo.setSource(source);
                                    bookInfo.setAuthor(autrol);
                                    bookInfo.setBookId(bookId);
                                }
                                BookChapterActivity.startActivity(getActivity(), bookInfo.getName(), bookInfo.getAuthor(),false);
                            }
                        });
                    }else {
                        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(title, autrol);
                        if (bookInfo==null){
                           bookInfo= new BookInfo();
                            bookInfo.setName(title);
                            bookInfo.setCateUrl(url);
                            bookInfo.setSite(sistid);
                            bookInfo.setSource(source);
                            bookInfo.setAuthor(autrol);
                            bookInfo.setBookId(bookId);
                            BookRepository.getInstance().saveBookInfo(bookInfo,true);
                        }else {
                            bookInfo.setName(title);
                            bookInfo.setCateUrl(url);
                            bookInfo.setSite(sistid);
                            bookInfo.setSource(source);
                            bookInfo.setAuthor(autrol);
                            bookInfo.setBookId(bookId);
                        }
                        BookChapterActivity.startActivity(getActivity(), bookInfo.getName(), bookInfo.getAuthor(),false);
                    }
                }

            }
        });
    }

    /**
     * Shows the progress dialog and passes this fragment as the BookChapterView, so the result
     * comes back through sucesuess or error, which dismiss it through mHandler.
     */
    private void parserCateListByJSoup(String siteId,String url){
        progressDialog.show();
        HttpClientUtil.getBookChapterList(url,false,false,2,title,siteId,autrol,CategoryFragment.this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // mService is set once the service connects, and it registers this fragment so
        // onDownloadChange can redraw the list.
        mConn=new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = (DownloadService.IDownloadManager) service;
                mService.setOnDownloadListener(CategoryFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running. onDestroy unbinds with the
        // same mConn.
        getActivity().bindService(new Intent(getActivity(), DownloadService.class),mConn, Context.BIND_AUTO_CREATE);

        progressDialog=new BookProgressDialog(getActivity(),"正在解析中...");

        bookId=getArguments().getString("bookId");
        sistid=getArguments().getString("sistid");
        title=getArguments().getString("title");
        type=getArguments().getInt("type");
        url=getArguments().getString("url");
        name=getArguments().getString("name");
        autrol=getArguments().getString("autrol");
        source=getArguments().getString("source");
        if (type==0){
            BookInfo collBook = BookRepository.getInstance().getBookInfo(name, autrol);
            List<BookChapterBean> mChapterList;
            // For a local book the chapters are queried from the DAO by book id and ll_bottom is
            // hidden. No row is marked selected here, so the list opens at position 0.
            if (collBook.getIsLocal()){
              ll_bottom.setVisibility(View.GONE);
              mChapterList=BookRepository.getInstance().getmSession().getBookChapterBeanDao().queryBuilder().where(BookChapterBeanDao.Properties.BookId.eq(collBook.getBookId())).list();
                for (BookChapterBean chapterBean : mChapterList) {
                    chapterBean.setBookName(name);
                    chapterBean.setBookAuthor(autrol);
                }
            }else {
                ll_bottom.setVisibility(View.VISIBLE);
                mChapterList = BookRepository.getInstance().getBookChaptersInRxs(bookId,sistid);
                for (BookChapterBean chapterBean : mChapterList) {
                    chapterBean.setBookName(name);
                    chapterBean.setBookAuthor(autrol);
                    if (chapterBean.getName().equals(title)) {
                        // If several chapter names equal title, each match overwrites
                        // selectedIndex, so the last match decides where the list scrolls.
                        selectedIndex = mChapterList.lastIndexOf(chapterBean);
                        chapterBean.setSelect(true);
                    } else {
                        chapterBean.setSelect(false);
                    }
                }
            }
            mCategoryAdapter = new Category2Adapter(getActivity(), mChapterList);
            mCategoryAdapter.setType(type);
            mLvCategory.setAdapter(mCategoryAdapter);
            mLvCategory.setFastScrollEnabled(true);
            mLvCategory.setSelection(selectedIndex);
            // The static CategoryActivity instance may be null, and then the chapter count is
            // simply not shown.
            if (CategoryActivity.categoryActivyt !=null){
                CategoryActivity.categoryActivyt.setRightText(""+mChapterList.size());
            }
        }else {
            parserCateListByJSoup(sistid,url);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_order:
                // Reverses the current list into a new one whatever the label says, for example
                // [A,B,C] becomes [C,B,A]. The label flips between its two texts on each press.
                List<BookChapterBean> list1 = mCategoryAdapter.getList();
                if (tv_order.getText().toString().equals("逆序")){
                    tv_order.setText("升序");
                }else {
                    tv_order.setText("逆序");
                }
                List<BookChapterBean> list = new ArrayList<>();
                int size = list1.size();

                for (int i=0;i<size;i++){
                    list.add(list1.get(size-1-i));
                }
                mCategoryAdapter.setmList(list);
                mCategoryAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_lx:
                // The sorted list is written back with insertOrReplaceInTx, which replaces stored
                // rows that have the same keys. The button is then disabled, so sorting runs at
                // most once per view.
                List<BookChapterBean> list2 = new SortList().sortList(mCategoryAdapter.getList());
                BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(list2);
                mCategoryAdapter.setmList(list2);
                mCategoryAdapter.notifyDataSetChanged();
                ll_lx.setEnabled(false);
                tv_lx.setText("已排序");
                break;
            case R.id.ll_refresh:
                // A refresh when type is 0 uses the site rule in parserCateList. Other types parse
                // url again.
                if (type==0) {
                    parserCateList(bookId);
                }else {
                    parserCateListByJSoup(sistid,url);
                }
                break;
        }
    }
    /**
     * Finds the RuleInfo whose name equals the book's site and builds the chapter URL by replacing
     * "%id" with id, so a chapterUrl of "/book/%id/list" with id "42" gives "/book/42/list". When
     * no rule matches, it falls back to the network parser with the field url. A match instead
     * starts a worker thread whose success posts message 1 then 3 and whose failure posts 2.
     */
    private void parserCateList(String id){
        BookInfo mCollBook = BookRepository.getInstance().getBookInfo(name, autrol);
        String url="";
        bookChapters.clear();

        List<RuleInfo> siteRuleBeans = BookRepository.getInstance().getRules();
        RuleInfo findRule=null;
        for (RuleInfo bean : siteRuleBeans) {
            if (bean.getName().equals(mCollBook.getSite())){
                url=bean.getChapterUrl().replace("%id", id);
                findRule=bean;
                break;
            }
        }
        if (findRule==null){
            parserCateListByJSoup(mCollBook.getSite(),this.url);
            return;
        }
        progressDialog.show();
        RuleInfo finalRuleInfo=findRule;
        String finalUrl=url;
        new Thread(){
            @Override
            public void run() {
                HttpClientUtil.showCatalog(mCollBook, finalRuleInfo, finalUrl,new HtmlInterFace<List<BookChapterBean>>() {
                    @Override
                    public void sucesuess(List<BookChapterBean> bean1) {
                        if (mHandler!=null){
                            Message message=new Message();
                            message.what=1;
                            message.obj=bean1;
                            mHandler.sendMessage(message);
                            // Message 1 is queued before 3 on the same Handler, so bookChapters is
                            // refilled before message 3 applies it.
                            mHandler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mHandler!=null){
                            mHandler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void error() {
                        if (mHandler!=null){
                        mHandler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            }
        }.start();
    }
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, and worker
     * results are handled there. Codes: 1 buffers a refreshed list, 2 reports failure, 3 applies
     * the buffered list, 4 applies a network-parsed catalog.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(),"解析失败",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Tags each refreshed chapter with this book's id, site, name and author, and
                    // marks the one named title as selected.
                    for (BookChapterBean chapterBean : bookChapters) {
                        chapterBean.setBookId(bookId);
                        chapterBean.setSiteid(sistid);
                        chapterBean.setBookName(name);
                        chapterBean.setBookAuthor(autrol);
                        if (chapterBean.getName().equals(title)){
                            chapterBean.setSelect(true);
                        }else {
                            chapterBean.setSelect(false);
                        }
                    }
                    // The count label only changes when the refreshed list is longer than the one
                    // shown.
                    if (bookChapters.size()>mCategoryAdapter.getList().size()){
                        if (CategoryActivity.categoryActivyt !=null){
                            CategoryActivity.categoryActivyt.setRightText(""+bookChapters.size());
                        }
                    }
                    // From here on the adapter holds bookChapters itself, so a later message 1
                    // clears and refills the list it displays.
                    mCategoryAdapter.setmList(bookChapters);
                    mCategoryAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(),"刷新完成",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    getActivity().sendBroadcast(new Intent("REFHRESH_PAGEVIEW"));
                    break;
                case 1:
                    bookChapters.clear();
                    List<BookChapterBean> mchapters= (List<BookChapterBean>) msg.obj;
                    bookChapters.addAll(mchapters);
                    break;
                case 4:
                    progressDialog.dismiss();
                    // Message 4 is posted by sucesuess only with a non-empty list. The adapter may
                    // still be null because onInitView creates it only when type is 0, so it is
                    // built here on first use.
                    List<BookChapterBean> chapters= (ArrayList<BookChapterBean>) msg.obj;
                    if (chapters!=null&&chapters.size()!=0){
                        for (BookChapterBean chapterBean : chapters) {
                            chapterBean.setBookId(bookId);
                            chapterBean.setBookName(name);
                            chapterBean.setBookAuthor(autrol);
                            if (chapterBean.getName().equals(title)){
                                selectedIndex=chapters.lastIndexOf(chapterBean);
                                chapterBean.setSelect(true);
                            }else {
                                chapterBean.setSelect(false);
                            }
                        }
                        if (mCategoryAdapter==null){
                            mCategoryAdapter = new Category2Adapter(getActivity(), chapters);
                            mCategoryAdapter.setType(1);
                            mLvCategory.setAdapter(mCategoryAdapter);
                            mLvCategory.setFastScrollEnabled(true);
                        }else {
                            mCategoryAdapter.setmList(chapters);
                            mCategoryAdapter.notifyDataSetChanged();
                        }
                        if (CategoryActivity.categoryActivyt !=null){
                            CategoryActivity.categoryActivyt.setRightText(""+chapters.size());
                            // Scrolling to the selected chapter and the broadcast only happen when
                            // the CategoryActivity instance exists.
                            mLvCategory.setSelection(selectedIndex);
                            getActivity().sendBroadcast(new Intent("REFHRESH_PAGEVIEW"));
                        }
                    }else {
                        ToastUtils.show("加载异常");
                    }


                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped before mHandler is nulled. Callbacks check for null before
        // posting, so results arriving after destruction are ignored.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler=null;
        getActivity().unbindService(mConn);
    }

    @Override
    public void onDownloadResponse(int current, int total) {

    }

    @Override
    public void onDownloadChange(int current, int total, String path) {
        Log.e("=====","下載中======");
        // The adapter is null until a catalog has been loaded, so download progress before that is
        // skipped.
        if (mCategoryAdapter!=null){
        mCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sucesuess(List<BookChapterBean> bean, String sistid, String url) {
       // A null or empty result counts as a failure and posts message 2 instead of 4.
       if (bean!=null&&bean.size()>0){
           if (mHandler!=null){
               Message message=new Message();
               message.obj=bean;
               message.what=4;
               mHandler.sendMessage(message);
           }
       }else {
           if (mHandler!=null){
               mHandler.sendEmptyMessage(2);
           }
       }
    }

    @Override
    public void error(String msg) {
        if (mHandler!=null){
            mHandler.sendEmptyMessage(2);
        }
    }
}

/*
 * Lists the web sources of one book and checks each one in the background. The book's source
 * string holds comma-separated "name-JallaVik-url" entries. showSource parses that string into the
 * sources list and submits one check per entry to a pool of three threads. Workers post their
 * results to mHandler by what code, and the main thread counts finished checks in num against size
 * to decide when to hide the progress bar. The search button runs each checked rule's search URL,
 * appends newly found sources to the book (code 5), then saves and relists them (code 7). Source
 * edits arrive by the "source" broadcast or by a request-100 result, and each rebuilds the string,
 * saves it and relists.
 */
package com.jallavik.pocketbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.Source2Adapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.view.view.BookChapterView;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Implements OnClickListener for the header buttons, and BookChapterView so
 * HttpClientUtil.getBookChapterList can report back through sucesuess and error.
 */
public class SourceActivity extends BaseGodMvpActivity implements View.OnClickListener,BookChapterView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * The book from the "book" intent extra. Its source string is rewritten by search hits and
     * source edits, then stored through BookRepository.
     */
    BookInfo bookInfo;
    Source2Adapter adapter;
    /**
     * Registered in onInitView for the "source" action and unregistered in onDestroy.
     */
    SourceReciver reciver;
    //创建线程池
    ExecutorService sourceThread;
    /**
     * updataThread runs the per-source checks; sourceThread runs searches and catalog parsing.
     * Both are created lazily with three threads and shut down in onDestroy.
     */
    ExecutorService updataThread;
    /**
     * The list the adapter was built with. showSource only appends, so every caller clears it
     * first to avoid duplicate rows; each new entry gets size -1 before its check.
     */
    ArrayList<SourceInfo> sources = new ArrayList<>();
    /**
     * Case 1 of the handler replaces this with a sorted copy and hands it to the adapter through
     * setmList, so the adapter's list can differ from sources after the first result.
     */
    private List<SourceInfo> beanList = new ArrayList<>();
    BookProgressDialog dialog;
    /**
     * num counts finished checks and size is the number submitted. With three sources, size is 3,
     * and the progress bar hides when the third result makes num 3.
     */
    int num=0,size=0;
    String source;
    /**
     * Set true by search, by the receiver and by onDestroy; only the parserCateList task reads it,
     * to skip parsing.
     */
    boolean isStop=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        dialog=new BookProgressDialog(this,"正在搜索中...");
        tv_title.setText("网址收藏夹");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("网址管理");
        tv_right.setVisibility(View.VISIBLE);
        // The intent must carry a "book" whose source is non-null, because source is read below
        // without a check.
        bookInfo= (BookInfo) getIntent().getSerializableExtra("book");
        reciver = new SourceReciver();
        registerReceiver(reciver, new android.content.IntentFilter("source"));
        source=bookInfo.getSource();
        // On a fresh activity the adapter field is still null, so the list view gets a new
        // Source2Adapter bound to sources.
        if(adapter==null){
            adapter=new Source2Adapter(this,sources);
            lv_data.setAdapter(adapter);
        }else {
            adapter.setBookInfo(bookInfo);
            adapter.notifyDataSetChanged();
        }
        if(updataThread==null){
            updataThread = ThreadPoolHelp.Builder.fixed(3).name("updataThread").builder();
        }
        if(sourceThread==null){
            sourceThread = ThreadPoolHelp.Builder.fixed(3).name("sourceThread").builder();
        }
        // Starts the first parse and check pass.
        showSource();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    //展示书籍网址，并监测网址，添加到收藏夹显示
    private void showSource() {
        isStop = false;
        num=0;
        tv_num.setText("共"+num+"个网址");
        pb.setVisibility(View.VISIBLE);
        tv_refresh.setText("正在检测网址");
        if (source.contains(",")) {
            String[] sourceSplit = source.split(",");
            String[] split = sourceSplit[0].split("-JallaVik-");
            for (String s : sourceSplit) {
                if (s != null) {
                    String[] split1 = s.split("-JallaVik-");
                    SourceInfo sourceInfo = new SourceInfo();
                    sourceInfo.name = split1[0];
                    sourceInfo.url = split1[1];
                    sourceInfo.setSize(-1);
                    sources.add(sourceInfo);
                }
            }
        } else {
            String[] split = source.split("-JallaVik-");
            SourceInfo sourceInfo = new SourceInfo();
            sourceInfo.name = split[0];
            sourceInfo.url = split[1];
            sourceInfo.setSize(-1);
            sources.add(sourceInfo);
            Log.e("sourceInfo======", sourceInfo.toString());
        }
        // Rows appear with size -1 before any check finishes.
        adapter.notifyDataSetChanged();
        toSource();
    }

    //检测网址
    private void toSource() {
        // size is fixed before submission so the handler can tell when all of this pass's checks
        // have reported.
        size = sources.size();
        for (int i = 0; i < sources.size(); i++) {
            int finalI = i;
            updataThread.submit(new Runnable() {
                @Override
                public void run() {
                    // Each task passes the whole list and its own index; the returned list is
                    // posted as code 1.
                    List<SourceInfo> list = HttpClientUtil.getSourceInfoSources(sources, finalI);
                    // mHandler is null after onDestroy, so late results are dropped instead of
                    // posted.
                    if (mHandler == null) {
                        return;
                    }
                    Message message = new Message();
                    message.obj = list;
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            });
        }
    }


    //解析并显示
    private void parserCateListByJSoup(String sitId, String url) {
        HttpClientUtil.getBookChapterList(url,false,false,2,bookInfo.getBookId(),sitId,bookInfo.getAuthor(),this);

    }


    private void parserCateList(String sitId, String url) {
        sourceThread.execute(new Runnable() {
            @Override
            public void run() {
                // Search and source edits set isStop, so queued parse tasks return without
                // fetching.
                if(isStop){
                    return;
                }
                // This local list shadows the field of the same name.
                ArrayList<BookChapterBean> beanList = new ArrayList<>();
                RuleInfo ruleInfo=null;
                for (RuleInfo rule : BookRepository.getInstance().getRules()) {
                    if(rule.getSite().equals(sitId)){
                        ruleInfo=rule;
                        break;
                    }
                }
                if(ruleInfo==null){
                    parserCateListByJSoup(sitId,url);
                    return;
                }
                String chapterUrl = ruleInfo.getChapterUrl();
                String[] split1 = chapterUrl.split("%id");
                String newBookId=url;
                for (String s : split1) {
                    if(s.equals("/")){
                        if(newBookId.contains("/") &&newBookId.lastIndexOf("/")==(newBookId.length()-1)){
                            newBookId=newBookId.substring(0, newBookId.lastIndexOf("/"));
                        }
                    }else {
                        newBookId=newBookId.replace(s, "");
                    }
                }
                String chapterUrl1 = url;
                BookInfo bookInfo1=new BookInfo();
                bookInfo1.setBookId(newBookId);
                Log.e("bookId",ruleInfo.getName()+"-"+bookInfo1.bookId);
                // On success the chapter list is posted as code 1; error(String) posts its text as
                // code 2.
                HttpClientUtil.showCatalog(bookInfo1, ruleInfo,chapterUrl1,new HtmlInterFace<List<BookChapterBean>>() {
                    @Override
                    public void sucesuess(List<BookChapterBean> bookChapterBeans) {
                        beanList.clear();
                        beanList.addAll(bookChapterBeans);
                        if(mHandler==null){
                            return;
                        }
                        Message message=new Message();
                        message.what=1;
                        message.obj=bookChapterBeans;
                        mHandler.sendMessage(message);

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void error(String message) {
                        if(mHandler==null){
                            return;
                        }
                        Message message1=new Message();
                        message1.what=2;
                        message1.obj=message;
                        mHandler.sendMessage(message1);

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            }
        });

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * branch can touch views. Worker threads only post messages here.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A finished source check. The result is copied, sorted (SourceInfo must be
                // Comparable) and set as the adapter's list.
                case 1:
                    num++;
                    if(num==size){
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("检测网址");
                    }
                    // The count text reads the adapter's list before it is replaced below.
                    tv_num.setText("共"+adapter.getmList().size()+"个网址");
                    beanList =new ArrayList<>();
                    beanList.addAll((List<SourceInfo>)msg.obj);
                    //排序
                    Collections.sort(beanList);
                    adapter.setmList(beanList);
                    adapter.notifyDataSetChanged();
                    break;
                // A failed check. When the message carries a site name, matching rows get size 0
                // and an empty chapter. The empty code 2 sent by sucesuess only advances the
                // counter.
                case 2:
                    num++;
                    String obj= (String) msg.obj;
                    if (obj!=null&&!obj.equals("")){
                        for (SourceInfo sourceInfo : sources) {
                            if(sourceInfo.name.equals(obj)){
                                sourceInfo.size = 0;
                                sourceInfo.chapter = "";
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if(num==size){
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("检测网址");
                    }
                    break;
                // A chapter list. Its last element is taken as the newest chapter, and the
                // matching entry is found in the source string.
                case 3:
                    num++;
                    List<BookChapterBean> chapterBeans = (ArrayList<BookChapterBean>)msg.obj;
                    if(chapterBeans.size()!=0){
                        BookChapterBean chapterBean=chapterBeans.get(chapterBeans.size()-1);
                        // isCheck marks the site the book currently reads from.
                        boolean isCheck = bookInfo.getSite().equals(chapterBean.getSiteid())?true:false;
                        String s1="";
                        if(source.contains(",")){
                            String[] split = source.split(",");
                            for (String s : split) {
                                if(s.contains(chapterBean.getSiteid())){
                                    s1=s;
                                    break;
                                }else if(s.contains(".")){
                                    String[] split1 = s.split("\\.");
                                    if(split1.length>2){
                                        if(split1[1].contains(chapterBean.getSiteid())||chapterBean.getSiteid().contains(split1[1])){
                                            s1=s;
                                            break;
                                        }
                                    }
                                }
                            }
                        }else {
                            s1=source;
                        }
                        if(!s1.equals("")){
                            // If the list is empty, a new row is built from the matched entry's
                            // url and the last chapter.
                            if(sources.size()==0){
                                String[] split1 = s1.split("-JallaVik-");
                                SourceInfo sourceInfo=new SourceInfo(chapterBean.getSiteid(),chapterBean.getName(),isCheck,chapterBeans.size(),chapterBean.getBookId(),split1[1],bookInfo.getName(),bookInfo.getAuthor());
                                Log.e("sourceInfo======", sourceInfo.toString());
                                sources.add(sourceInfo);
                            }


                            // Every row named after this site takes the newest chapter, the
                            // chapter count and the book's author.
                            for (SourceInfo info : sources) {
                                  if(info.name.equals(chapterBean.siteid)){
                                      info.bookId = chapterBean.getBookId();
                                      info.chapter = chapterBean.getName();
                                      info.isCheck = isCheck;
                                      info.size = chapterBeans.size();
                                      info.authorl = bookInfo.getAuthor();
                                  }
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                    Log.e("size======", size+""+num);
                    if(num==size){
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("检测网址");
                    }
                    tv_num.setText("共"+adapter.getmList().size()+"个网址");
                    break;
                // Hides the progress UI without touching the counter.
                case 4:
                    pb.setVisibility(View.GONE);
                    tv_refresh.setText("检测网址");
                    break;
                // A search hit. It is accepted only when name and author equal the current book's
                // and its site is not already in the source string. It is then appended as
                // "site-JallaVik-catalogUrl".
                case 5:
                    if(mHandler==null){
                        return;
                    }
                    BookInfo entityObj = (BookInfo) msg.obj;
                    if (entityObj != null && entityObj.getName() != null && bookInfo != null && bookInfo.getName() != null && entityObj.getAuthor() != null&& bookInfo.getAuthor() != null
                            && bookInfo.getSource()!=null&&entityObj.source != null && entityObj.getName().equals(bookInfo.getName()) && entityObj.getAuthor().equals(bookInfo.getAuthor()) &&
                            !bookInfo.getSource().contains(entityObj.source)) {
                        String newSid = "";
                        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(entityObj.source);
                        if (ruleInfo != null) {
                            String chapterUrl = ruleInfo.getChapterUrl();
                            // For templates with "%sid", the id is divided by 1000. Book id
                            // "123456" gives sid "123", so ".../%sid/%id/" becomes
                            // ".../123/123456/". The id must be numeric, otherwise Long.valueOf
                            // throws.
                            if(chapterUrl.contains("%sid")){
                                newSid +=Long.valueOf(entityObj.bookId) / 1000l;
                            }
                            String catagolUrl = chapterUrl.replace("%sid", newSid).replace("%id", entityObj.bookId);
                            bookInfo.setSource(bookInfo.getSource()+","+entityObj.getSource() + "-JallaVik-" + catagolUrl);
                        }
                    }
                    break;
                case 6:

                    break;
                // Posted after every search rule has been run. Saves the book with the grown
                // source string and relists from it.
                case 7:
                    dialog.dismiss();
                    sources.clear();
                    adapter.notifyDataSetChanged();
                    BookRepository.getInstance().saveBookInfo(bookInfo,false);
                    Log.e("search","搜索完成");
                    source=bookInfo.getSource();
                    showSource();
                    break;
            }
        }
    };

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_search.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_zhuigeng.setOnClickListener(this);
        // Tapping a row returns that SourceInfo to the caller with result code 100 and closes the
        // screen.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SourceInfo book = (SourceInfo)adapter.getItem(i);
                Intent intent=new Intent(SourceActivity.this,  BookChapterActivity.class);

                intent.putExtra("source",book);
                setResult(100, intent);
                finish();
            }
        });
    }

    /**
     * Stops parse tasks, clears pending messages and nulls mHandler. Every worker checks mHandler
     * before posting, so callbacks that arrive after this are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStop=true;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        // Clears every remaining message and callback, including codes 5 and 7, which the calls
        // above do not name.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        if (updataThread != null) {
            // shutdownNow interrupts running tasks and discards queued ones.
            updataThread.shutdownNow();
        }
        if (sourceThread != null) {
            sourceThread.shutdownNow();
        }
        if(reciver!=null){
            unregisterReceiver(reciver);
        }
    }

    /**
     * Rebuilds the source string from the broadcast's "source" list. Entries A/ua and B/ub give
     * "A-JallaVik-ua,B-JallaVik-ub," before the trailing comma is cut. The intent must carry that
     * list, because it is iterated without a null check.
     */
    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                isStop=true;
                String books = "";
                ArrayList<SourceInfo> source1 = intent.getParcelableArrayListExtra("source");
                for (SourceInfo source : source1) {
                    books += source.name + "-JallaVik-" + source.url + ",";
                }
                // An empty list clears the rows but leaves the saved source untouched.
                if (books.isEmpty()) {
                    sources.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                source = books.substring(0, books.lastIndexOf(","));
                bookInfo.setSource(source);
                Log.e("广播Source:", source);
                // Stores the new string, then reparses it after clearing the old rows.
                BookRepository.getInstance().saveBookInfo(bookInfo,true);
                sources.clear();
                adapter.notifyDataSetChanged();
                showSource();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        // Same rebuild as the receiver, for the list returned by the source manager opened with
        // request code 100.
        if(requestCode==100){
            String books = "";
            ArrayList<SourceInfo> source1 = data.getParcelableArrayListExtra("source");
            for (SourceInfo source : source1) {
                books += source.name + "-JallaVik-" + source.url + ",";
            }
            if (books.isEmpty()) {
                sources.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            source = books.substring(0, books.lastIndexOf(","));
            bookInfo.setSource(source);
            Log.e("广播Source:", source);
            BookRepository.getInstance().saveBookInfo(bookInfo,true);
            sources.clear();
            adapter.notifyDataSetChanged();
            showSource();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Clearing first matters because showSource appends to sources; without it every row
            // would appear twice.
            case R.id.tv_refresh:
                sources.clear();
                adapter.notifyDataSetChanged();
                showSource();
                break;
            case R.id.tv_right:
                // Passes the book and the current rows; the edited list comes back in
                // onActivityResult.
                Intent intent=new Intent(SourceActivity.this,BookSourceManegerActivity.class);
                intent.putExtra("book", bookInfo);
                intent.putParcelableArrayListExtra("sourceInfo", sources);
                startActivityForResult(intent,100);

                break;
            case R.id.tv_search:
                // Stops pending parse tasks and hides the check progress while the search dialog
                // shows. Only rules whose isCheck is set are searched.
                isStop = true;
                pb.setVisibility(View.GONE);
                tv_refresh.setText("检测网址");
                dialog.show();
                List<RuleInfo> rules = BookRepository.getInstance().getRules();
                List<RuleInfo> list=new ArrayList<>();
                for (RuleInfo rule : rules) {
                    if(rule.getIsCheck()){
                        list.add(rule);
                    }
                }
                search(list);
                break;
            case R.id.tv_zhuigeng:
                // Opens the follow-update settings without waiting for a result.
                Intent zhuigeng=new Intent(SourceActivity.this,ZhuiGengSetActivity.class);
                zhuigeng.putExtra("book",bookInfo);
                zhuigeng.putParcelableArrayListExtra("sourceInfo",sources);
                startActivity(zhuigeng);

                break;
        }

    }

    private void search(List<RuleInfo> books){
        sourceThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (RuleInfo rule : books) {
                        String searchUrl = rule.getSearchUrl();
                        String urlNew ="";
                        String stringCharset="";
                        if(searchUrl.contains("|")){
                            String[] split = searchUrl.split("\\|");
                            stringCharset=split[0];
                            urlNew=stringCharset+URLEncoder.encode(bookInfo.getName(), split[1]);
                        }else {
                            stringCharset=searchUrl;
                            urlNew=stringCharset+URLEncoder.encode(bookInfo.getName(), "utf-8");
                        }
                        Log.e("search_Url:",urlNew);
                        connect(rule,urlNew);
                    }
                    if(mHandler==null){
                        return;
                    }
                    mHandler.sendEmptyMessage(7);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts a hit as code 5 with the found book, and error() as code 6.
     */
    public void connect(RuleInfo ruleInfo2, String urlNew) {
        HttpClientUtil.search(ruleInfo2, urlNew, new HtmlInterFace<BookInfo>() {
            @Override
            public void sucesuess(BookInfo bookInfo1) {
                if(mHandler==null){
                    return;
                }
                Message message=new Message();
                message.what=5;
                message.obj= bookInfo1;
                mHandler.sendMessage(message);
            }

            @Override
            public void error() {
                if(mHandler==null){
                    return;
                }
                mHandler.sendEmptyMessage(6);
            }

            @Override
            public void error(String message) {

            }

            @Override
            public void dissmiss() {

            }
        });
    }


    /**
     * BookChapterView callback. A non-empty list is posted as code 1. An empty or null list still
     * posts code 2, so num keeps pace with size.
     */
    @Override
    public void sucesuess(List<BookChapterBean> bookChapterBeans, String bookId, String siteid) {
        if (bookChapterBeans!=null&&bookChapterBeans.size() > 0) {

            if(mHandler==null){
                return;
            }
            Message message=new Message();
            message.obj=bookChapterBeans;

            message.what=1;
            mHandler.sendMessage(message);
        }else{
            if(mHandler==null){
                return;
            }
            mHandler.sendEmptyMessage(2);
        }

    }

    /**
     * Posts the error text as code 2, and case 2 uses it to reset the row with that name.
     */
    @Override
    public void error(String message) {

        Message msg = new Message();
        msg.obj= message;
        msg.what=2;
        if(mHandler==null){
            return;
        }
        mHandler.sendMessage(msg);
    }


}

/*
 * Shows one book's detail page: its header (cover, name, author, update time, intro), a preview of
 * the first five chapters, and a drop-down of the sources the book can be read from. onInitView
 * splits the book's source string into parallel lists of source names, catalog URLs and info URLs.
 * getData then starts background threads that fetch the catalog and the book info. Results come
 * back to the main thread through mHandler: what 1 means info arrived, 5 or 6 means chapters
 * arrived, and 2 means a failure. When no stored RuleInfo matches the source site, the catalog is
 * fetched through HttpClientUtil.getBookChapterList with this activity as the BookChapterView, and
 * its sucesuess and error callbacks post to the same handler. Click handlers save the book, record
 * the reading position and start other screens, and onResume re-reads the stored copy to keep the
 * bookshelf and follow-updates labels in step.
 */
package com.jallavik.pocketbook.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.CategoryActivity;
import com.jallavik.pocketbook.activity.EditBookActivity;
import com.jallavik.pocketbook.activity.SourceActivity;
import com.jallavik.pocketbook.adapter.SourceNameAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookRecordBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.SortList;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.ReadDialog;
import com.jallavik.pocketbook.view.dialog.BookInfoErrorDialog;
import com.jallavik.pocketbook.view.dialog.ChapterDialog;
import com.jallavik.pocketbook.view.dialog.ShareDialog;
import com.jallavik.pocketbook.view.view.BookChapterView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements BookChapterView so the fallback chapter fetch can report back to this activity. The
 * static bookInfoActivity field holds the live instance from onInitView until onDestroy.
 */
public class BookInfoActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_img)
    SimpleDraweeView iv_img;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_updata)
    TextView tv_updata;
    @BindView(R.id.expandable_text)
    TextView tv_introl;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expTv;

    @BindView(R.id.tv_add_book)
    TextView tv_add_book;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_newChapter)
    TextView tv_newChapter;

    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.ll_add_book)
    LinearLayout ll_add_book;
    @BindView(R.id.ll_zhuigeng)
    LinearLayout ll_zhuigeng;
    @BindView(R.id.ll_read)
    LinearLayout ll_read;

    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.pb_top)
    ProgressBar pb_top;

    @BindView(R.id.lv_cate)
    MyListView lv_cate;
    @BindView(R.id.tv_chapter_num)
    TextView tv_chapter_num;
    @BindView(R.id.tv_source_num)
    TextView tv_source_num;
    @BindView(R.id.sv)
    ScrollView sv;

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.iv_right_1)
    ImageView iv_edit;
    @BindView(R.id.iv_right_2)
    ImageView iv_share;

    /**
     * Text of tv_source captured just before a source switch; tosetBook puts it back.
     */
    String sourceNameOld;
    private BookInfoErrorDialog mErrorDialog;
    /**
     * The book being shown. Click handlers, the loaders and onResume all read and mutate this one
     * object.
     */
    BookInfo book;
    /**
     * Gson deep copy of book taken before a source switch, so tosetBook can roll the switch back.
     */
    BookInfo bookOld;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;

    /**
     * Site key of the selected source. It is compared with RuleInfo.getSite() to pick the parsing
     * rule.
     */
    String sourceName;
    /**
     * Number of comma-separated source entries. It stays 1 when the source string has no comma.
     */
    int sourceNum = 1;
    /**
     * Full chapter list from the last successful load; book.setBookChapters points at it too.
     */
    List<BookChapterBean> list = new ArrayList<>();
    /**
     * The first (at most five) chapters of list, shown in lv_cate.
     */
    List<BookChapterBean> cateBeanList = new ArrayList<>();
    /**
     * Set after the first pre-draw pass, so the popup is built only once.
     */
    boolean hasMeasured = false;
    PopupWindow popupWindow;

    /**
     * sourceNames, cateUrls and infoUrls are parallel: index i in each describes the i-th source
     * entry. The popup's clicked position indexes all three, so they must stay the same length.
     */
    List<String> sourceNames = new ArrayList<>();
    List<String> cateUrls = new ArrayList<>();
    List<String> infoUrls = new ArrayList<>();

    CateListAdapter adapter;

    RefreshReciver reciver;
    public static BookInfoActivity bookInfoActivity;

    /**
     * The handler is built during construction on the main thread, so handleMessage runs there and
     * may touch views. Background callbacks post to it: what 1 carries a BookInfo, 5 and 6 carry
     * chapter lists, and 2 signals failure.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    pb_top.setVisibility(View.GONE);
                    // The local book shadows the field; only the views change here, and the field
                    // keeps its own object.
                    BookInfo book = (BookInfo) msg.obj;
                    book.bookId = BookInfoActivity.this.book.bookId;
                    // If a copy with the same name and author is already stored, that copy is
                    // shown instead, with only its update time taken from the freshly parsed info.
                    BookInfo oldBook = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                    if (oldBook != null) {
                        oldBook.setUpdataTime(book.getUpdataTime());
                        book = oldBook;
                    }
                    iv_img.setImageURI(book.img);
                    tv_name.setText(book.name);
                    tv_author.setText(book.author);
                    tv_updata.setText(book.updataTime);
                    tv_introl.setText("内容简介:" + book.introl);
                    break;
                }
                case 2:
                    pb_top.setVisibility(View.GONE);
                    ToastUtils.showSingleToast("解析失败");
                    // Created lazily and then reused, so repeated failures show the same dialog.
                    if (mErrorDialog == null) {
                        mErrorDialog = new BookInfoErrorDialog(BookInfoActivity.this);
                    }
                    mErrorDialog.show();
                    break;
                case 5:
                    pb_top.setVisibility(View.GONE);
                    pb.setVisibility(View.INVISIBLE);
                    // A fresh list replaces the old one. On an empty result the method returns
                    // before the chapter views or book's chapters are touched, so the previous
                    // preview stays on screen.
                    list = new ArrayList<>();
                    List<BookChapterBean> list_temp = (List<BookChapterBean>) msg.obj;
                    list.addAll(list_temp);
                    tv_refresh.setText("刷新目录");
                    if (list.size() == 0) {
                        return;
                    }
                    // The last element is treated as the newest chapter, so the list is expected
                    // in reading order.
                    tv_newChapter.setText("最新章节:" + list.get(list.size() - 1).getName());
                    tv_chapter_num.setText("显示所有章节(共" + list.size() + "章)");
                    book.setBookChapters(list);
                    cateBeanList = new ArrayList<>();
                    // num = min(size, 5). For example, 12 chapters give a 5-item preview, and 3
                    // chapters give all 3.
                    int num = 5;
                    if (list.size() >= 5) {
                        num = 5;
                    } else {
                        num = list.size();
                    }
                    for (int i = 0; i < num; i++) {
                        cateBeanList.add(list.get(i));
                    }
                    // The "show all chapters" entry is hidden below five chapters. With exactly 5
                    // it stays visible.
                    if (list.size() < 5) {
                        tv_chapter_num.setVisibility(View.GONE);
                    } else {
                        tv_chapter_num.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(cateBeanList);
                    adapter.notifyDataSetChanged();
                    // Nudges the scroll view down 20 px after the list height changes.
                    sv.smoothScrollTo(0, 20);
                    break;
                // Result of the fallback path (no matching rule). Unlike case 1, the stored copy,
                // if any, replaces the field book, and the header is refreshed before the
                // chapters.
                case 6:
                    list = new ArrayList<>();
                    pb_top.setVisibility(View.GONE);
                    pb.setVisibility(View.INVISIBLE);
                    tv_refresh.setText("刷新目录");
                    BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                    if (bookInfo != null) {
                        book = bookInfo;
                    }
                    // Concatenating "" turns a null field into the text "null" rather than passing
                    // null to the view.
                    iv_img.setImageURI(book.img + "");
                    tv_name.setText(book.getName() + "");
                    tv_author.setText(book.getAuthor() + "");
                    tv_updata.setText(book.getUpdataTime());
                    tv_introl.setText(book.getIntrol() + "");
                    List<BookChapterBean> list1 = (ArrayList<BookChapterBean>) msg.obj;
                    if (list1.size() == 0) {
                        return;
                    }

                    list.addAll(list1);
                    tv_newChapter.setText("最新章节:" + list.get(list.size() - 1).getName());
                    tv_chapter_num.setText("显示所有章节(共" + list.size() + "章)");
                    book.setBookChapters(list);
                    cateBeanList = new ArrayList<>();
                    // Keeps only indices 0 to 4, giving the same five-item preview as case 5.
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 5) {
                            cateBeanList.add(list.get(i));
                        }
                    }
                    if (list.size() < 5) {
                        tv_chapter_num.setVisibility(View.GONE);
                    } else {
                        tv_chapter_num.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(cateBeanList);
                    adapter.notifyDataSetChanged();
                    sv.smoothScrollTo(0, 20);
                    break;
            }
        }
    };


    /**
     * No presenter is used; the loading is done directly in this class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_info;
    }


    /**
     * Registers the receiver first, so onDestroy can always unregister it.
     */
    @Override
    protected void onInitView(Bundle bundle) {
        bookInfoActivity = this;
        reciver = new RefreshReciver();
        registerReceiver(reciver, new IntentFilter("refresh_book_list"));
        iv_back.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);

        // The book arrives as a Serializable extra named "book". It is replaced below by the
        // stored copy when one with the same name and author exists.
        book = (BookInfo) getIntent().getSerializableExtra("book");
        BookInfo infoByNameAuther = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        if (infoByNameAuther != null) {
            // Each source entry has the form name, separator, catalog URL and an optional info
            // URL. Entries from the incoming book whose name part is not found in the stored
            // source string are appended to it.
            if (book.getSource().contains(",")) {
                String[] split = book.getSource().split(",");
                for (String temp : split) {
                    String[] split1 = temp.split("-JallaVik-");
                    if (!infoByNameAuther.getSource().contains(split1[0])) {
                        infoByNameAuther.setSource(infoByNameAuther.getSource() + "," + temp);
                    }
                }
            } else {
                String[] split1 = book.source.split("-JallaVik-");
                if (!infoByNameAuther.getSource().contains(split1[0])) {
                    infoByNameAuther.setSource(infoByNameAuther.getSource() + "," + book.getSource());
                }
            }
            // The stored copy's source is then set to the incoming book's source string. The
            // entries offered in the source popup are therefore exactly the ones passed in.
            infoByNameAuther.setSource(book.getSource());
            Log.e("source:", infoByNameAuther.getSource());
            book = infoByNameAuther;
        }
        Log.e("book===", book.toString());
        // Example: "A<sep>c1<sep>i1,B<sep>c2" gives sourceNames [A, B], cateUrls [c1, c2],
        // infoUrls [i1, null] and sourceNum 2, with A selected.
        if (book.source.contains(",")) {
            String[] sours = book.source.split(",");
            sourceName = sours[0].split("-JallaVik-")[0];
            for (String s : sours) {
                String[] split1 = s.split("-JallaVik-");
                cateUrls.add(split1[1]);
                // Entries with only two parts get a null info URL, so the three lists keep the
                // same indices.
                if (split1.length > 2) {
                    infoUrls.add(split1[2]);
                } else {
                    infoUrls.add(null);
                }
                sourceNames.add(split1[0]);
            }
            sourceNum = sours.length;
        } else {
            String[] split = book.source.split("-JallaVik-");
            sourceName = split[0];
            cateUrls.add(split[1]);
            if (split.length > 2) {
                infoUrls.add(split[2]);
            } else {
                infoUrls.add(null);
            }
            sourceNames.add(sourceName);
        }
        // The first entry is the initial selection. An existing info URL is kept when the first
        // entry has none.
        book.site = sourceName;
        book.setCateUrl(cateUrls.get(0));
        if (infoUrls.get(0) != null) {
            book.setInfoUrl(infoUrls.get(0));
        }
        // Shows the rule's display name when a rule exists for the site, otherwise the raw site
        // key.
        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(sourceName);
        if (ruleInfo != null) {
            tv_source.setText(ruleInfo.getName());
        } else {
            tv_source.setText(sourceName);
        }
        tv_source_num.setText("书源(" + sourceNum + "):");
        adapter = new CateListAdapter(cateBeanList, this);
        lv_cate.setAdapter(adapter);
        setData(book);
        // Created empty here; its content and width are set in initPopuwindow once tv_source has
        // been measured.
        popupWindow = new PopupWindow();
        ViewTreeObserver vto = tv_source.getViewTreeObserver();
        // Before layout the measured width is 0. The first pre-draw pass has the real width, so
        // the popup is sized to match tv_source. The listener stays registered, but hasMeasured
        // makes later passes do nothing, and returning true lets drawing go on.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int mWidth = tv_source.getMeasuredWidth();
                    initPopuwindow(mWidth);
                    hasMeasured = true;
                }
                return true;
            }
        });
        getData();
    }


    /**
     * Starts the catalog load and then the info load. Each checks for a rule on its own; with no
     * rule for sourceName, both start the fallback chapter fetch.
     */
    private void getData() {
        parserCateList();
        htmlPaserInfo();
    }

    /**
     * The intro goes to expTv here, while the handler later writes into its inner tv_introl.
     */
    private void setData(BookInfo book) {
        iv_img.setImageURI(book.getImg());
        tv_name.setText(book.getName());
        tv_updata.setText(book.getUpdataTime());
        tv_author.setText(book.getAuthor() + "");
        expTv.setText(book.getIntrol() + "");
    }

    /**
     * Builds the source list with the same sourceNames list the click handler indexes. Focusable
     * plus outside-touchable makes a tap outside the popup close it.
     */
    private void initPopuwindow(int mWidth) {
        View view = getLayoutInflater().inflate(R.layout.popup_source, null);
        ListView lv = (ListView) view.findViewById(R.id.lv_source);
        SourceNameAdapter nameAdapter = new SourceNameAdapter(this, sourceNames);
        lv.setAdapter(nameAdapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(mWidth);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Snapshot taken before any field changes, so tosetBook can restore this exact
                // state.
                bookOld = modelA2B(book, BookInfo.class);
                sourceNameOld = tv_source.getText().toString();
                String site = (String) nameAdapter.getItem(position);
                sourceName = site;
                RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(site);
                if (ruleInfo != null) {
                    tv_source.setText(ruleInfo.getName());
                } else {
                    tv_source.setText(sourceName);
                }
                // The entry's info URL may be null, and a null one routes the switch to the
                // catalog-only branch below.
                if (infoUrls.size() > 0) {
                    book.setInfoUrl(infoUrls.get(position));
                }
                // The rule's book-info URL is split on "%id", and each piece is stripped from the
                // whole info URL. A "/" piece instead cuts the URL at a trailing slash, and only
                // when the URL ends in one. Each pass starts again from the info URL, so the value
                // left by the last piece is kept as bookId.
                if (ruleInfo != null && book.getInfoUrl() != null) {
                    String[] split = ruleInfo.getBookInfoUrl().split("%id");
                    for (String rule : split) {
                        if (rule.equals("/") && book.getInfoUrl().contains("/")) {
                            //后缀匹配
                            if (book.getInfoUrl().lastIndexOf("/") == book.getInfoUrl().length() - 1) {
                                book.bookId = book.getInfoUrl().substring(0, book.getInfoUrl().lastIndexOf("/"));
                            }
                        } else {
                            book.bookId = book.getInfoUrl().replace(rule, "");
                        }
                    }
                    book.setCateUrl(cateUrls.get(position));
                    book.site = sourceName;
                    // onResume is called directly to refresh the bookshelf and follow labels for
                    // the switched book. getData then reloads both catalog and info.
                    onResume();
                    getData();
                    popupWindow.dismiss();
                } else {
                    book.setCateUrl(cateUrls.get(position));
                    book.site = sourceName;
                    // Without a rule or an info URL, only the catalog is reloaded and the header
                    // keeps its current info.
                    onResume();
                    parserCateList();
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Sizes a chapter dialog to 80% of the screen width, centred. For example, a 1080 px wide
     * screen gives 864 px.
     */
    private void initChapterDialog(ChapterDialog chapterDialog) {
        Window dialogWindow = chapterDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        lp.gravity = Gravity.CENTER;
        //窗口居中
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }


    /**
     * Every button shares this activity's onClick. Only the chapter preview list gets its own item
     * listener.
     */
    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        tv_chapter_num.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        tv_paixu.setOnClickListener(this);
        tv_source.setOnClickListener(this);
        ll_read.setOnClickListener(this);
        ll_add_book.setOnClickListener(this);
        ll_zhuigeng.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        lv_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click before any chapter load has succeeded.
                if (list == null || list.size() == 0) {
                    ToastUtils.showSingleToast("解析失败");
                    return;
                }
                // While "isRead" is false, a ReadDialog is shown first. Its tv_quanwang button
                // stores the checkbox state, so ticking it skips the dialog on later taps.
                boolean isRead = (boolean) SharedPreferencesUtil.getInstance().getBoolean("isRead", false);
                if (!isRead) {
                    ReadDialog readDialog = new ReadDialog(BookInfoActivity.this);
                    readDialog.show();
                    readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            readDialog.dismiss();
                            SharedPreferencesUtil.getInstance().putBoolean("isRead", readDialog.cb.isChecked());
                            // An empty (not null) author sends the user to EditBookActivity with
                            // request code 100 instead. The edited book comes back through
                            // onActivityResult.
                            if (book.getAuthor() != null && book.getAuthor().equals("")) {
                                Intent intent = new Intent(BookInfoActivity.this, EditBookActivity.class);
                                intent.putExtra("book", book);
                                startActivityForResult(intent, 100);
                                readDialog.dismiss();
                                return;
                            }
                            // The book must be stored to have an id for the reading record. The
                            // record saves the tapped row as the chapter position with 0 as the
                            // third value, then the reader opens by name and author.
                            BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                            if (bookInfo == null) {
                                BookRepository.getInstance().saveBookInfo(book, true);
                                bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                            }
                            BookRepository.getInstance().saveBookRecord(new BookRecordBean(bookInfo.getId() + "", position, 0, bookInfo.getSite()));
                            BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
                        }
                    });
                } else {
                    if (book.getAuthor() != null && book.getAuthor().equals("")) {
                        Intent intent = new Intent(BookInfoActivity.this, EditBookActivity.class);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 100);
                        return;
                    }
                    BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                    if (bookInfo == null) {
                        BookRepository.getInstance().saveBookInfo(book, true);
                        bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                    }
                    BookRepository.getInstance().saveBookRecord(new BookRecordBean(bookInfo.getId() + "", position, 0, bookInfo.getSite()));
                    BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
                }
            }
        });
    }

    /**
     * 解析书的简介
     */
    private void htmlPaserInfo() {
        pb_top.setVisibility(View.VISIBLE);
        List<RuleInfo> ruleInfos = BookRepository.getInstance().getRules();
        RuleInfo ruleInfo = null;
        for (RuleInfo info : ruleInfos) {
            if (info.getSite() != null && info.getSite().equals(sourceName)) {
                ruleInfo = info;
                break;
            }
        }
        if (ruleInfo == null) {
            new Thread() {
                @Override
                public void run() {
                    parserCateListByJSoup(sourceName, book.getCateUrl());
                }
            }.start();
            return;
        }
        // getUrlRule holds alternative regexes separated by "|". Each is tried against the catalog
        // URL, and the first whose group 1 is found becomes bookId. For example,
        // "book/(\\d+)/|b(\\d+)" against ".../book/123/" gives "123" from the first alternative.
        String getUrlRule = ruleInfo.getGetUrlRule();
        String[] ruleArr = getUrlRule.split("\\|");
        if (ruleArr != null && ruleArr.length > 0) {
            boolean isGet = false;
            for (String rule : ruleArr) {
                Log.e("书号规则:", rule);
                Pattern pattern = Pattern.compile(rule);
                Matcher matcher2 = pattern.matcher(book.getCateUrl());
                // groupCount counts the capture groups in the pattern itself, whatever the input.
                // A pattern with no group cannot yield a book id, so the error dialog is shown and
                // the loop stops.
                int count = matcher2.groupCount();
                if (count > 0) {
                    if (matcher2.find()) {
                        Log.e("找到书号:", matcher2.group(1));
                        book.setBookId(matcher2.group(1));
                        isGet = true;
                    }
                    if (isGet) {
                        break;
                    }
                } else {
                    if (mErrorDialog == null) {
                        mErrorDialog = new BookInfoErrorDialog(BookInfoActivity.this);
                    }
                    mErrorDialog.show();
                    pb.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        } else {
            Pattern pattern = Pattern.compile(ruleInfo.getGetUrlRule());
            Matcher matcher2 = pattern.matcher(book.getCateUrl());
            int count = matcher2.groupCount();
            if (count > 0) {
                if (matcher2.find()) {
                    Log.e("找到书号:", matcher2.group(1));
                    book.setBookId(matcher2.group(1));
                }
            }
        }
        Log.e("bookId====", book.bookId);
        // Read before the thread starts, so the request uses the info URL selected at this moment.
        String urlStr = book.getInfoUrl();
        RuleInfo finalRuleInfo = ruleInfo;
        new Thread() {
            @Override
            public void run() {
                HttpClientUtil.getInfo(finalRuleInfo, urlStr, book, new HtmlInterFace<BookInfo>() {
                    @Override
                    public void sucesuess(BookInfo obj) {
                        // The parsed object gets this book's source and id, so the handler's copy
                        // keeps the current source list.
                        obj.source=book.source;
                        obj.bookId=book.bookId;
                        Message message = new Message();
                        message.what = 1;
                        message.obj = obj;
                        // mHandler is nulled in onDestroy, and this check drops results that
                        // arrive after the activity is gone.
                        if (mHandler != null) {
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void error(String e) {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            }
        }.start();
    }

    /**
     * Fallback fetch for sites without a rule. Its result returns through this activity's
     * sucesuess or error callbacks.
     */
    private void parserCateListByJSoup(String sourceName, String url) {
        HttpClientUtil.getBookChapterList(url, false, false, 2, book.getName(), sourceName, book.getAuthor(), this);
    }

    /**
     * 解析目录
     */
    private void parserCateList() {
        pb.setVisibility(View.VISIBLE);
        tv_refresh.setText("刷新目录中");
        List<RuleInfo> ruleInfos = BookRepository.getInstance().getRules();

        RuleInfo ruleInfo = null;
        for (RuleInfo info : ruleInfos) {
            if (info.getSite() != null && info.getSite().equals(sourceName)) {
                ruleInfo = info;
                break;
            }
        }
        if (ruleInfo == null) {
            new Thread() {
                @Override
                public void run() {
                    // Only in this fallback thread is a ClassCastException caught, and it is just
                    // printed.
                    try {
                        parserCateListByJSoup(sourceName, book.getCateUrl());
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            return;
        }
        String getUrlRule = ruleInfo.getGetUrlRule();
        String[] ruleArr = getUrlRule.split("\\|");
        if (ruleArr != null && ruleArr.length > 0) {
            boolean isGet = false;
            for (String rule : ruleArr) {
                Log.e("书号规则:", rule);
                Pattern pattern = Pattern.compile(rule);
                Matcher matcher2 = pattern.matcher(book.getCateUrl());
                int count = matcher2.groupCount();
                if (count > 0) {
                    if (matcher2.find()) {
                        Log.e("找到书号:", matcher2.group(1));
                        book.setBookId(matcher2.group(1));
                        isGet = true;
                    }
                    if (isGet) {
                        break;
                    }
                } else {
                    if (mErrorDialog == null) {
                        mErrorDialog = new BookInfoErrorDialog(BookInfoActivity.this);
                    }
                    mErrorDialog.show();
                    pb.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        } else {
            Pattern pattern = Pattern.compile(ruleInfo.getGetUrlRule());
            Matcher matcher2 = pattern.matcher(book.getCateUrl());
            int count = matcher2.groupCount();
            if (count > 0) {
                if (matcher2.find()) {
                    Log.e("找到书号:", matcher2.group(1));
                    book.setBookId(matcher2.group(1));
                }
            }
        }
        String urlStr = book.getCateUrl();
        RuleInfo finalRuleInfo = ruleInfo;
        new Thread() {
            @Override
            public void run() {
                // A successful load posts what 5, and both error callbacks post what 2, so any
                // failure shows the error dialog.
                HttpClientUtil.showCatalog(book, finalRuleInfo, urlStr, new HtmlInterFace<List<BookChapterBean>>() {
                    @Override
                    public void sucesuess(List<BookChapterBean> obj) {
                        if (mHandler == null) {
                            return;
                        }
                        Message message = new Message();
                        message.what = 5;
                        message.obj = obj;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void error() {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void error(String e) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            }
        }.start();
    }

    /**
     * Most actions that save or open the book first send a book with an empty author to
     * EditBookActivity (request code 100).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_1: {
                Intent intent = new Intent(this, EditBookActivity.class);
                intent.putExtra("book", book);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.iv_right_2:
                new ShareDialog(this).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set: {
                Intent intent1 = new Intent(BookInfoActivity.this, SourceActivity.class);
                intent1.putExtra("book", book);
                startActivity(intent1);
                break;
            }
            // Reloads only the catalog; the book info is not fetched again.
            case R.id.ll_refresh:
                parserCateList();
                break;
            case R.id.ll_read:
                boolean isRead = (boolean) SharedPreferencesUtil.getInstance().getBoolean("isRead", false);
                if (!isRead) {
                    ReadDialog readDialog = new ReadDialog(this);
                    readDialog.show();
                    readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            readDialog.dismiss();
                            SharedPreferencesUtil.getInstance().putBoolean("isRead", readDialog.cb.isChecked());
                            if (book.getAuthor() != null && book.getAuthor().equals("")) {
                                readDialog.dismiss();
                                Intent intent = new Intent(BookInfoActivity.this, EditBookActivity.class);
                                intent.putExtra("book", book);
                                startActivityForResult(intent, 100);
                                return;
                            }
                            // The button is disabled around the save and launch and re-enabled
                            // straight after, since startActivity returns without waiting.
                            ll_read.setClickable(false);
                            BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                            if (bookInfo == null) {
                                BookRepository.getInstance().saveBookInfo(book, true);
                            }
                            // Unlike a tap on a preview chapter, no reading record is saved here.
                            BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
                            ll_read.setClickable(true);
                        }
                    });
                } else {
                    if (book.getAuthor() != null && book.getAuthor().equals("")) {
                        Intent intent1 = new Intent(BookInfoActivity.this, EditBookActivity.class);
                        intent1.putExtra("book", book);
                        startActivityForResult(intent1, 100);
                        return;
                    }
                    ll_read.setClickable(false);
                    BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                    if (bookInfo == null) {
                        BookRepository.getInstance().saveBookInfo(book, true);
                    }
                    BookChapterActivity.startActivity(this, book.getName(), book.getAuthor(), false);
                    ll_read.setClickable(true);
                }
                break;
            // Toggles bookshelf membership. A book not yet stored is saved as collected with its
            // chapters. A stored, collected book is deleted and loses follow too. A stored,
            // uncollected one is marked collected.
            case R.id.ll_add_book:
                if (book.getAuthor() != null && book.getAuthor().equals("")) {
                    Intent intent1 = new Intent(BookInfoActivity.this, EditBookActivity.class);
                    intent1.putExtra("book", book);
                    startActivityForResult(intent1, 100);
                    return;
                }
                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                if (bookInfo == null) {
                    book.setIsCollected(true);
                    BookRepository.getInstance().saveBookInfo(book, true);
                    BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                    tv_add_book.setText("移除书架");
                } else {
                    if (bookInfo.isCollected()) {
                        book.setIsCollected(false);
                        book.setZhuigeng(false);
                        BookRepository.getInstance().deleteBookInfo(this, bookInfo.getId());
                        BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                        tv_add_book.setText("加入书架");
                        tv_zhuigeng.setText("加入追更");
                    } else {
                        book.setIsCollected(true);
                        BookRepository.getInstance().saveBookInfo(book, true);
                        tv_add_book.setText("移除书架");
                    }
                }
                BookUtils.toUpdataByLocal(this, false);
                break;
            // Following implies collecting, so turning follow on also sets collected. Turning it
            // off keeps the book on the shelf.
            case R.id.ll_zhuigeng:
                if (book.getAuthor() != null && book.getAuthor().equals("")) {
                    Intent intent1 = new Intent(BookInfoActivity.this, EditBookActivity.class);
                    intent1.putExtra("book", book);
                    startActivityForResult(intent1, 100);
                    return;
                }
                BookInfo bookInfo2 = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                if (bookInfo2 == null) {
                    book.setIsCollected(true);
                    book.setZhuigeng(true);
                    BookRepository.getInstance().saveBookInfo(book, true);
                    BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                    tv_zhuigeng.setText("取消追更");
                    tv_add_book.setText("移除书架");
                } else {
                    if (bookInfo2.isZhuigeng()) {
                        book.setZhuigeng(false);
                        BookRepository.getInstance().saveBookInfo(book, true);
                        BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                        tv_zhuigeng.setText("加入追更");
                    } else {
                        book.setIsCollected(true);
                        book.setZhuigeng(true);
                        BookRepository.getInstance().saveBookInfo(book, true);
                        BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                        tv_zhuigeng.setText("取消追更");
                        tv_add_book.setText("移除书架");
                    }
                }
                BookUtils.toUpdataByLocal(this, false);
                break;
            case R.id.tv_source:
                showPopupWindow(v);
                break;
            // The book and full chapter list are saved before CategoryActivity starts. "type" is 1
            // for a site with no rule (fallback parsing) and 0 otherwise.
            case R.id.tv_chapter_num:
                if (adapter.getList() == null || adapter.getList().size() == 0) {
                    ToastUtils.showSingleToast("解析失败");
                    return;
                }
                if (book.getAuthor() != null && book.getAuthor().equals("")) {
                    Intent intent1 = new Intent(BookInfoActivity.this, EditBookActivity.class);
                    intent1.putExtra("book", book);
                    startActivityForResult(intent1, 100);
                    return;
                }
                //查看所有目录
                BookRepository.getInstance().saveBookInfo(book, true);
                BookRepository.getInstance().saveBookChaptersWithAsync(list);

                Intent intent1 = new Intent(this, CategoryActivity.class);
                intent1.putExtra("bookId", book.getBookId());
                intent1.putExtra("sistid", book.getSite());
                intent1.putExtra("title", book.getName());
                intent1.putExtra("className", BookInfoActivity.class.getName());
                if (BookRepository.getInstance().getRuleInfo(book.getSite()) == null) {
                    intent1.putExtra("type", 1);
                } else {
                    intent1.putExtra("type", 0);
                }
                intent1.putExtra("url", book.getCateUrl());
                intent1.putExtra("source", book.getSource());
                intent1.putExtra("name", book.getName());
                intent1.putExtra("autrol", book.getAuthor());
                startActivity(intent1);
                break;
            // Sorts once. The "已排序" label blocks a second sort until the activity is recreated.
            case R.id.tv_paixu:
                if (adapter.getList() == null || adapter.getList().size() == 0) {
                    ToastUtils.showSingleToast("解析失败");
                    return;
                }
                if (tv_paixu.getText().equals("已排序")) {
                    return;
                }
                cateBeanList = new SortList().sortList(cateBeanList);
                list = new SortList().sortList(list);
                adapter.notifyDataSetChanged();
                tv_paixu.setText("已排序");
                break;
        }
    }

    /**
     * Toggles the popup 10 px below the anchor view.
     */
    private void showPopupWindow(View v) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v, 0, 10);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Syncs the in-memory flags with the stored copy: no stored copy means neither collected nor
     * followed. A followed book is also shown as on the shelf, and the status bar is made
     * transparent with mViewBar as its spacer.
     */
    @Override
    public void onResume() {
        super.onResume();
        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        if (bookInfo == null) {
            book.setIsCollected(false);
            book.setZhuigeng(false);
            book.setIsUpdate(false);
            tv_zhuigeng.setText("加入追更");
            tv_add_book.setText("加入书架");
        } else {
            book.setIsUpdate(bookInfo.getIsUpdate());
            if (bookInfo.isCollected()) {
                book.setIsCollected(true);
                tv_add_book.setText("移除书架");
            } else {
                book.setIsCollected(false);
                tv_add_book.setText("加入书架");
            }
            if (bookInfo.isZhuigeng()) {
                book.setIsCollected(true);
                book.setZhuigeng(true);
                tv_add_book.setText("移除书架");
                tv_zhuigeng.setText("取消追更");
            } else {
                book.setZhuigeng(false);
                tv_zhuigeng.setText("加入追更");
            }
        }
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
        ImmersionBar.setStatusBarView(this, mViewBar);
    }

    /**
     * Clears the static reference, drops pending messages and nulls mHandler. Background callbacks
     * check for null, so late results are dropped rather than touching dead views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bookInfoActivity = null;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler.removeMessages(5);
        mHandler.removeMessages(6);
        mHandler = null;
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    public class RefreshReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    /**
     * Opens the reader at the given chapter position and jump value, storing the book first if
     * needed so it has an id.
     */
    public void openBook(int position, int jump) {
        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        if (bookInfo == null) {
            BookRepository.getInstance().saveBookInfo(book, true);
            bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        }
        BookRepository.getInstance().saveBookRecord(new BookRecordBean(bookInfo.getId() + "", position, jump, bookInfo.getSite()));
        BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
    }

    /**
     * Shows the source popup anchored under the source-count label instead of the source name.
     */
    public void toOpenPop() {
        showPopupWindow(tv_source_num);
    }

    /**
     * Rolls back a source switch: restores the snapshot taken in the popup click, saves it and
     * restores the old label. If no snapshot exists, the current book is saved unchanged.
     */
    public void tosetBook() {
        if (bookOld != null) {
            book = bookOld;
        }
        if (book != null) {
            BookRepository.getInstance().saveBookInfo(book, true);
        }
        tv_source.setText(sourceNameOld);
    }

    /**
     * BookChapterView callback from the fallback fetch. A non-empty list posts what 6, while an
     * empty or null list posts what 2.
     */
    @Override
    public void sucesuess(List<BookChapterBean> obj, String url, String from) {
        if (obj != null && obj.size() > 0) {
            if (mHandler == null) {
                return;
            }
            android.os.Message message = new android.os.Message();
            message.obj = obj;
            message.what = 6;
            mHandler.sendMessage(message);
        } else if (mHandler != null) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void error(String e) {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Request code 100 is EditBookActivity. Result code 200 returns the edited book, which
     * replaces the field; only the header views are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 100 && resultCode == 200) {
            book = (BookInfo) data.getSerializableExtra("book");
            tv_name.setText(book.getName() + "");
            tv_author.setText(book.getAuthor() + "");
            tv_updata.setText(book.getUpdataTime());
            tv_introl.setText(book.getIntrol() + "");
        }
    }

    /**
     * Deep copy through a Gson JSON round trip. Any exception gives null, so bookOld can stay null
     * and tosetBook then keeps the current book.
     */
    public static <B> B modelA2B(Object a, Class<B> cls) {
        Gson parser = new Gson();
        try {
            return parser.fromJson(parser.toJson(a), cls);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Shows the user's bookshelf: collected online books fill the list adapter, while footer rows show
 * counts for the local, isSm and isYf groups and are hidden when their group is empty. A refresh
 * either asks BookListPresenter for the logged-in user's books, or, with no user, regroups books
 * stored in BookRepository and sends the collected ids to getBook2. Presenter results arrive
 * through the BookListView callbacks showBook, showBook2, showBook3 and noData. Each of the last
 * three re-reads the repository, regroups it with the same rules and then updates the footer and
 * the list. SplashPresenter callbacks pass site lists and chapter rules to SiteRuleManager and
 * news titles to the header text.
 */
package com.jallavik.pocketbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.LocalBookActivity;
import com.jallavik.pocketbook.activity.LockActivity;
import com.jallavik.pocketbook.activity.LookActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.SetLockActivity;
import com.jallavik.pocketbook.activity.SmBookActivity;
import com.jallavik.pocketbook.activity.TypeActivity;
import com.jallavik.pocketbook.activity.YfBookActivity;
import com.jallavik.pocketbook.adapter.BookAdapter;
import com.jallavik.pocketbook.base.BaseFragment;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.ChapterRule;
import com.jallavik.pocketbook.bean.Lock;
import com.jallavik.pocketbook.bean.News;
import com.jallavik.pocketbook.bean.SearchSource;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.manager.SiteRuleManager;
import com.jallavik.pocketbook.present.booklist.BookListPresenter;
import com.jallavik.pocketbook.present.booklist.BookListView;
import com.jallavik.pocketbook.present.splash.SplashPresenter;
import com.jallavik.pocketbook.present.splash.SplashView;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.view.dialog.BookDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookListFragment extends BaseFragment implements View.OnClickListener ,OnRefreshListener, BookListView,SplashView {
    /**
     * Static handle set in getLayoutId and cleared in onDestroy, so other code can reach the live
     * fragment. It is null before the layout is requested and after destruction.
     */
    public static BookListFragment instance = null;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.btn_add)
    RelativeLayout btnToAdd;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.vertical_switch_textview)
    TextView vertical_switch_textview;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.tv_add_empty)
    TextView tv_add_empty;

    /**
     * Footer rows and count labels that have no annotations: bindFooterViews fills them from the
     * footer inflated in initAdapter, so they stay null until init has run.
     */
    LinearLayout smLayout,addLayout,localLayout,yfLayout;
    /**
     * Holds only the collected online books (returnlist1); the other groups appear only as footer
     * counts.
     */
    BookAdapter adapter;
    TextView smCountText,yfCountText,localCountText;
    SplashPresenter splashPresenter;
    BookListPresenter bookListPresenter;

    public BookDialog bookDialog;

    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;

    @Override
    protected int getLayoutId() {
        // Registers this fragment as the static instance as soon as the base class asks for the
        // layout.
        instance = this;
        return R.layout.fragment_book_list;
    }

    private static final int REQUEST_CODE = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both presenters report back through this fragment's BookListView and SplashView methods.
        splashPresenter = new SplashPresenter(this);
        bookListPresenter = new BookListPresenter(this);
        splashPresenter.getGg();
        bookDialog = new BookDialog(getActivity());
        // initAdapter must run here because it binds the footer views that setListeners and the
        // refresh callbacks use.
        initAdapter();
    }

    @Override
    public void onRefresh() {
        // Each pull re-fetches site sources and the search URL before reloading the shelf.
        splashPresenter.getSource();
        loadSearchSource();
        // A logged-in user's shelf comes from the server; otherwise the shelf is rebuilt from
        // books saved in BookRepository.
        if (BookRepository.getInstance().getUser() != null) {
            bookListPresenter.getBook(BookRepository.getInstance().getUser().getUserid());
        }else {
            List<Book> booklist = BookRepository.getInstance().getCollBooks();
            // With nothing stored, no request is made, so the empty view is shown and the spinner
            // stopped at once.
            if (booklist.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                adapter.setBooks(booklist);
                swipeToLoadLayout.setRefreshing(false);
            }else {
                List<Book>returnlist1 = new ArrayList<>();
                List<Book>returnlist2 = new ArrayList<>();
                List<Book>returnlist3 = new ArrayList<>();
                List<Book>returnlist4 = new ArrayList<>();
                // Grouping rule shared by every refresh path. A remote book goes to returnlist4 if
                // isYf, else to returnlist3 if isSm, else to returnlist1 if collected, and is
                // skipped otherwise. A local book goes to returnlist3 if isSm, else to
                // returnlist2. Example: a remote book with both isYf and isSm true lands only in
                // returnlist4.
                for (Book book : booklist) {
                    if (!book.isLocal()) {
                        if (book.getIsYf()) {
                            returnlist4.add(book);
                        } else if (book.getIsSm()) {
                            returnlist3.add(book);
                        } else if (book.isCollect) {
                            returnlist1.add(book);
                        }
                    }else {
                        if (book.getIsSm()) {
                            returnlist3.add(book);
                        }else {
                            returnlist2.add(book);
                        }
                    }

                }

                // All four groups are empty when every stored book was skipped, for example remote
                // books that are neither collected, isYf nor isSm.
                if (returnlist1.size() == 0  && returnlist3.size() == 0 && returnlist2.size() == 0 && returnlist4.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                }else {
                    // Each footer row is hidden when its group is empty; returnlist1 has no footer
                    // row because it fills the list itself.
                    if (returnlist3.size() == 0) {
                        smLayout.setVisibility(View.GONE);
                    }else {
                        smLayout.setVisibility(View.VISIBLE);
                    }

                    if (returnlist2.size() == 0) {
                        localLayout.setVisibility(View.GONE);
                    }else {
                        localLayout.setVisibility(View.VISIBLE);
                    }

                    if (returnlist4.size() == 0) {
                        yfLayout.setVisibility(View.GONE);
                    }else {
                        yfLayout.setVisibility(View.VISIBLE);
                    }

                    localCountText.setText(returnlist2.size()+"本书");
                    smCountText.setText(returnlist3.size()+"本书");
                    yfCountText.setText(returnlist4.size()+"本书");

                    ll_empty.setVisibility(View.GONE);
                    // Builds the comma-joined id list for getBook2. When an update source other
                    // than empty or 任意网站 is set, each id carries its site as id|siteid. Example:
                    // books 12 on site 3 and 15 on site 7 give 12|3,15|7 with a trailing comma,
                    // which the step below removes. Without a source the result is 12,15.
                    StringBuffer booksStr = new StringBuffer();
                    for (Book book : returnlist1) {
                        if (ReadSettingManager.getInstance().getUpdataSource() != null && !ReadSettingManager.getInstance().getUpdataSource().equals("") && !ReadSettingManager.getInstance().getUpdataSource().equals("任意网站")) {
                            booksStr.append(book.id).append("|").append(book.getSiteid()).append(",");
                        }else {
                            booksStr.append(book.id).append(",");
                        }
                    }


                    // The buffer is non-empty only when returnlist1 had at least one book.
                    // Otherwise there is nothing to check remotely, so the list is shown directly
                    // and the spinner stopped here.
                    if (booksStr.length() > 0 && booksStr.toString().contains(",")) {
                        booksStr.deleteCharAt(booksStr.lastIndexOf(","));
                        String booksStr2 = booksStr.toString();
                        bookListPresenter.getBook2(booksStr2);

                    }else {
                        adapter.setBooks(returnlist1);
                        ll_empty.setVisibility(View.GONE);
                        swipeToLoadLayout.setRefreshing(false);
                    }

                }
            }


        }

    }

    /**
     * Builds the first view of the shelf synchronously from stored books, before any network
     * result, using the same grouping as onRefresh.
     */
    private void initAdapter(){
        View header3 = getActivity().getLayoutInflater().inflate(R.layout.foot_booklist, null);
        // Must come before the grouping below, which writes into the footer rows and count labels
        // that this binds.
        bindFooterViews(header3);
        List<Book> booklist = BookRepository.getInstance().getCollBooks();
        List<Book>returnlist1 = new ArrayList<>();
        List<Book>returnlist2 = new ArrayList<>();
        List<Book>returnlist3 = new ArrayList<>();
        List<Book>returnlist4 = new ArrayList<>();
        for (Book book : booklist) {
            MyLog.e("book====2==="+book.toString());

            if (!book.isLocal()) {
                if (book.getIsYf()) {
                    returnlist4.add(book);
                } else if (book.getIsSm()) {
                    returnlist3.add(book);
                } else if (book.isCollect) {
                    returnlist1.add(book);
                }
            }else {
                if (book.getIsSm()) {
                    returnlist3.add(book);
                }else {
                    returnlist2.add(book);
                }
            }

        }

        if (booklist.size() == 0 || (returnlist1.size() == 0 && returnlist3.size() == 0 && returnlist2.size() == 0 && returnlist4.size() == 0)) {
            ll_empty.setVisibility(View.VISIBLE);
        }else {
            if (returnlist3.size() == 0) {
                smLayout.setVisibility(View.GONE);
            }else {
                smLayout.setVisibility(View.VISIBLE);
            }

            if (returnlist2.size() == 0) {
                localLayout.setVisibility(View.GONE);
            }else {
                localLayout.setVisibility(View.VISIBLE);
            }

            if (returnlist4.size() == 0) {
                yfLayout.setVisibility(View.GONE);
            }else {
                yfLayout.setVisibility(View.VISIBLE);
            }

            // Each label is the group size followed by 本书; for example, three local books show
            // 3本书.
            localCountText.setText(returnlist2.size()+"本书");
            smCountText.setText(returnlist3.size()+"本书");
            yfCountText.setText(returnlist4.size()+"本书");
            ll_empty.setVisibility(View.GONE);
        }

        // The adapter is created with returnlist1 even when the empty view is shown; later
        // refreshes replace its data through setBooks.
        adapter = new BookAdapter(getActivity(), returnlist1);
        lv_data.setAdapter(adapter);
        // The footer holding the add row and the group rows scrolls with the list, below the
        // collected books.
        lv_data.addFooterView(header3);

        // Switches to the refreshing state 100 ms later through the layout's message queue, rather
        // than inside init.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
    }

    /**
     * Looks the views up inside the footer view passed in, not the fragment root. Each field is
     * null if its id is absent from that footer layout.
     */
    private void bindFooterViews(View view){
        addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
        smLayout = (LinearLayout) view.findViewById(R.id.ll_sm);
        localLayout = (LinearLayout) view.findViewById(R.id.ll_local);
        yfLayout = (LinearLayout) view.findViewById(R.id.ll_yf);
        smCountText = (TextView) view.findViewById(R.id.tv_sm);
        yfCountText = (TextView) view.findViewById(R.id.tv_yf);
        localCountText = (TextView) view.findViewById(R.id.tv_local);

    }

    /**
     * Initial titles that getNews clears and replaces with titles from the server.
     */
    ArrayList<String> newsTitles = new ArrayList<>(Arrays.asList("口袋搜书正式上线拉！",
            "口袋搜书仅为您提供搜索引擎服务，请您支持正版！"));
    @Override
    protected void setListeners() {
        swipeToLoadLayout.setOnRefreshListener(this);

        btnToAdd.setOnClickListener(this);
        tv_add_empty.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        smLayout.setOnClickListener(this);
        localLayout.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu through the static MainActivity handle, so the host must be that
                // activity with its static field set.
                MainActivity.mainActivity.openMenu();
            }
        });

        yfLayout.setOnClickListener(this);

        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Pull-to-refresh is enabled only while the list sits at its very top, so a pull
                // made partway down the list scrolls instead of refreshing.
                if (isListViewAtTop(lv_data)) {

                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.tv_add_empty:
                startActivity(new Intent(getActivity(), TypeActivity.class));
                break;
            case R.id.ll_add:
                startActivity(new Intent(getActivity(), TypeActivity.class));
                break;
            case R.id.ll_sm:
                // Only the isSm, local and iv_right targets close the main menu first; the add and
                // isYf targets leave it as it is.
                MainActivity.mainActivity.cancelMenu();
                // When the isSm preference is true, the isSm shelf is guarded. With no stored Lock
                // the user goes to SetLockActivity, otherwise to LockActivity, both with type 0.
                // When it is false, SmBookActivity opens directly.
                boolean isSe = SharedPreferencesUtil.getInstance().getBoolean("isSm", false);
                if (isSe) {
                    Lock lock = BookRepository.getInstance().getLock();
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    if (lock == null) {
                        intent.setClass(getActivity(),SetLockActivity.class);
                    }else {
                        intent.setClass(getActivity(), LockActivity.class);
                    }
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(), SmBookActivity.class));
                }

                break;
            case R.id.ll_local:
                MainActivity.mainActivity.cancelMenu();
                startActivity(new Intent(getActivity(), LocalBookActivity.class));
                break;
            case R.id.iv_right:
                MainActivity.mainActivity.cancelMenu();
                startActivity(new Intent(getActivity(), LookActivity.class));
                break;
            case R.id.ll_yf:
                startActivity(new Intent(getActivity(), YfBookActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getSource(List<Site> data) {
        SiteRuleManager.setSites(data);
    }

    @Override
    public void getRule(List rule) {
        SiteRuleManager.setChapterRules(rule);
    }

    @Override
    public void getNews(List<News> data) {
        newsTitles.clear();
        for (News news : data) {
            newsTitles.add(news.title);
        }
        if (!newsTitles.isEmpty()) {
            vertical_switch_textview.setText(newsTitles.get(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter and the static handle, so neither keeps pointing at the destroyed
        // fragment.
        splashPresenter = null;
        instance = null;
    }

    /**
     * Lets other code, for example through the static instance, start the refreshing state from
     * outside.
     */
    public void startRefresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. For request 1000, each path in the paths extra is
        // shown in its own short toast.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 1000) {
            List<String> paths = data.getStringArrayListExtra("paths");
            for (String path : paths) {
                Toast.makeText(getActivity(), path, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void showBook(List<Book> booklist) {
        StringBuffer booksStr = new StringBuffer();
        for (Book book : booklist) {
            book.id = book.novel.getId() ;
            book.setSiteid(book.source.getSiteid());
            book.novel_name = book.novel.getName();
            book.novel_cover = book.novel.getCover();
            book.setInitial(book.novel.getInitial());

            if (book.last != null) {
                book.last_time = book.last.time;
                book.last_name = book.last.name;
            }else {
                book.last_time = "";
                book.last_name = "";
            }
            book.isCollect = true;
            // Insert-or-replace overwrites any stored row with the same key, so repeated refreshes
            // update books instead of adding new ones.
            BookRepository.getInstance().getmBookDao().insertOrReplaceInTx(book);
            // Uses the same id or id|siteid format as onRefresh.
            if (ReadSettingManager.getInstance().getUpdataSource() != null && !ReadSettingManager.getInstance().getUpdataSource().equals("") && !ReadSettingManager.getInstance().getUpdataSource().equals("任意网站")) {
                booksStr.append(book.id).append("|").append(book.getSiteid()).append(",");
            }else {
                booksStr.append(book.id).append(",");
            }
        }
        if (booksStr.length() > 0 && booksStr.toString().contains(",")) {
            booksStr.deleteCharAt(booksStr.lastIndexOf(","));
            String booksStr2 = booksStr.toString();
            bookListPresenter.getBook2(booksStr2);

        }else {
            // An empty server shelf shows the empty view and stops the spinner without touching
            // the adapter.
            ll_empty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(false);
        }

    }

    @Override
    public void showBook2(List<Book> bookUrlList2) {
        for (Book book1 : bookUrlList2) {
            Book book2 = BookRepository.getInstance().getCollBook(book1.getId());
            book2.setIsCollect(true);
            if (book2.getLast_name() != null && book1.getLast() != null) {
                if (!book2.getLast_name().equals(book1.getLast().getName())) {
                    book2.setLast_name(book1.getLast().getName());
                    book2.setLast_time(book1.getLast().getTime());
                    book2.setIsUpdate(true);
                } else {
                    book2.setIsUpdate(false);
                }
                BookRepository.getInstance().getmBookDao().insertOrReplaceInTx(book2);
            }
        }


        // Reads the repository again, so the grouping includes the rows just saved.
        List<Book> booklist = BookRepository.getInstance().getCollBooks();
        List<Book>returnlist1 = new ArrayList<>();
        List<Book>returnlist2 = new ArrayList<>();
        List<Book>returnlist3 = new ArrayList<>();
        List<Book>returnlist4 = new ArrayList<>();
        for (Book book2 : booklist) {

            if (!book2.isLocal()) {
                if (book2.getIsYf()) {
                    returnlist4.add(book2);
                } else if (book2.getIsSm()) {
                    returnlist3.add(book2);
                } else if (book2.isCollect) {
                    returnlist1.add(book2);
                }
            }else {
                if (book2.getIsSm()) {
                    returnlist3.add(book2);
                }else {
                    returnlist2.add(book2);
                }
            }

        }

        if (booklist.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        }else {

            // Returning here skips the adapter update and leaves the empty view showing.
            if (returnlist1.size() == 0  && returnlist3.size() == 0 && returnlist2.size() == 0 && returnlist4.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            if (returnlist3.size() == 0) {
                smLayout.setVisibility(View.GONE);
            }else {
                smLayout.setVisibility(View.VISIBLE);
            }

            if (returnlist2.size() == 0) {
                localLayout.setVisibility(View.GONE);
            }else {
                localLayout.setVisibility(View.VISIBLE);
            }

            if (returnlist4.size() == 0) {
                yfLayout.setVisibility(View.GONE);
            }else {
                yfLayout.setVisibility(View.VISIBLE);
            }

            smCountText.setText(returnlist3.size()+"本书");
            localCountText.setText(returnlist2.size()+"本书");
            yfCountText.setText(returnlist4.size()+"本书");
        }
        // The list shows only collected online books; after that the empty view is hidden and the
        // spinner stopped.
        adapter.setBooks(returnlist1);
        ll_empty.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);

    }

    @Override
    public void noData() {
        List<Book> booklist = BookRepository.getInstance().getCollBooks();
        List<Book>returnlist1 = new ArrayList<>();
        List<Book>returnlist2 = new ArrayList<>();
        List<Book>returnlist3 = new ArrayList<>();
        List<Book>returnlist4 = new ArrayList<>();
        for (Book book : booklist) {

            if (!book.isLocal()) {
                if (book.getIsYf()) {
                    returnlist4.add(book);
                } else if (book.getIsSm()) {
                    returnlist3.add(book);
                } else if (book.isCollect) {
                    returnlist1.add(book);
                }
            }else {
                if (book.getIsSm()) {
                    returnlist3.add(book);
                }else {
                    returnlist2.add(book);
                }
            }

        }

        if (booklist.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        }else {

            if (returnlist1.size() == 0  && returnlist3.size() == 0 && returnlist2.size() == 0 && returnlist4.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            if (returnlist3.size() == 0) {
                smLayout.setVisibility(View.GONE);
            }else {
                smLayout.setVisibility(View.VISIBLE);
            }
            if (returnlist2.size() == 0) {
                localLayout.setVisibility(View.GONE);
            }else {
                localLayout.setVisibility(View.VISIBLE);
            }

            if (returnlist4.size() == 0) {
                yfLayout.setVisibility(View.GONE);
            }else {
                yfLayout.setVisibility(View.VISIBLE);
            }

            smCountText.setText(returnlist3.size()+"本书");
            localCountText.setText(returnlist2.size()+"本书");
            yfCountText.setText(returnlist4.size()+"本书");
        }
        adapter.setBooks(returnlist1);
        ll_empty.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showBook3(Book book) {
        Book book2 = BookRepository.getInstance().getCollBook(book.id);
        book2.setIsCollect(true);
        if (book2.getLast_name() != null) {
            if (!book2.getLast_name().equals(book.getLast().getName())) {
                book2.setLast_name(book.getLast().getName());
                book2.setLast_time(book.getLast().getTime());
                book2.setIsUpdate(true);
            } else {
                book2.setIsUpdate(false);
            }
            BookRepository.getInstance().getmBookDao().insertOrReplaceInTx(book2);
        }
        List<Book> booklist = BookRepository.getInstance().getCollBooks();
        List<Book>returnlist1 = new ArrayList<>();
        List<Book>returnlist2 = new ArrayList<>();
        List<Book>returnlist3 = new ArrayList<>();
        List<Book>returnlist4 = new ArrayList<>();
        for (Book book1 : booklist) {

            if (!book1.isLocal()) {
                if (book1.getIsYf()) {
                    returnlist4.add(book1);
                } else if (book1.getIsSm()) {
                    returnlist3.add(book1);
                } else if (book1.isCollect) {
                    returnlist1.add(book1);
                }
            }else {
                if (book1.getIsSm()) {
                    returnlist3.add(book1);
                }else {
                    returnlist2.add(book1);
                }
            }

        }

        if (booklist.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        }else {
            if (returnlist1.size() == 0  && returnlist3.size() == 0 && returnlist2.size() == 0 && returnlist4.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }

            if (returnlist3.size() == 0) {
                smLayout.setVisibility(View.GONE);
            }else {
                smLayout.setVisibility(View.VISIBLE);
            }
            if (returnlist2.size() == 0) {
                localLayout.setVisibility(View.GONE);
            }else {
                localLayout.setVisibility(View.VISIBLE);
            }

            if (returnlist4.size() == 0) {
                yfLayout.setVisibility(View.GONE);
            }else {
                yfLayout.setVisibility(View.VISIBLE);
            }

            smCountText.setText(returnlist3.size()+"本书");
            localCountText.setText(returnlist2.size()+"本书");
            yfCountText.setText(returnlist4.size()+"本书");
        }
        adapter.setBooks(returnlist1);
        ll_empty.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
    }


    /**
     * True only when at least one child is laid out, the first adapter position is visible and its
     * top edge is at 0 px. A list scrolled by even 1 px, or one with no children, returns false.
     */
    public boolean isListViewAtTop(ListView listView) {
        // 判断ListView有没有划到顶部
        return listView.getChildCount() != 0 && listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0;
    }

    public void loadSearchSource() {
        // Requests /so.php with cache mode 5 and handles the answer asynchronously as an array of
        // SearchSource; the single-object and empty callbacks do nothing.
        HttpUtil.buildJsonRequest("/so.php", SearchSource.class).setCacheMode(5).callback(new MyNetListener<SearchSource>() {
            @Override
            public void onSuccess(SearchSource o, String httpUrl, boolean f) {

            }

            @Override
            public void onSuccessArr(List<SearchSource> results, String httpUrl, boolean f) {
                // The first source whose name equals its type sets the search URL and ends the
                // loop. If none match, the URL is cleared to null. onError only defers to the
                // listener's default handling and leaves the current URL untouched.
                for (SearchSource result : results) {
                    if (result.name.equals(result.type)) {
                        SiteRuleManager.setSearchUrl(result.url);
                        return;
                    }
                }
                SiteRuleManager.setSearchUrl((String) null);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onEmpty() {

            }
        }).getAsync();
    }

}

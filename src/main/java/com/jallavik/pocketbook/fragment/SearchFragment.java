/*
 * Runs the search screen: it takes a keyword typed, tapped from the history list, tapped from the
 * hot-word tags or picked from a suggestion popup, and opens either SearchActivity or
 * AgentwebActivity depending on the type field. Typing is debounced on the main-thread Handler and
 * then handed to a single-thread executor, which fetches remote suggestions and posts them back to
 * the main thread for the popup. SearchPresent delivers hot words and banned keys through the
 * SearchView callbacks. Search history is read from and written to CacheManager, and the history
 * adapter is rebuilt from the cache after each change.
 */
package com.jallavik.pocketbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.hss01248.net.util.KeyboardUtil;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.adapter.AutoCompleteAdapter;
import com.jallavik.pocketbook.adapter.SearchHistoryAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpFragment;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.SearchActivity;
import com.jallavik.pocketbook.manager.CacheManager;
import com.jallavik.pocketbook.present.search.SearchPresent;
import com.jallavik.pocketbook.present.search.SearchView;
import com.jallavik.pocketbook.util.StreamTool;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.FlowLayout;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.MyScrollView;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The presenter is created here in onInitView rather than through createPresenter, so the fragment
 * itself receives the SearchView callbacks.
 */
public class SearchFragment extends BaseGodMvpFragment implements SearchView, View.OnClickListener {

    /**
     * Set in onInitView, so other code can reach the live fragment, for example to call onRefresh.
     */
    public static  SearchFragment searchFragment;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.ly_tuijian)
    LinearLayout mLyTuiJian;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_search_1)
    TextView tv_search_1;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;
    @BindView(R.id.fl_hot)
    FlowLayout fl_hot;
    @BindView(R.id.lv_local)
    MyListView lv_local;
    @BindView(R.id.tv_search_method)
    TextView tv_search_method;
    @BindView(R.id.sv)
    MyScrollView sv;
    @BindView(R.id.rly_search_bg)
    RelativeLayout ll_search_bg;
    /**
     * Hot-word category sent to the presenter as a string; each tap on tv_change adds one, so 0
     * becomes "1", then "2".
     */
    int categoryid = 0;

    private SearchPresent present;

    /**
     * Starts empty and is replaced by the cached history in lazyFetchData when the cache has one.
     */
    private List<String> mHisList = new ArrayList<>();

    /**
     * Backing list of mAutoAdapter; it is changed only inside the main-thread runnable posted by
     * loadKeyword, so the adapter is never touched from the worker thread.
     */
    private List<String> mAutoList = new ArrayList<>();

    private ListPopupWindow mListPopupWindow;
    AutoCompleteAdapter mAutoAdapter;
    SearchHistoryAdapter mHisAdapter;
    PopupWindow popupWindow;
    /**
     * Guards the pre-draw listener so the search-method popup is built only once, even though
     * onPreDraw fires before every frame.
     */
    boolean hasMeasured = false;
    int page = 1;
    int type = 1;//0聚合1去王
    private List<String> bankeyList = new ArrayList<>();

    /**
     * Must run after view binding because the popup is anchored below ll_search_bg.
     */
    private void initAutoList() {
        mAutoAdapter = new AutoCompleteAdapter(getActivity(), mAutoList);

        mListPopupWindow = new ListPopupWindow(getActivity());
        mListPopupWindow.setAdapter(mAutoAdapter);
        mListPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPopupWindow.setAnchorView(ll_search_bg);
        mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed first; the suggestion text is then read from the clicked
                // row's TextView rather than from mAutoList.
                mListPopupWindow.dismiss();
                final String keyWord = ((TextView) view.findViewById(R.id.tvAutoCompleteItem)).getText().toString();

                KeyboardUtil.hideInputMethod(getActivity());

                // A search is blocked with a toast if MyApplication.getcontains is true for either
                // the field text or the chosen suggestion. An allowed suggestion is saved to
                // history and always opens AgentwebActivity, whatever the type field holds.
                if(!MyApplication.getcontains(et_keyword.getText().toString().trim()) && !MyApplication.getcontains(keyWord.toString().trim())) {
                    saveSearchHistory(keyWord);
                    AgentwebActivity.jumpTo(getActivity(), keyWord);
                }else {
                    ToastUtils.showToast("禁止搜索该关键词，请重新输入");
                }
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * The order matters: the executor and the presenter must exist before the text watcher set up
     * in onEvent can post work or callbacks can arrive, and initAutoList needs the bound anchor
     * view.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        searchFragment = this;
        ImmersionBar.setStatusBarView(getActivity(), mViewBar);
        initScrollview();
        searchThread = ThreadPoolHelp.Builder.single().builder();
        present = new SearchPresent(this);
        present.querybankey();
        et_keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        fl_hot.setHorizontalSpacing(10.0F);
        fl_hot.setVerticalSpacing(20.0F);
        initAutoList();

        popupWindow = new PopupWindow();
        // The popup is built on the first pre-draw, when layout has run and tv_search_method has a
        // measured width.
        tv_search_method.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(!hasMeasured){
                    int measuredWidth = tv_search_method.getMeasuredWidth();
                    initPopuwindow(measuredWidth);
                    hasMeasured = true;
                }
                // Returning true lets the pending frame draw normally.
                return true;
            }
        });
        /**
         * 去王上架隐藏此模块
         */
        if("1".equals(ReadSettingManager.getInstance().getSharedQwmode())){
            // When the shared mode value is "1" the recommendation block is hidden; lazyFetchData
            // and onClick check the same value.
            mLyTuiJian.setVisibility(View.GONE);
        }
    }

    /**
     * The scroll view takes focus ahead of its children, so a touch on it draws focus away from
     * the keyword field.
     */
    private void initScrollview() {
        sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
        sv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
    }

    public void onRefresh() {
        /**
         * 去王上架隐藏此模块
         */
        if("1".equals(ReadSettingManager.getInstance().getSharedQwmode())){
            // Null check because this public method can be called through the static reference
            // when views are not bound.
            if (mLyTuiJian != null){
                mLyTuiJian.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the two-choice menu and makes it focusable and outside-touchable, so a tap outside
     * it closes it.
     */
    private void initPopuwindow(int with) {
        View windowView = getActivity().getLayoutInflater().inflate(R.layout.popup_window, null);
        TextView tv_juhe = (TextView) windowView.findViewById(R.id.tv_juhe);
        TextView tv_quwang = (TextView) windowView.findViewById(R.id.tv_quwang);
        setonClick(tv_juhe);
        setonClick(tv_quwang);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(windowView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * A tap on either option copies its label into tv_search_method, closes the popup and sets
     * type by view id: 0 for tv_juhe, 1 for tv_quwang. Any other id leaves type unchanged.
     */
    public void setonClick(final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_search_method.setText(textView.getText().toString());
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_juhe:
                        type = 0;
                        break;
                    case R.id.tv_quwang:
                        type = 1;
                        break;
                }
            }
        });
    }

    /**
     * Hot words are requested only when the shared mode value is not "1"; the history list is
     * always built.
     */
    @Override
    protected void lazyFetchData() {
        /**
         * 去王上架隐藏此模块
         */
        if(!"1".equals(ReadSettingManager.getInstance().getSharedQwmode())){
            present.showHotSearch(categoryid + "");
        }

        if (CacheManager.getInstance().getSearchHistory() != null) {
            mHisList = CacheManager.getInstance().getSearchHistory();
        }

        // The history adapter is first created here, so saveSearchHistory and initSearchHistory
        // depend on this having run.
        mHisAdapter = new SearchHistoryAdapter(getActivity(), mHisList);
        lv_local.setAdapter(mHisAdapter);
    }


    @Override
    protected void onEvent() {
        tv_change.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        tv_search_method.setOnClickListener(this);
        lv_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the typed and hot-word paths, a tap on a history row does not save to
                // history again. Its order is left as it is.
                String keyword = (String) mHisAdapter.getItem(position);
                if(!MyApplication.getcontains(et_keyword.getText().toString().trim()) && !MyApplication.getcontains(keyword.toString().trim())) {
                    // type 0 opens SearchActivity with the keyword in the "keyword" extra; any
                    // other value opens AgentwebActivity.
                    if(type == 0){
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("keyword", keyword.toString());
                        startActivity(intent);
                    }else {
                        AgentwebActivity.jumpTo(getActivity(), keyword);
                    }
                }else {
                    ToastUtils.showToast("禁止搜索该关键词，请重新输入");
                }
            }
        });
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Debounce: each edit cancels the pending fetch and schedules a new one 500 ms
                // out. So typing "abc" quickly sends one request, 500 ms after the "c".
                if(s.length() > 0) {
                    // Clearing the text only hides the clear icon; a fetch posted before it was
                    // cleared still runs but is stopped by the empty check in runnable.
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 500);
                    iv_clear.setVisibility(View.VISIBLE);
                }else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_keyword.setText("");
            }
        });

        // A blank or whitespace-only field shows a prompt toast. Banned text shows a toast.
        // Otherwise the untrimmed text is saved and searched by type, the same as the keyboard
        // search action below.
        tv_search_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (et_keyword.getText().toString().trim().length() > 0 ) {
                        if(MyApplication.getcontains(et_keyword.getText().toString().trim())){
                            ToastUtils.showToast("禁止搜索该关键词，请重新输入");
                        }else {
                            saveSearchHistory(et_keyword.getText().toString());

                            if(type == 0){
                                Intent intent = new Intent(getActivity(), SearchActivity.class);
                                intent.putExtra("keyword", et_keyword.getText().toString());
                                startActivity(intent);
                            }else {
                                AgentwebActivity.jumpTo(getActivity(), et_keyword.getText().toString());
                            }
                        }
                    }else {
                        ToastUtils.showSingleToast("请输入搜索内容");
                    }
            }
        });
        // Only IME_ACTION_SEARCH is handled; it returns true so the keyboard does not also apply
        // its default action, and other actions return false.
        et_keyword.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (et_keyword.getText().toString().trim().length() > 0) {
                        if(MyApplication.getcontains(et_keyword.getText().toString().trim())){
                            ToastUtils.showToast("禁止搜索该关键词，请重新输入");
                        }else {
                            saveSearchHistory(et_keyword.getText().toString());

                            if(type == 0){
                                Intent intent = new Intent(getActivity(), SearchActivity.class);
                                intent.putExtra("keyword", et_keyword.getText().toString());
                                startActivity(intent);
                            }else {
                                AgentwebActivity.jumpTo(getActivity(), et_keyword.getText().toString());
                            }
                        }
                    }else {
                        ToastUtils.showSingleToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Runs on searchThread because it does blocking network I/O. Results reach the UI only through
     * the Handler post below.
     */
    private void loadKeyword(String keyword) {
        HttpURLConnection connection = null;
        try {
            // The keyword is appended to the query string as is.
            String keywordURL = "http://unionsug.baidu.com/su?wd="+keyword;
            URL url = new URL(keywordURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36");
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);//设置连接超时
            int responsecode = connection.getResponseCode();
            // Any status other than 200 is dropped silently, and failures are only printed, so the
            // popup keeps its last contents.
            if (responsecode == 200) {
                InputStream jsonstream = connection.getInputStream();
                // The body is read as GB2312 text.
                String html = StreamTool.decodeStream(jsonstream, "gb2312");
                Log.e("html:", html);
                Pattern pa = Pattern.compile("\"([\\s\\S]*?)\"");
                Matcher ma = pa.matcher(html);
                final List<String> autoList = new ArrayList<>();
                while (ma.find()) {
                    Log.e("html", ma.group(1));
                    autoList.add(decode(ma.group(1)));
                }
                // A final local copy is handed to the main thread so mAutoList is only changed
                // there.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAutoList.clear();
                        mAutoList.addAll(autoList);
                        // The first quoted value is dropped and the rest are shown. For example,
                        // matches ["x","y","z"] become [y, z]. With one match or none the list is
                        // emptied and the popup closed.
                        if(mAutoList.size() > 1){
                            mAutoList.remove(0);
                            mAutoAdapter.notifyDataSetChanged();
                            if(!mListPopupWindow.isShowing()){
                                mListPopupWindow.setAnchorView(ll_search_bg);
                                mListPopupWindow.show();
                            }
                        }else{
                            mAutoList.clear();
                            mAutoAdapter.notifyDataSetChanged();
                            if(mListPopupWindow.isShowing()){
                                mListPopupWindow.dismiss();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to mHandler by the text watcher; it moves the work onto the single-thread executor,
     * so requests run one at a time in order.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            searchThread.execute(new Runnable() {
                @Override
                public void run() {
                    // The field is read again on the worker thread at run time, so the latest text
                    // is fetched; empty text skips the request.
                    if(!"".equals(et_keyword.getText().toString())) {
                        loadKeyword(et_keyword.getText().toString());
                    }
                }
            });
        }
    };

    /**
     * Created with the no-argument constructor as a field, so it is bound to the looper of the
     * thread that builds the fragment. It runs both the posted runnables and the message below.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://查找小说
                    // A message with what 0 asks the presenter to query the current field text;
                    // other codes are ignored.
                    present.queryKeyWord(et_keyword.getText().toString());
                    break;
            }
        }

        ;
    };

    /**
     * The history is kept newest first with no duplicates and at most 20 entries, and it is
     * written back to CacheManager before the visible list is reloaded.
     */
    private void saveSearchHistory(String query) {
        List<String> list = CacheManager.getInstance().getSearchHistory();
        // With no cached list, a new one holding just the query is started.
        if (list == null) {
            list = new ArrayList<>();
            list.add(query);
        } else {
            // All equal entries are removed before the query is put at the front. So [a, b, c]
            // with query b becomes [b, a, c].
            for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
                String history = iterator.next();
                if (TextUtils.equals(query, history)) {
                    iterator.remove();
                }
            }
            list.add(0, query);
        }
        int size = list.size();
        // Anything past index 19 is removed from the end. A 21-entry list loses only its oldest
        // item.
        if (size > 20) {
            int beginIndex = 20;
            for (int i = size - 1; i >= beginIndex; i--) {
                list.remove(i);
            }
        }
        CacheManager.getInstance().saveSearchHistory(list);

        //保存后，刷新列表
        initSearchHistory();
    }

    /**
     * Single-thread executor created in onInitView; it runs only the suggestion fetches.
     */
    ExecutorService searchThread;
    /**
     * Rebuilds the adapter from the cache instead of the local list, so the screen shows exactly
     * what was saved or cleared.
     */
    private void initSearchHistory() {
        List<String> list = CacheManager.getInstance().getSearchHistory();
        mHisAdapter.clear();
        if (list != null && list.size() > 0) {
            mHisAdapter.addAll(list);
        }
        mHisAdapter.notifyDataSetChanged();
    }

    @Override
    public void nodata() {

    }

    @Override
    public void queryAuthor(List<Book> bookList) {

    }
    @Override
    public void queryKeyWord(List<Book> bookList) {
    }

    /**
     * ll_clear wipes the cached history and reloads the now-empty list. tv_change moves to the
     * next hot-word category. tv_search_method opens the type menu unless the shared mode value is
     * "1".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear:
                CacheManager.getInstance().clearSearchHistory();
                initSearchHistory();
                break;
            case R.id.tv_change:
                categoryid++;
                present.showHotSearch(categoryid + "");
                break;
            case R.id.tv_search_method:
                /**
                 * 去王上架隐藏此模块
                 */
                if("1".equals(ReadSettingManager.getInstance().getSharedQwmode())){

                }else{
                    showPopupWindow(v);
                }

                break;

        }
    }

    /**
     * Toggles the popup 10 pixels below the tapped view and hides the soft keyboard either way.
     */
    private void showPopupWindow(View v) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v,0,10);
        } else {
            popupWindow.dismiss();
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The label is read from the view at click time, and it follows the same banned check, history
     * save and type routing as a typed search.
     */
    public void setHotClick(TextView textView, final String keyword){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.getcontains(et_keyword.getText().toString().trim()) && !MyApplication.getcontains(textView.getText().toString().trim())) {
                    saveSearchHistory(textView.getText().toString());

                    if(type == 0){
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("keyword", textView.getText().toString());
                        startActivity(intent);
                    }else {
                        AgentwebActivity.jumpTo(getActivity(), textView.getText().toString());
                    }
                }else {
                    ToastUtils.showToast("禁止搜索该关键词，请重新输入");
                }
            }
        });
    }

    /**
     * Text colour is a random entry of the customizedColors array. Only indices 0 to 3 also set a
     * matching background, and larger indices keep the view's default background.
     */
    void setCustomizedColor(TextView textView){
        int[] colors  = getResources().getIntArray(R.array.customizedColors);
        Random ran = new Random();
        int index=ran.nextInt(colors.length);
        switch (index){
            case 0:
                textView.setBackgroundResource(R.drawable.hot_shape);
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.hot_shape1);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.hot_shape2);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.hot_shape3);
                break;
        }
        textView.setTextColor(colors[index]);
    }

    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                        .charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(
                                unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else
                    retBuf.append(unicodeStr.charAt(i));
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        present = null;
    }

    /**
     * The flow layout is null-checked because the callback may arrive when views are not bound;
     * old tags are removed before new ones are added.
     */
    @Override
    public void getHotSearchData(List<String> list) {
        if(fl_hot!=null) {
            if (fl_hot.getChildCount() > 0) {
                fl_hot.removeAllViews();
            }
            List<String> bookNameList = list;
            int size = bookNameList.size();

            // pick up to 11 distinct random entries
            List<String> bookNameTempList = new ArrayList<>();
            // There are only size random draws and repeats are skipped, so the picked list can
            // hold fewer than 11 entries even when the source has more. An empty list yields no
            // tags.
            for (int i = 0; i < size; i++) {
                int index = (int)(Math.random()*size);
                boolean isAdded = false;
                for (String bookName : bookNameTempList) {
                    if(bookNameList.get(index).equals(bookName)){
                        isAdded = true;
                        break;
                    }
                }
                if(!isAdded){
                    bookNameTempList.add(bookNameList.get(index));
                }
                // The loop stops once 11 names are held.
                if(bookNameTempList.size()>10)
                    break;
            }
            // Each tag gets fixed padding, 14sp text, a random colour and the shared click
            // routing.
            for (int j = 0; j < bookNameTempList.size(); j++) {
                TextView textView = new TextView(getActivity());
                final String keyword = bookNameTempList.get(j);
                textView.setText(keyword);
                textView.setPadding(15, 10, 15, 10);
                textView.setTextSize(14);
                setCustomizedColor(textView);
                setHotClick(textView,keyword);
                fl_hot.addView(textView);
            }
        }
    }

    /**
     * Stores the list received from querybankey, which is requested in onInitView.
     */
    @Override
    public void bankeyWord(List<String> list) {
        bankeyList = list;
    }

}

/*
 * Manages the list of source URLs for one book. The screen receives the book and its sources
 * through the intent and shows them in a Source2Adapter. Adding or editing goes through one
 * EditDialog. In that dialog, "verify" fetches the chapter list and reports the latest chapter,
 * and "sure" stores the source, reusing a previous verification when its list is non-empty. Fetch
 * results come back through the BookChapterView callbacks and are forwarded as Handler messages (1
 * = verify, 2 = save, 3 = error), chosen by the shared type field. Each save broadcasts the
 * updated list under the "source" action, which this screen's own receiver uses to refresh the
 * count. Back returns the list as the result.
 */
package com.jallavik.pocketbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.util.KeyboardUtil;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.Source2Adapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.view.EditDialog;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.view.BookChapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 *网址管理
 *
 */
public class BookSourceManegerActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.lv_data)
    ListView lv_data;
    /**
     * Adapter built over the list from the intent; its getmList() is what gets broadcast and
     * returned as the result.
     */
    Source2Adapter adapter;
    BookInfo bookInfo;
    ArrayList<SourceInfo> sources = new ArrayList<>();
    int num = 0;
    int size = 0;
    private BookProgressDialog progressDialog;

    /**
     * 网址编辑对话框
     */
    private EditDialog dialog;
    private SourceInfo sourceBean;
    private String[] split;
    /**
     * Read when a fetch result arrives, not when the request starts, so the most recent button
     * press decides whether the result is saved or only displayed.
     */
    private int type = 0;//0解析书籍目录,1校验网址

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_source_maneger;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        tv_title.setText("网址管理");
        iv_back.setVisibility(View.VISIBLE);
        bookInfo = (BookInfo) getIntent().getSerializableExtra("book");
        // The "sourceInfo" extra must be present, since sources.size() is read right after.
        sources = getIntent().getParcelableArrayListExtra("sourceInfo");
        adapter = new Source2Adapter(this, sources);
        adapter.setBookInfo(bookInfo);
        adapter.type = 1;
        lv_data.setAdapter(adapter);
        tv_num.setText("共" + sources.size() + "个网址");
        progressDialog = new BookProgressDialog(this, "正在校验网址...");
        reciver = new SourceReciver();
        // Registered here and unregistered in onDestroy, so the count label follows every "source"
        // broadcast while the screen exists.
        registerReceiver(reciver, new IntentFilter("source"));

    }


    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                // Copies the adapter's list so the result intent carries its own ArrayList; the
                // result code 0x0064 is 100.
                ArrayList<SourceInfo> sist2 = new ArrayList<>(adapter.getmList());
                Intent intent = new Intent(this, SourceActivity.class);
                intent.putExtra("source", sist2);
                setResult(0x0064, intent);
                finish();
                break;
            case R.id.tv_add:
                toSetyuan(0, 0, false);
                break;
        }
    }

    private boolean isXiugai = false;

    /**
     * Prepares the dialog for adding (type 0, isXiugai false) or editing the source at position.
     * Any earlier verification is discarded, and fresh listeners are attached for the text, sure
     * and verify actions.
     */
    private void toSetyuan(int type, int position, boolean isXiugai) {
        this.isXiugai = isXiugai;
        // In edit mode the bean is taken from sources by position, and toSetBean later changes
        // that object in place instead of adding a new one.
        if (isXiugai)
            sourceBean = sources.get(position);
        if (dialog == null) {
            dialog = new com.jallavik.pocketbook.view.EditDialog(this);
        }

        // Resets verification so a result from a previously opened dialog cannot be saved for this
        // URL.
        isXiaoyan = false;
        xiaoyanBeenList = new ArrayList<>();
        dialog.tv_title.setText(type == 0 ? "添加网址" : "编辑网址");
        dialog.et_url.setText(type == 0 ? "" : sourceBean.url);
        dialog.show();

        // Any edit to the URL invalidates the verified chapter list, forcing a fresh fetch on the
        // next save.
        dialog.et_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听到修改网址，重置网址校验
                xiaoyanBeenList = new ArrayList<>();
                isXiaoyan = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经校验过网址，就跳过校验步骤
                if (isXiaoyan && xiaoyanBeenList.size() != 0) {
                    toSetBean(xiaoyanBeenList);
                }
                else {
                    // Type 0 makes the fetch result go to message 2, which saves the source.
                    BookSourceManegerActivity.this.type = 0;
                    xiaoyan();
                }
            }
        });
        dialog.tv_jiaoyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 makes the result go to message 1, which only shows the latest chapter and
                // marks the URL verified.
                BookSourceManegerActivity.this.type = 1;
                xiaoyan();
            }
        });
    }

    private void xiaoyan() {
        KeyboardUtil.hideInputMethod(this, dialog.et_url);
        if (dialog.et_url.getText().toString().trim().isEmpty()) {
            ToastUtils.show("源目录不能为空");
            return;
        }
        Pattern compile = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
        boolean matches = compile.matcher(dialog.et_url.getText().toString()).matches();
        if (!matches) {
            ToastUtils.show("请输入合法的网址");
            return;
        }
        split = dialog.et_url.getText().toString().replace("http://", "").replace("https://", "").split("/");
        if (split == null || split.length == 0) {
            ToastUtils.show("请输入合法的网址");
            return;
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Passes the trimmed URL, the book id, the host and the author, with this activity as the
        // BookChapterView callback that receives sucesuess or error.
        HttpClientUtil.getBookChapterList(dialog.et_url.getText().toString().trim(), false, false, 2, bookInfo.bookId, split[0].toString(), bookInfo.getAuthor(), this);
    }

    SourceReciver reciver;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInitView.
        if (reciver != null)
            unregisterReceiver(reciver);
    }

    /**
     * Instead of touching views here, the list is handed to mHandler, which handles it on the
     * looper it was created with.
     */
    @Override
    public void sucesuess(List<BookChapterBean> list, String tag, String desc) {
        if (mHandler == null) {
            return;
        }

        // Uses the type field as it is now: 0 saves through message 2, anything else only verifies
        // through message 1.
        if (type == 0) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = list;
            mHandler.sendMessage(msg);
        } else {
            Message message = new Message();
            message.what = 1;
            message.obj = list;
            mHandler.sendMessage(message);
        }

    }

    @Override
    public void error(String desc) {
        if (mHandler == null){
            return;
        }
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    /**
     * Saves a fetched chapter list. An empty or null list only shows a message and leaves the
     * dialog open. Otherwise the source is added or updated with the chapter count and the last
     * chapter's name, and the new list is broadcast.
     */
    private void toSetBean(List<BookChapterBean> list) {
        if (list == null || list.size() == 0) {
            dialog.tv_msg.setText("该网址解析不到目录");
        } else {

            // Add mode creates a SourceInfo from the dialog URL, the host from the last
            // verification split, and the book's name and author.
            if (!isXiugai) {
                SourceInfo info = new SourceInfo();
                info.url = dialog.et_url.getText().toString();
                info.name = split[0];
                info.bookName = bookInfo.getName();
                info.authorl = bookInfo.getAuthor();
                info.size = list.size();
                // The last entry of the list is taken as the newest chapter; a 120-item list gives
                // size 120 and the name at index 119.
                info.chapter = list.get(list.size() - 1).getName();
                adapter.add(info);
            } else {
                sourceBean.url = dialog.et_url.getText().toString();
                sourceBean.chapter = list.get(list.size() - 1).getName();
                sourceBean.size = list.size();
            }
            dialog.dismiss();
            adapter.notifyDataSetChanged();
            // The copy sent in the broadcast is the same data that the back button later returns
            // as the result.
            ArrayList<SourceInfo> sist2 = new ArrayList<>(adapter.getmList());
            sendBroadcast(new Intent().setAction("source").putExtra("source", sist2));
        }


    }


    /**
     * Chapter list from the last successful verification; toSetBean reuses it on save while the
     * URL text is unchanged.
     */
    private List<BookChapterBean> xiaoyanBeenList = new ArrayList<>();

    //是否校验过目录
    private boolean isXiaoyan = false;

    public void toXiugai(int position) {
        toSetyuan(1, position, true);
    }

    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the activity. The dialog and progress views it touches are only changed from there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Stores the fetched list even when it is empty; the sure button's size check
                    // then forces a new fetch.
                    xiaoyanBeenList = (List<BookChapterBean>) msg.obj;
                    isXiaoyan = true;
                    // Verification shows the newest chapter's name on success and a "no chapters"
                    // message both in the dialog and as a toast on failure.
                    if (xiaoyanBeenList == null || xiaoyanBeenList.size() == 0) {
                        dialog.tv_msg.setText("该网址解析不到目录");
                        ToastUtils.show("该网址解析不到目录");
                    } else {
                        dialog.tv_msg.setText("目录:" + xiaoyanBeenList.get(xiaoyanBeenList.size() - 1).getName());
                    }
                    progressDialog.dismiss();
                    break;
                case 2:
                    toSetBean((List<BookChapterBean>) msg.obj);
                    progressDialog.dismiss();
                    break;
                case 3:
                    dialog.tv_msg.setText("该网址解析不到目录");
                    ToastUtils.show("该网址解析不到目录");
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Receives the "source" broadcast sent by toSetBean. It does not read the extra but recounts
     * the adapter's list directly.
     */
    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                tv_num.setText("共" + adapter.getmList().size() + "个源");
            }

        }
    }

}

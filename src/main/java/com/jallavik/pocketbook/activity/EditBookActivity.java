/*
 * Provides one screen that either edits an existing book's name, author, intro and cover, or
 * builds a new custom book from a chapter-list URL. The "type" intent extra picks the mode in
 * onInitView, and onEvent wires the buttons. In add mode, a URL entered in EditDialog is checked
 * and sent to HttpClientUtil.getBookChapterList with this activity as the BookChapterView. The
 * sucesuess and error callbacks post messages to mHandler, which calls tosetList to fill
 * sourceBean, list and the preview adapter. Saving through tv_right writes a new BookInfo or
 * merges into a stored one found by name and author, via BookRepository.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.CateListAdapter;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.SortList;
import com.jallavik.pocketbook.view.EditDialog;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.view.dialog.ChapterDialog;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.view.BookChapterView;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * Shares state across its callbacks. "book" is the record being edited. "sourceBean" stays null
 * until a URL has parsed to chapters. "list" holds every parsed chapter, and "cateBeanList" holds
 * the preview shown in lv_cate.
 */
public class EditBookActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_introl)
    EditText tv_introl;
    @BindView(R.id.tv_author)
    EditText tv_author;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.tv_chapter_num)
    TextView tv_chapter_num;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.lv_cate)
    MyListView lv_cate;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.ll_cate)
    LinearLayout ll_cate;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.iv_img)
    SimpleDraweeView iv_img;
    BookInfo book;
    SourceInfo sourceBean;
    List<BookChapterBean> list = new ArrayList<>();
    /**
     * Only 0 takes the edit branch in onInitView; any other value is treated as add mode.
     */
    int type = 0;       //0  编辑 1  新增

    CateListAdapter adapter;
    /**
     * The adapter is built on this same list object, so it must be changed in place. Reassigning
     * it, as the sort case does, leaves the adapter showing the old list.
     */
    List<BookChapterBean> cateBeanList = new ArrayList<>();
    ChapterDialog chapterDialog;
    private EditDialog dialog;
    private BookProgressDialog progressDialog;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Defaults to 0, so starting the activity without the extra opens it in edit mode.
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            tv_title.setText("编辑书籍");

            ll_cate.setVisibility(View.GONE);
            ll_source.setVisibility(View.GONE);

            // Can be null if the caller passed no "book" extra, in which case setData would fail
            // before the null check below.
            book = (BookInfo) getIntent().getSerializableExtra("book");
            setData();
        } else {
            tv_title.setText("添加自定义书籍");
            ll_cate.setVisibility(View.VISIBLE);
            ll_source.setVisibility(View.VISIBLE);
            pb.setVisibility(View.INVISIBLE);

            // adapter and chapterDialog are created only in add mode. Click paths that use them
            // assume this mode.
            adapter = new CateListAdapter(cateBeanList, this);
            lv_cate.setAdapter(adapter);

            chapterDialog = new ChapterDialog(this);
            initChapterDialog(chapterDialog);
        }

        // Add mode always lands here with a blank BookInfo, which the save handler later fills
        // from the form.
        if (book == null) {
            book = new BookInfo();
        }

        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // Created once here; the URL handlers reuse it and rebuild it only if it is still null.
        if(progressDialog==null){
            progressDialog = new BookProgressDialog(this,"正在校验网址...");
        }
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void setData() {
        tv_name.setText(book.getName());
        // Appending "" turns a null author or intro into the text "null" rather than passing null
        // to setText.
        tv_author.setText(book.getAuthor() + "");
        tv_introl.setText(book.getIntrol() + "");
        if(book.getImg()!=null){
            iv_img.setImageURI(book.getImg());
        }

    }

    /**
     * Resizes the chapter dialog to 80% of the screen width and centres it. Example: on a 1080 px
     * wide display, lp.width becomes (int)(1080 * 0.8) = 864.
     */
    private void initChapterDialog(ChapterDialog chapterDialog) {
        Window dialogWindow = chapterDialog.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的80%
        lp.gravity = Gravity.CENTER;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onEvent() {
        ll_refresh.setOnClickListener(this);
        tv_chapter_num.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the source dialog only after a name and author are filled in, because both are
        // sent with the chapter-list request. The dialog is reused, and its two buttons are
        // re-bound on every open.
        tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_name.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请先填写小说名");
                    return;
                }
                if(tv_author.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请先填写作者名");
                    return;
                }
                if(dialog==null){
                    dialog = new EditDialog(EditBookActivity.this);
                }
                dialog.tv_title.setText("添加书源");
                dialog.et_url.setText(tv_source.getText().toString().trim());
                dialog.show();
                // Both "sure" and "jiaoyan" run the same check-and-fetch sequence; neither closes
                // the dialog here. It is closed in tosetList only when chapters come back.
                dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog.et_url.getText().toString().trim().isEmpty()){
                            ToastUtils.show("源目录不能为空");
                        }else {
                                Pattern TEL_MOBILE = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
                                if (!TEL_MOBILE.matcher(dialog.et_url.getText().toString()).matches()) {
                                    ToastUtils.show("请输入合法的网址");
                                    return ;
                                }else {
                                    String[] host = dialog.et_url.getText().toString().replace("http://","").replace("https://","").split("/");
                                    if(host==null||host.length==0){
                                        ToastUtils.show("请输入合法的网址");
                                        return ;
                                    }
                                    if(progressDialog==null){
                                        progressDialog = new BookProgressDialog(EditBookActivity.this,"正在校验网址...");
                                    }
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.show();
                                    // The response arrives later through sucesuess or error, and
                                    // mHandler then hides the progress dialog.
                                    HttpClientUtil.getBookChapterList(dialog.et_url.getText().toString().trim(), false, false, 2,tv_name.getText().toString(),host[0]+"",tv_author.getText().toString(),EditBookActivity.this);

                                }

                        }
                    }
                });
                dialog.tv_jiaoyan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog.et_url.getText().toString().trim().isEmpty()){
                            ToastUtils.show("源目录不能为空");
                        }else {
                                Pattern TEL_MOBILE = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
                                if (!TEL_MOBILE.matcher(dialog.et_url.getText().toString()).matches()) {
                                    ToastUtils.show("请输入合法的网址");
                                    return ;
                                }else {
                                    String[] host = dialog.et_url.getText().toString().replace("http://","").replace("https://","").split("/");
                                    if(host==null||host.length==0){
                                        ToastUtils.show("请输入合法的网址");
                                        return ;
                                    }
                                    if(progressDialog==null){
                                        progressDialog = new BookProgressDialog(EditBookActivity.this,"正在校验网址...");
                                    }
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.show();
                                    HttpClientUtil.getBookChapterList(dialog.et_url.getText().toString().trim(), false, false, 2,tv_name.getText().toString(),host[0]+"",tv_author.getText().toString(),EditBookActivity.this);

                                }

                        }
                    }
                });
            }
        });

        // Checks run in a fixed order: the MyApplication.getcontains name check first, then an
        // empty name, then an empty author. Only when all pass is the form copied into book and
        // saved.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getcontains(tv_name.getText().toString().trim())){
                    com.jallavik.pocketbook.util.ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                }else if(tv_name.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入小说名");
                }else if(tv_author.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入作者名");
                }else {
                    book.setAuthor(tv_author.getText().toString().trim());
                    book.setName(tv_name.getText().toString().trim());
                    book.setIntrol(tv_introl.getText().toString().trim());

                    // A stored book with the same trimmed name and author decides the path. If
                    // none is found, the current book is saved as new; if one is found, that
                    // stored record is updated instead.
                    BookInfo info = BookRepository.getInstance().getBookInfo(book.getName(),book.getAuthor());
                    if(info==null){
                        // In edit mode with no match, the book is saved and a "zhuigeng_home"
                        // event is posted, but the screen stays open.
                        if(type==0){
                            BookRepository.getInstance().saveBookInfo(book,true);
                            EventBus.getDefault().post("","zhuigeng_home");
                            ToastUtils.show("编辑成功");
                        }else {
                            book.setIsCollected(true);
                            book.setIsUpdate(false);
                            // Add mode needs a parsed source. The source string is stored as name,
                            // the fixed "-JallaVik-" separator, then url; the merge branch below
                            // splits on that same token.
                            if(sourceBean!=null){
                                book.setSite(sourceBean.name);
                                book.setCateUrl(sourceBean.url);
                                book.setSource(sourceBean.name+"-JallaVik-"+sourceBean.url);
                                book.setBookChapters(list);

                                BookRepository.getInstance().saveBookInfo(book,true);
                                // The chapters are saved on a separate async call after the book
                                // row, then the screen closes without waiting for it.
                                BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                                finish();
                            }else {
                                ToastUtils.show("请添加来源");
                            }
                        }
                    }else {
                        // Stored sources form a comma-separated list of name-separator-url
                        // entries. The new source is placed at the front only if no existing
                        // entry's name part is contained in sourceBean.name.
                        if(sourceBean!=null){
                            Log.e("没合并后的源:",info.getSource());
                            String[] sources;
                            if(info.getSource().contains(",")){
                                 sources = info.getSource().split(",");
                            }else {
                                 sources = new String[1];
                                 sources[0] = info.getSource();
                            }

                            // 新源不在已有源中时才加到最前面
                            boolean exists = false;
                            for (String s : sources) {
                                String[] nxsource = s.split("-JallaVik-");
                                // The match is by substring, not equality. Example: existing
                                // "siteA-JallaVik-u1,siteB-JallaVik-u2" with a new name "siteB"
                                // counts as present, so nothing changes; a new name "siteAB" would
                                // also match "siteA".
                                if(sourceBean.name.contains(nxsource[0])){
                                    exists = true;
                                    break;
                                }
                            }
                            if(!exists){
                                info.setSource(sourceBean.name+"-JallaVik-"+sourceBean.url+","+info.getSource());
                            }
                            Log.e("合并后的源:",info.getSource());

                        }


                        // The form values and cover always overwrite the stored record, whether or
                        // not a source was merged.
                        info.setImg(book.getImg());
                        info.setAuthor(tv_author.getText().toString().trim());
                        info.setName(tv_name.getText().toString().trim());
                        info.setIntrol(tv_introl.getText().toString().trim());
                        BookRepository.getInstance().getmSession().getBookInfoDao().insertOrReplace(info);
                        // Relies on a static BookFragment instance already existing, so the shelf
                        // refreshes before this screen finishes.
                        BookFragment.bookFragment.onBookRefresh(true);
                        EventBus.getDefault().post("","zhuigeng_home");
                        ToastUtils.show("编辑成功");
                        finish();
                    }
                }



            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_refresh:
                // Re-fetching chapters requires a source from a previous successful URL check.
                if(sourceBean==null){
                    ToastUtils.show("请添加源");
                }else {
                    paserCateList();
                }

                break;
            case R.id.tv_chapter_num:
                // The dialog shows the full "list", but it opens only when the preview adapter has
                // entries.
                if(adapter.getList()==null||adapter.getList().size()==0){
                    return;
                }
                chapterDialog.show(list);

                break;

            case R.id.tv_paixu:
                if(adapter.getList().size()>0){
                    // SortList returns new lists here. Because "list" and "cateBeanList" are
                    // reassigned, the adapter keeps its original preview reference.
                    cateBeanList = new SortList().sortList(cateBeanList);
                    list = new SortList().sortList(list);
                    adapter.notifyDataSetChanged();
                    tv_paixu.setText("已排序");
                }
                break;

            // Opens the photo picker limited to one image; the result returns to onActivityResult
            // with request code 0.
            case R.id.iv_img:
                Intent intent = new Intent(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 0);
                break;


        }
    }

    /**
     * Clears both lists before requesting, so the screen shows no chapters until the callback
     * refills them. It uses the stored bookId and source name rather than the form's name.
     */
    private void paserCateList() {

        pb.setVisibility(View.VISIBLE);
        cateBeanList.clear();
        list.clear();
        HttpClientUtil.getBookChapterList(sourceBean.url.toString().trim(), false, false, 2,book.bookId,sourceBean.name,tv_author.getText().toString(),this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, and that case is ignored.
        if (data == null) return;
        if (requestCode == 0 && data != null) {
            List<String> list = (List<String>) data.getExtras().getSerializable("photos");
            iv_img.setImageURI("file://"+list.get(0));
            book.setImg("file://"+list.get(0));
        }
    }


    /**
     * Runs on mHandler's thread after a fetch. An empty or null result only shows a message inside
     * the still-open dialog.
     */
    private void tosetList(List<BookChapterBean> obj) {
        if(obj==null||obj.size()==0){
            dialog.tv_msg.setText("该网址解析不到目录");
        }else {
            list.clear();
            sourceBean = new SourceInfo();
            // The book id, site name and latest chapter title all come from the last chapter in
            // the result.
            book.setBookId(obj.get(obj.size()-1).getBookId());
            sourceBean.url = dialog.et_url.getText().toString();
            sourceBean.name = obj.get(obj.size()-1).getSiteid();
            sourceBean.size = obj.size();
            sourceBean.bookName = book.getName();
            sourceBean.authorl = book.getAuthor();
            sourceBean.chapter = obj.get(obj.size()-1).getName();

            tv_source.setText(sourceBean.name);
            dialog.dismiss();
            tv_chapter_num.setText("显示所有章节(共"+obj.size()+"章)");

            list.addAll(obj);

            // Adds at most the first five chapters to the preview; cateBeanList itself is cleared
            // only in paserCateList.
            for (int i = 0; i < obj.size(); i++) {
                if(i<5){
                    cateBeanList.add(obj.get(i));
                }
            }

            // The "all chapters" button is hidden when fewer than five chapters arrive, since the
            // preview already shows them all.
            if(obj.size()<5){
                tv_chapter_num.setVisibility(View.GONE);
            }else {
                tv_chapter_num.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
            sv.smoothScrollTo(0, 20);
        }


    }


    /**
     * No presenter is used; this screen calls HttpClientUtil and BookRepository directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only the chapter list is forwarded; name and site are ignored. Work is handed to mHandler
     * instead of touching views inside the callback.
     */
    @Override
    public void sucesuess(List<BookChapterBean> objs, String name, String site) {
        if(mHandler==null) return;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = objs;
        mHandler.sendMessage(msg);
    }

    /**
     * The error text is discarded; message 2 shows one fixed "no chapters parsed" message.
     */
    @Override
    public void error(String error) {
        if(mHandler==null) return;
        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    /**
     * Created when the activity is constructed, so it uses that thread's Looper. Messages 1 and 2
     * both hide the progress dialog first, then either apply the chapter list or report the
     * failure.
     */
    public Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    tosetList((List<BookChapterBean>)msg.obj);
                    break;
                case 2:
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    dialog.tv_msg.setText("该网址解析不到目录");
                    ToastUtils.show("该网址解析不到目录");
                    break;
                default:
                    break;
            }

        }
    };
}

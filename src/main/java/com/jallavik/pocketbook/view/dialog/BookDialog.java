/*
 * Presents a bottom-anchored action menu for one BookInfo, whose buttons share, open the editor,
 * delete, rename the book's cache entry, download, update a stored flag, or open BacthActivity.
 * Callers go through showDialog so that book, type and optionally classificationId are set before
 * show(). onCreate then binds the views, wires the listeners, writes the name and uses type to
 * choose which rows are visible and what labels they carry. The tv_sm and tv_zhuigeng handlers
 * later branch on those label texts, so setVisibiti also steers what they do. Every action closes
 * the dialog except tv_sm on a local book.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.BacthActivity;
import com.jallavik.pocketbook.activity.EditBookActivity;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.util.download.DownLoaderUtils;
import com.jallavik.pocketbook.util.ToastUtils;

import java.io.File;

public class BookDialog extends Dialog {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    Context context;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_zhuigeng)
    LinearLayout ll_zhuigeng;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_sm)
    LinearLayout ll_sm;














    /**
     * book is read in onCreate and in every click handler, so it must be non-null before the first
     * show.
     */
    BookInfo book;

    /**
     * setVisibiti changes rows for 0, 1, 2 and 4; any other value, 3 included, keeps the layout
     * defaults. The value is also passed on to BacthActivity.jumpTo.
     */
    int type=0;
    /**
     * Stays 0 unless the three-argument showDialog sets it. The two-argument overload leaves
     * whatever an earlier call stored.
     */
    private int classificationId=0;

    public BookDialog(Context context) {
        super(context, R.style.ShapreDialog);
        this.context=context;
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // setdata and setVisibiti depend on book and type, which showDialog assigns before it
        // calls show().
        setdata();
        setVisibiti();




    }

    /**
     * Case 0 shows the delete and flag rows, with the "加入当前收藏" and "移入私密区" labels. Case 1 hides
     * those two rows and sets tv_sm to "移出私密区". Case 2 hides the flag, info and sm rows. Case 4
     * hides the batch and delete rows and relabels the flag row "取消收藏".
     */
    private void setVisibiti() {
        switch (type){
            case 0:
                ll_delete.setVisibility(View.VISIBLE);
                ll_zhuigeng.setVisibility(View.VISIBLE);
                tv_zhuigeng.setText("加入当前收藏");
                tv_sm.setText("移入私密区");
                break;
            case 1:
                ll_delete.setVisibility(View.GONE);
                ll_zhuigeng.setVisibility(View.GONE);
                tv_sm.setText("移出私密区");
                break;
            case 2:
                ll_zhuigeng.setVisibility(View.GONE);
                ll_info.setVisibility(View.GONE);
                ll_sm.setVisibility(View.GONE);
                break;
            case 4:
                ll_all.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                ll_zhuigeng.setVisibility(View.VISIBLE);
                tv_zhuigeng.setText("取消收藏");

                break;
        }

    }

    private void initListener() {
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareDialog(context).show();
                dismiss();
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditBookActivity.class);
                intent.putExtra("book", book);
                context.startActivity(intent);
                dismiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击删除
                if (book.isServerBook()) {
                    //如果是服务端书籍
                    BookRepository.getInstance().deleteBookById(book.getBookId());
                } else {
                    //移除本地书籍
                    BookRepository.getInstance().deleteBook(book.getName(), book.getAuthor());
                }
                // After removal, receivers of the "refreshBook" broadcast, the static BookFragment
                // instance if one exists, and BookUtils.toUpdataByLocal are each told to update,
                // in that order.
                context.sendBroadcast(new Intent().setAction("refreshBook"));
                if (BookFragment.bookFragment != null) {
                    BookFragment.bookFragment.onBookRefresh(true);
                }
                BookUtils.toUpdataByLocal(context, false);
                dismiss();
            }
        });
        tv_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local books are ignored here: the click does not rename, save or close the
                // dialog.
                if (!book.getIsLocal()){
                    // The label set by setVisibiti picks the direction. "移入私密区" renames the cache
                    // entry named by the id to the same id with a leading dot and sets isSm true;
                    // any other label renames it back and sets isSm false. For example, id 42
                    // moves between BOOK_CACHE_PATH/42 and BOOK_CACHE_PATH/.42.
                    if (tv_sm.getText().toString().equals("移入私密区")){
                        new File(Constant.BOOK_CACHE_PATH, book.getId() + "").renameTo(new File(Constant.BOOK_CACHE_PATH, "." + book.getId()));
                        book.setIsSm(true);
                        BookRepository.getInstance().saveBookInfo(book,true);
                        ToastUtils.show("移入成功");
                    }else {
                        new File(Constant.BOOK_CACHE_PATH, "." + book.getId()).renameTo(new File(Constant.BOOK_CACHE_PATH, book.getId() + ""));
                        book.setIsSm(false);
                        BookRepository.getInstance().saveBookInfo(book,true);
                        ToastUtils.show("移出成功");
                    }


                    context.sendBroadcast(new Intent().setAction("refreshBook"));
                    dismiss();
                }
            }
        });
        tv_yf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DownLoaderUtils.downLoad(book,0,0);


                dismiss();
            }
        });
        tv_zhuigeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag follows the label. "加入当前收藏" sets it true and saves the book. Any other
                // label, such as "取消收藏" from type 4, sets it false and opens HomeAddShuJiaDialog
                // instead of saving.
                if (tv_zhuigeng.getText().toString().equals("加入当前收藏")){
                    book.setZhuigeng(true);
                }else {
                    book.setZhuigeng(false);
                }
                if (!book.getIsZhuigeng()) {
                    new HomeAddShuJiaDialog(context, book).show();
                } else {
                    BookRepository.getInstance().saveBookInfo(book,true);
                }

                dismiss();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BacthActivity receives the same type and classificationId this dialog was shown
                // with.
                BacthActivity.jumpTo(context,type,classificationId);
                dismiss();
            }
        });
    }

    /**
     * Unlike the two-argument overload, this form also records classificationId for the batch
     * jump.
     */
    public void showDialog(BookInfo book,int type,int classificationId) {
        this.book = book;
        this.type=type;
        this.classificationId=classificationId;

        show();
    }
    public void showDialog(BookInfo book,int type) {
        this.book = book;
        this.type=type;
        show();
    }


    private void setdata() {
        tv_name.setText(book.getName());
    }

    /**
     * Sends an asynchronous request to "/mark/remove.json" with novelIds as novelids and the
     * current user's id; the success callback is empty, so the response is not used.
     */
    public void delelte(String novelIds) {
        HttpUtil.buildStringRequest("/mark/remove.json")
                .addParam("novelids", novelIds)
                .addParam("userid", BookRepository.getInstance().getUser().getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String message, boolean isCacheData) {
                    }
                }).getAsync();
    }
}

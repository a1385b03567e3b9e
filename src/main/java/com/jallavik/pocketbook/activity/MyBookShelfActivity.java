/*
 * Shows the user's book categories in a three-column grid and lets them open, add or delete them.
 * onInitView builds the list: a fixed default category with id 1 first, then categories saved as
 * JSON in SharedPreferences under "myBookShelf", then any category named by a stored book, and
 * writes the merged list back. Each later add or delete rewrites that same JSON, and deleting a
 * category also deletes from BookRepository the books whose sort id matches it. A long press on a
 * tile turns on delete mode, and the header button either leaves that mode or opens the add
 * dialog.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.MyBookShelfAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.MyClassificationBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.view.dialog.BookShelfAddDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBookShelfActivity extends BaseGodMvpActivity{

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_stype)
    TextView tvStype;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.ly_back)
    RelativeLayout lyBack;
    private MyBookShelfAdapter mAdapter;
    /**
     * category list backing the adapter; index 0 is always the default category, which the click
     * handlers refuse to delete.
     */
    private List<MyClassificationBean> mList;
    /**
     * books loaded once in onInitView; deletions below scan this snapshot for books whose sort id
     * matches the removed category.
     */
    private List<BookInfo> bookInfoList;
    /**
     * created on first use and reused on later clicks.
     */
    private BookShelfAddDialog mDialog;

    public static void jumpTo(Context context) {
        Intent i = new Intent();
        i.setClass(context, MyBookShelfActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book_shelf;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tvBack.setText("我的收藏");
        mList = new ArrayList<>();
        bookInfoList = BookRepository.getInstance().getBookInfos();
        MyClassificationBean bean = new MyClassificationBean();
        bean.setId(Long.valueOf("1"));
        bean.setName("默认");
        // added first so it sits at position 0, which both click handlers treat as undeletable.
        mList.add(bean);
        // the categories saved before, those without books too
        List<MyClassificationBean> saved = new Gson().fromJson(SharedPreferencesUtil.getInstance().getString("myBookShelf"),
                new TypeToken<List<MyClassificationBean>>() {
                }.getType());
        if (saved != null) {
            for (MyClassificationBean savedBean : saved) {
                // duplicate check relies on MyClassificationBean's equals, so what counts as a
                // duplicate depends on that class.
                if (!mList.contains(savedBean)) {
                    mList.add(savedBean);
                }
            }
        }
        // books without a category belong to the default one (id 1)
        for (BookInfo info : bookInfoList) {
            MyClassificationBean bean1 = new MyClassificationBean();
            // a null sort id maps to 1 and a null name to the default label, so such books fall
            // under the default category added above.
            bean1.setId(info.getSortID() == null ? 1 : info.getSortID());
            bean1.setName(info.getSortName() == null ? "默认" : info.getSortName());
            if (!mList.contains(bean1)) {
                mList.add(bean1);
            }
        }
        Gson gson = new Gson();
        // writes the merged list back so categories found only through books are kept in the saved
        // JSON too.
        String json = gson.toJson(mList);
        SharedPreferencesUtil.getInstance().putString("myBookShelf", json);
        recylerview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new MyBookShelfAdapter(mList);
        recylerview.setAdapter(mAdapter);
        // returning true consumes the long press; delete mode is switched on only if it isn't
        // already on.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rfy) {
                if (!mAdapter.getIsShow()) {
                    tvStype.setText("完成");
                    mAdapter.isShowDel(true);
                }
            }
            return true;
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rfy:
                    // in delete mode a tap deletes, except on position 0, where the tap falls
                    // through and opens that category's book list.
                    if (mAdapter.getIsShow() && position != 0) {
                        for (BookInfo info : bookInfoList) {
                            // subtracting unboxes both ids, so values are compared rather than
                            // Long references; books with a null sort id are never deleted here.
                            if (info.getSortID() != null && info.getSortID() - mList.get(position).getId() == 0) {
                                BookRepository.getInstance().deleteBookInfo(this, info.getId());
                            }
                        }
                        // the list is changed, saved, then the adapter is told about the same
                        // index; the notify must follow the removal so the grid matches mList.
                        mList.remove(position);
                        SharedPreferencesUtil.getInstance().putString("myBookShelf", new Gson().toJson(mList));
                        mAdapter.notifyItemRemoved(position);
                    } else {
                        MyBookListActivity.jumpTo(MyBookShelfActivity.this, mList.get(position).getId());
                    }
                    break;
                case R.id.img_delete:
                    if (position != 0) {
                        for (BookInfo info : bookInfoList) {
                            if (info.getSortID() != null && info.getSortID() - mList.get(position).getId() == 0) {
                                BookRepository.getInstance().deleteBookInfo(this, info.getId());
                            }
                        }
                        mList.remove(position);
                        SharedPreferencesUtil.getInstance().putString("myBookShelf", new Gson().toJson(mList));
                        mAdapter.notifyItemRemoved(position);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ly_back, R.id.tv_stype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.tv_stype:
                // leaving delete mode restores the button's add label; outside delete mode the
                // same button opens the add dialog instead.
                if (mAdapter.getIsShow()) {
                    mAdapter.isShowDel(false);
                    tvStype.setText("添加分类");
                } else {
                    if (mDialog == null) {
                        mDialog = new BookShelfAddDialog(this);
                    }
                    mDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * appends a category with a random id, rewrites the whole saved list and redraws the grid; the
     * name is used as given.
     */
    public void toSetNmae(String name) {
        MyClassificationBean bean = new MyClassificationBean();
        bean.setName(name);
        bean.setId(Long.valueOf(getid()));
        mList.add(bean);
        Gson gson = new Gson();
        String json = gson.toJson(mList);
        SharedPreferencesUtil.getInstance().putString("myBookShelf", json);
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
    }

    // random 8-digit category id
    private String getid() {
        String id = "";
        for (int i = 0; i < 8; i++) {
            // (int)(Math.random() * 10) yields 0 to 9, so each loop adds one digit; leading zeros
            // are allowed, and "00000042" becomes id 42 after Long.valueOf.
            id += String.valueOf((int) (Math.random() * 10));
        }
        return id;
    }
}

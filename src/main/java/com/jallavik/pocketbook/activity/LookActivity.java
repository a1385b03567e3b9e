/*
 * Lists reading-history records from the repository in a RecyclerView. The "清空" button deletes
 * every stored record and empties the list that the adapter shares. Tapping a record chooses a
 * route. A name matched by MyApplication.getcontains only shows a notice. A server book opens the
 * reader. Otherwise a read setting decides between the chapter screen and a web view opened at the
 * current chapter.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.Look2Adapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.support.Look;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LookActivity extends BaseGodMvpActivity {

    /**
     * Replaced in onInitView by the repository's list. That same object is given to the adapter,
     * so clearing it and notifying empties the view.
     */
    List<Look> bookInfos = new ArrayList<>();
    Look2Adapter lookAdapter;
    ReadSettingManager mSettingManager;


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lv_data)
    RecyclerView lv_data;



    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("阅读记录");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("清空");
        tv_right.setVisibility(View.VISIBLE);

        bookInfos = BookRepository.getInstance().getLookBooks();

        lookAdapter = new Look2Adapter(this,bookInfos);
        lv_data.setLayoutManager(new LinearLayoutManager(this));
        lv_data.setAdapter(lookAdapter);
        // Read again at click time, so changing the setting affects the next tap without reopening
        // this screen.
        mSettingManager = ReadSettingManager.getInstance();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the database delete when there is nothing to clear.
                if (bookInfos != null && bookInfos.size() > 0){
                    // Deleting from the DAO removes the records that getLookBooks reads. Clearing
                    // the shared list then updates the current screen. Both are needed so the list
                    // stays empty now and after reopening.
                    BookRepository.getInstance().getmSession().getLookDao().deleteAll();
                    bookInfos.clear();
                    lookAdapter.notifyDataSetChanged();
                }
            }
        });

        lookAdapter.setOnItemListener(new Look2Adapter.OnItemListener() {
            @Override
            public void click(Look more) {
                // The name check comes first, so a matched name never opens, whatever the book's
                // source.
                if (MyApplication.getcontains(more.getBookName())){
                    ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                }else if (more.isServerBook()){
                    BookReadActivity.startActivity(LookActivity.this,more.getBookId(),more.getBookName(),more.getAuthor());
                }else {
                    // When the setting is on, the chapter screen opens with the local flag false.
                    if (mSettingManager.getSharedShowYuedu()) {
                        BookChapterActivity.startActivity(LookActivity.this,more.getBookName(),more.getAuthor(),false);
                    } else {
                        // Loads the stored book by name and author to find where reading stopped.
                        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(more.getBookName(),more.getAuthor());
                        String chapterUrl = null;
                        String cateUrl = null;

                        // With no stored chapters, the web view opens the catalogue URL and
                        // cateUrl stays null. Otherwise readCount indexes the chapter list, so a
                        // readCount of 3 takes the fourth chapter's URL and name.
                        if (bookInfo.getBookChapterList() == null || bookInfo.getBookChapterList().size() == 0) {
                            chapterUrl = bookInfo.getCateUrl();
                        } else {
                            chapterUrl = bookInfo.getBookChapterList().get(bookInfo.getReadCount()).getUrl();
                            cateUrl = bookInfo.getBookChapterList().get(bookInfo.getReadCount()).getName();
                        }

                        // Passes the chosen chapter URL and chapter name to the web view with the
                        // fixed flags false and true.
                        AgentwebActivity.jumpTo(LookActivity.this,more.getBookName(),more.getAuthor(),false,true,chapterUrl,cateUrl);
                    }
                }
            }
        });

    }




}

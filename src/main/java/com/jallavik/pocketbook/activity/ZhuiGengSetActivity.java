/*
 * Shows the update sources for one book and saves the book's update-source choice. The book from
 * the intent is replaced by the stored copy when one exists, so saved state is edited rather than
 * a fresh object. The adapter gets that same BookInfo instance, so whatever it changes is exactly
 * what the save button writes back through BookRepository before the screen closes.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.Source2Adapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.ArrayList;

public class ZhuiGengSetActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.tv_num)
    TextView tv_num;
    Source2Adapter adapter;
    String source;
    ArrayList<SourceInfo> sources = new ArrayList<>();
    int num = 0;

    BookInfo bookInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhui_geng_set;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("追更设置");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        bookInfo = (BookInfo) getIntent().getSerializableExtra("book");
        // The lookup is by name and author; without a stored copy, the intent's object is used and
        // saving creates the record.
        BookInfo bookInfo1 = BookRepository.getInstance().getBookInfo(bookInfo.getName(), bookInfo.getAuthor());
        if (bookInfo1 != null) {
            bookInfo = bookInfo1;
        }
        // The intent must carry this list, since its size and the adapter depend on it being
        // non-null.
        sources = getIntent().getParcelableArrayListExtra("sourceInfo");
        adapter = new Source2Adapter(this, sources);
        // Mode 2 is set before the book is attached and the adapter is bound to the list.
        adapter.type = 2;
        adapter.setBookInfo(bookInfo);
        lv_data.setAdapter(adapter);
        tv_num.setText("共" + sources.size() + "个网址");
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(v -> finish());
        tv_right.setOnClickListener(v -> {
            // Logs the update source the book now holds, then saves the object shared with the
            // adapter and closes.
            Log.e("bookInfoUpdataSource", bookInfo.getUpdataSource());
            BookRepository.getInstance().saveBookInfo(bookInfo, true);
            finish();
        });
    }
}

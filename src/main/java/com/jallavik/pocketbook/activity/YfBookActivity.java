/*
 * Shows the books from BookRepository whose isYf flag is set in a grid with an empty view, and
 * opens a tapped book in ReadActivity. The list is rebuilt in onResume, so changes made elsewhere
 * show up when the user returns.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.BookAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 养肥区(旧书架)：先放着、等章节多了再看的书
 */
public class YfBookActivity extends BaseGodMvpActivity {

    ImageView iv_back;
    TextView tv_title;
    GridView mRecylerView;
    View mEmptyView;

    BookAdapter adapter;
    /**
     * The Book list behind the grid. BookAdapter converts it to BookInfo in the same order, so
     * grid positions index it directly.
     */
    List<Book> books = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yf_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecylerView = (GridView) findViewById(R.id.recylerview);
        mEmptyView = findViewById(R.id.empty_view);

        tv_title.setText("养肥区");
        iv_back.setVisibility(View.VISIBLE);
        // This BookAdapter constructor puts no click listeners on rows, so taps reach the GridView
        // item listener set in onEvent.
        adapter = new BookAdapter(this, books);
        mRecylerView.setAdapter(adapter);
        mRecylerView.setEmptyView(mEmptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared and refilled on each resume and then handed over again, because setBooks builds
        // a new list from it on every call.
        books.clear();
        for (Book book : BookRepository.getInstance().getCollBooks()) {
            if (book.getIsYf()) {
                books.add(book);
            }
        }
        adapter.setBooks(books);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the book by its repository id; the third argument is true for every book
                // here.
                ReadActivity.startActivity(YfBookActivity.this, books.get(position).getId(), true);
            }
        });
    }
}

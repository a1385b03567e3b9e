/*
 * Shows one ranking list of books in a ListView and opens a book's detail page when a row is
 * tapped. The RankData it shows comes from the launching intent; its name becomes the title and
 * its key is passed to a RankPresenter that receives this activity as its RankView. Results come
 * back through showData, which refills the list the adapter already holds.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.RankInfoAdapter;
import com.jallavik.pocketbook.base.BaseActivity;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.RankData;
import com.jallavik.pocketbook.present.rank.RankPresenter;
import com.jallavik.pocketbook.present.rank.RankView;

import java.util.ArrayList;
import java.util.List;

public class RankInfoActivity extends BaseActivity implements RankView {


    @BindView(R.id.tv_title)
    TextView tv_title; //中间标题
    @BindView(R.id.iv_back)
    ImageView iv_back; //返回键
    @BindView(R.id.lv_data)
    ListView lv_data;

    RankPresenter mPresenter;
    RankData rankData;

    RankInfoAdapter adapter;

    /**
     * The adapter is built on this same list object, so showData changes its contents in place and
     * never replaces the reference.
     */
    private List<Book> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_info;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // The launching intent must carry a RankData under "rank"; its name and key are read with
        // no null check.
        rankData = (RankData) getIntent().getSerializableExtra("rank");

        tv_title.setText(rankData.name);
        iv_back.setVisibility(View.VISIBLE);

        // The list is still empty here, so the ListView shows nothing until showData fills it.
        adapter = new RankInfoAdapter(this, list);
        lv_data.setAdapter(adapter);

        // The view must be wired to the adapter before the request starts, so showData always has
        // an adapter to notify.
        mPresenter = new RankPresenter(this);
        mPresenter.getData(rankData.key);

    }

    @Override
    protected void onEvent() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the Book at the tapped position of the shared list, and its
                // novel id is sent to BookDetailActivity as "novelid".
                Book book = (Book) adapter.getItem(position);
                Intent intent = new Intent(RankInfoActivity.this, BookDetailActivity.class);
                intent.putExtra("novelid",book.getNovel().getId());
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field is cleared; nothing is called on the presenter here.
        mPresenter = null;
    }

    @Override
    public void showData(List<Book> list) {

        // Clearing first replaces the old rows rather than adding to them, and
        // notifyDataSetChanged makes the ListView redraw from the updated list.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();


    }
}

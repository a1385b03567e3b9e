/*
 * Shows a ranking screen with two sections, each with a header that shows or hides a panel of four
 * fixed rows, plus two lists of further rankings. onInitView attaches adapters over the boys and
 * girls lists and asks a FindPresenter for rankings. showRank, the FindView callback, fills those
 * same lists and records the keys behind the fixed rows. Tapping a fixed row or a list item starts
 * RankInfoActivity with a RankData under the extra "rank", and tapping a header toggles its panel.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.RankAdapter;
import com.jallavik.pocketbook.base.BaseActivity;
import com.jallavik.pocketbook.bean.RankData;
import com.jallavik.pocketbook.present.find.FindPresenter;
import com.jallavik.pocketbook.present.find.FindView;
import com.jallavik.pocketbook.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class RankActivity extends BaseActivity implements View.OnClickListener, FindView {
    /**
     * These fields are set by RankActivity_ViewBinding from the views with the matching ids, and
     * set back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_show_boy)
    LinearLayout ll_show_boy;
    @BindView(R.id.ll_girl_show)
    LinearLayout ll_girl_show;
    @BindView(R.id.tv_boy_show)
    TextView tv_boy_show;
    @BindView(R.id.iv_boy_show)
    ImageView iv_boy_show;
    @BindView(R.id.tv_girl_show)
    TextView tv_girl_show;
    @BindView(R.id.iv_girl_show)
    ImageView iv_girl_show;
    /**
     * Panel that the ll_show_boy header shows or hides; its visibility is the only record of
     * whether the section is open.
     */
    @BindView(R.id.ll_boy)
    LinearLayout ll_boy;
    @BindView(R.id.ll_girl)
    LinearLayout ll_girl;
    /**
     * Each fixed row pairs a clickable layout with a TextView whose current text becomes the
     * RankData name passed on a tap.
     */
    @BindView(R.id.ll_boy_hot)
    LinearLayout ll_boy_hot;
    @BindView(R.id.tv_boy_hot)
    TextView tv_boy_hot;
    @BindView(R.id.ll_girl_hot)
    LinearLayout ll_girl_hot;
    @BindView(R.id.tv_girl_hot)
    TextView tv_girl_hot;
    @BindView(R.id.ll_boy_lc)
    LinearLayout ll_boy_lc;
    @BindView(R.id.tv_boy_lc)
    TextView tv_boy_lc;
    @BindView(R.id.ll_girl_lc)
    LinearLayout ll_girl_lc;
    @BindView(R.id.tv_girl_lc)
    TextView tv_girl_lc;
    @BindView(R.id.ll_boy_wj)
    LinearLayout ll_boy_wj;
    @BindView(R.id.tv_boy_wj)
    TextView tv_boy_wj;
    @BindView(R.id.ll_girl_wj)
    LinearLayout ll_girl_wj;
    @BindView(R.id.tv_girl_wj)
    TextView tv_girl_wj;
    @BindView(R.id.ll_boy_ql)
    LinearLayout ll_boy_ql;
    @BindView(R.id.tv_boy_ql)
    TextView tv_boy_ql;
    @BindView(R.id.ll_girl_ql)
    LinearLayout ll_girl_ql;
    @BindView(R.id.tv_girl_ql)
    TextView tv_girl_ql;

    /**
     * Shows the rankings left after the fixed-row entries are picked out, backed by boys through
     * boy_adapter.
     */
    @BindView(R.id.lv_boy)
    MyListView lv_boy;
    @BindView(R.id.lv_girl)
    MyListView lv_girl;
    @BindView(R.id.tv_title)
    TextView tv_title;

    RankAdapter boy_adapter, girl_adapter;
    FindPresenter mPresenter;
    /**
     * Keys for the four fixed rows: slots 1 to 4 match the hot, lc, wj and ql rows in onClick.
     * Each stays null until showRank finds an entry whose name contains the matching fragment.
     */
    String boy_key_1, boy_key_2, boy_key_3, boy_key_4;
    String girl_key_1, girl_key_2, girl_key_3, girl_key_4;
    /**
     * The adapters hold these same list objects, and showRank changes them in place and then
     * notifies. Reassigning either field would leave its adapter showing the old list.
     */
    List<RankData> boys = new ArrayList<>();
    List<RankData> girls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("排行榜");
        iv_back.setVisibility(View.VISIBLE);
        boy_adapter = new RankAdapter(this, boys);
        lv_boy.setAdapter(boy_adapter);
        girl_adapter = new RankAdapter(this, girls);
        lv_girl.setAdapter(girl_adapter);
        mPresenter = new FindPresenter(this);
        mPresenter.getRank();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);

        ll_show_boy.setOnClickListener(this);
        ll_girl_show.setOnClickListener(this);
        ll_boy_hot.setOnClickListener(this);
        ll_girl_hot.setOnClickListener(this);
        ll_boy_lc.setOnClickListener(this);
        ll_girl_lc.setOnClickListener(this);
        ll_boy_wj.setOnClickListener(this);
        ll_girl_wj.setOnClickListener(this);
        ll_boy_ql.setOnClickListener(this);
        ll_girl_ql.setOnClickListener(this);

        // The tapped position is looked up in boy_adapter, so the row maps to the entry at that
        // index of boys.
        lv_boy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RankData rankData = (RankData) boy_adapter.getItem(position);
                Intent intent = new Intent(RankActivity.this, RankInfoActivity.class);
                // putExtra accepts a RankData object only because RankData is Serializable or
                // Parcelable.
                intent.putExtra("rank", rankData);
                startActivity(intent);
            }
        });
        // Same as the boy list, but the entry is read from girl_adapter.
        lv_girl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RankData rankData = (RankData) girl_adapter.getItem(position);
                Intent intent = new Intent(RankActivity.this, RankInfoActivity.class);
                intent.putExtra("rank", rankData);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_show_boy:
                // Only GONE counts as closed, so a panel in any other state is hidden by this tap.
                // An open section gets an up arrow and red header text; a closed one gets a down
                // arrow and #333333.
                if (ll_boy.getVisibility() == View.GONE) {
                    ll_boy.setVisibility(View.VISIBLE);
                    iv_boy_show.setImageResource(R.mipmap.ic_up);
                    tv_boy_show.setTextColor(Color.RED);
                } else {
                    ll_boy.setVisibility(View.GONE);
                    iv_boy_show.setImageResource(R.mipmap.ic_down);
                    tv_boy_show.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.ll_girl_show:
                // Mirrors the boy toggle for the girl section; the two sections open and close
                // independently.
                if (ll_girl.getVisibility() == View.GONE) {
                    ll_girl.setVisibility(View.VISIBLE);
                    iv_girl_show.setImageResource(R.mipmap.ic_up);
                    tv_girl_show.setTextColor(Color.RED);
                } else {
                    ll_girl.setVisibility(View.GONE);
                    iv_girl_show.setImageResource(R.mipmap.ic_down);
                    tv_girl_show.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.ll_boy_hot:
                Intent boy_hot = new Intent(RankActivity.this, RankInfoActivity.class);
                // The label text shown in the row becomes the RankData name, and boy_key_1 becomes
                // its key. Before showRank has set that key, the extra carries a null key.
                boy_hot.putExtra("rank", new RankData(tv_boy_hot.getText().toString(), boy_key_1));
                startActivity(boy_hot);
                break;
            case R.id.ll_girl_hot:
                Intent girl_hot = new Intent(RankActivity.this, RankInfoActivity.class);
                girl_hot.putExtra("rank", new RankData(tv_girl_hot.getText().toString(), girl_key_1));
                startActivity(girl_hot);
                break;
            // The lc, wj and ql rows follow the same pattern, using keys 2, 3 and 4 of their own
            // side.
            case R.id.ll_boy_lc:
                Intent boy_lc = new Intent(RankActivity.this, RankInfoActivity.class);
                boy_lc.putExtra("rank", new RankData(tv_boy_lc.getText().toString(), boy_key_2));
                startActivity(boy_lc);
                break;
            case R.id.ll_girl_lc:
                Intent girl_lc = new Intent(RankActivity.this, RankInfoActivity.class);
                girl_lc.putExtra("rank", new RankData(tv_girl_lc.getText().toString(), girl_key_2));
                startActivity(girl_lc);
                break;
            case R.id.ll_boy_wj:
                Intent boy_wj = new Intent(RankActivity.this, RankInfoActivity.class);
                boy_wj.putExtra("rank", new RankData(tv_boy_wj.getText().toString(), boy_key_3));
                startActivity(boy_wj);
                break;
            case R.id.ll_girl_wj:
                Intent girl_wj = new Intent(RankActivity.this, RankInfoActivity.class);
                girl_wj.putExtra("rank", new RankData(tv_girl_wj.getText().toString(), girl_key_3));
                startActivity(girl_wj);
                break;
            case R.id.ll_boy_ql:
                Intent boy_ql = new Intent(RankActivity.this, RankInfoActivity.class);
                boy_ql.putExtra("rank", new RankData(tv_boy_ql.getText().toString(), boy_key_4));
                startActivity(boy_ql);
                break;
            case R.id.ll_girl_ql:
                Intent girl_ql = new Intent(RankActivity.this, RankInfoActivity.class);
                girl_ql.putExtra("rank", new RankData(tv_girl_ql.getText().toString(), girl_key_4));
                startActivity(girl_ql);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference once the base teardown has run; within this class only
        // onInitView uses it.
        super.onDestroy();
        mPresenter = null;
    }

    @Override
    public void showRank(List<RankData> boyList, List<RankData> girlList) {
        boys.clear();
        girls.clear();
        // A null boyList, or an entry whose name is null, throws NullPointerException here.
        for (RankData rankData : boyList) {
            if (rankData.name.contains("最热榜")) {
                boy_key_1 = rankData.key;
            } else if (rankData.name.contains("留存榜")) {
                boy_key_2 = rankData.key;
            } else if (rankData.name.contains("完结榜")) {
                boy_key_3 = rankData.key;
            } else if (rankData.name.contains("潜力榜")) {
                boy_key_4 = rankData.key;
            } else if (!rankData.name.contains("漫画") && !rankData.name.contains("VIP")) {
                boys.add(rankData);
            }

        }
        // Notifying after the loop redraws the list once with the full result.
        boy_adapter.notifyDataSetChanged();
        // The same classification runs for the girl list, writing only girl_key_1 to girl_key_4,
        // so the two sides never share keys.
        for (RankData rankData : girlList) {
            if (rankData.name.contains("最热榜")) {
                girl_key_1 = rankData.key;
            } else if (rankData.name.contains("留存榜")) {
                girl_key_2 = rankData.key;
            } else if (rankData.name.contains("完结榜")) {
                girl_key_3 = rankData.key;
            } else if (rankData.name.contains("潜力榜")) {
                girl_key_4 = rankData.key;
            } else if (!rankData.name.contains("漫画") && !rankData.name.contains("VIP")) {
                girls.add(rankData);
            }
        }
        girl_adapter.notifyDataSetChanged();
    }
}

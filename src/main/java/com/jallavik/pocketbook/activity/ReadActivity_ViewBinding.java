package com.jallavik.pocketbook.activity;

import android.support.annotation.an;
import android.support.annotation.i;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.ProgressWebView;

public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
  protected T target;

  @an
  public ReadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDlSlide = e_2.b(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.flReadWidget = e_2.b(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    target.mAblTopMenu = e_2.b(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
    target.mLlBottomMenu = e_2.b(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.rl_error = e_2.b(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.activity_read = e_2.b(source, R.id.activity_read, "field 'activity_read'", RelativeLayout.class);
    target.ll_webview = e_2.b(source, R.id.ll_webview, "field 'll_webview'", RelativeLayout.class);
    target.webView = e_2.b(source, R.id.webiew, "field 'webView'", ProgressWebView.class);
    target.ll_screen = e_2.b(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.ll_set = e_2.b(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.tv_refresh = e_2.b(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_change = e_2.b(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_title = e_2.b(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_link = e_2.b(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.ll_top = e_2.b(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_name = e_2.b(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dir_name = e_2.b(source, R.id.tv_dir_name, "field 'tv_dir_name'", TextView.class);
    target.tv_pre = e_2.b(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    target.tv_next = e_2.b(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.mSbChapterProgress = e_2.b(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.iv_book_1 = e_2.b(source, R.id.iv_book_1, "field 'iv_book_1'", SimpleDraweeView.class);
    target.iv_book_2 = e_2.b(source, R.id.iv_book_2, "field 'iv_book_2'", SimpleDraweeView.class);
    target.iv_book_3 = e_2.b(source, R.id.iv_book_3, "field 'iv_book_3'", SimpleDraweeView.class);
    target.iv_book_4 = e_2.b(source, R.id.iv_book_4, "field 'iv_book_4'", SimpleDraweeView.class);
    target.mTvCategory = e_2.b(source, R.id.read_tv_category, "field 'mTvCategory'", LinearLayout.class);
    target.ll_source = e_2.b(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.mLvCategory = e_2.b(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    target.tv_jieshao = e_2.b(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.lv_source = e_2.b(source, R.id.lv_source, "field 'lv_source'", MyListView.class);
    target.ll_model = e_2.b(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.mTvNightMode = e_2.b(source, R.id.mTvNightMode, "field 'mTvNightMode'", TextView.class);
    target.iv_model = e_2.b(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.iv_dir = e_2.b(source, R.id.iv_dir, "field 'iv_dir'", ImageView.class);
    target.iv_source = e_2.b(source, R.id.iv_source, "field 'iv_source'", ImageView.class);
    target.iv_screen = e_2.b(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_down = e_2.b(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_set = e_2.b(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.tv_dir = e_2.b(source, R.id.tv_dir, "field 'tv_dir'", TextView.class);
    target.tv_source = e_2.b(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_source1 = e_2.b(source, R.id.tv_source1, "field 'tv_source1'", TextView.class);
    target.tv_screen = e_2.b(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.tv_down = e_2.b(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.tv_set = e_2.b(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.iv_left = e_2.b(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_play = e_2.b(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_listen = e_2.b(source, R.id.iv_listen, "field 'iv_listen'", ImageView.class);
    target.tv_source_more = e_2.b(source, R.id.tv_source_more, "field 'tv_source_more'", TextView.class);
    target.ll_download = e_2.b(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_url = e_2.b(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.tv_url = e_2.b(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_web = e_2.b(source, R.id.tv_web, "field 'tv_web'", TextView.class);
    target.tv_callback = e_2.b(source, R.id.tv_callback, "field 'tv_callback'", TextView.class);
    target.tv_back = e_2.b(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.title = e_2.b(source, R.id.title, "field 'title'", AppBarLayout.class);
    target.iv_menu = e_2.b(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.ll_order = e_2.b(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_order = e_2.b(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.ll_book_1 = e_2.b(source, R.id.ll_book_1, "field 'll_book_1'", LinearLayout.class);
    target.ll_book_2 = e_2.b(source, R.id.ll_book_2, "field 'll_book_2'", LinearLayout.class);
    target.ll_book_3 = e_2.b(source, R.id.ll_book_3, "field 'll_book_3'", LinearLayout.class);
    target.ll_book_4 = e_2.b(source, R.id.ll_book_4, "field 'll_book_4'", LinearLayout.class);
    target.tv_book_name1 = e_2.b(source, R.id.tv_book_name1, "field 'tv_book_name1'", TextView.class);
    target.tv_book_name2 = e_2.b(source, R.id.tv_book_name2, "field 'tv_book_name2'", TextView.class);
    target.tv_book_name3 = e_2.b(source, R.id.tv_book_name3, "field 'tv_book_name3'", TextView.class);
    target.tv_book_name4 = e_2.b(source, R.id.tv_book_name4, "field 'tv_book_name4'", TextView.class);
    target.ll_refhresh_tag = e_2.b(source, R.id.ll_refresh_tag, "field 'll_refhresh_tag'", LinearLayout.class);
    target.bannerContainer = e_2.b(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    target.bannerContainer2 = e_2.b(source, R.id.bannerContainer2, "field 'bannerContainer2'", ViewGroup.class);
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDlSlide = null;
    target.flReadWidget = null;
    target.mAblTopMenu = null;
    target.mLlBottomMenu = null;
    target.rl_error = null;
    target.activity_read = null;
    target.ll_webview = null;
    target.webView = null;
    target.ll_screen = null;
    target.ll_set = null;
    target.tv_refresh = null;
    target.tv_change = null;
    target.tv_title = null;
    target.ll_link = null;
    target.ll_top = null;
    target.tv_name = null;
    target.tv_dir_name = null;
    target.tv_pre = null;
    target.tv_next = null;
    target.mSbChapterProgress = null;
    target.iv_book_1 = null;
    target.iv_book_2 = null;
    target.iv_book_3 = null;
    target.iv_book_4 = null;
    target.mTvCategory = null;
    target.ll_source = null;
    target.mLvCategory = null;
    target.tv_jieshao = null;
    target.lv_source = null;
    target.ll_model = null;
    target.mTvNightMode = null;
    target.iv_model = null;
    target.iv_dir = null;
    target.iv_source = null;
    target.iv_screen = null;
    target.iv_down = null;
    target.iv_set = null;
    target.tv_dir = null;
    target.tv_source = null;
    target.tv_source1 = null;
    target.tv_screen = null;
    target.tv_down = null;
    target.tv_set = null;
    target.iv_left = null;
    target.iv_play = null;
    target.iv_listen = null;
    target.tv_source_more = null;
    target.ll_download = null;
    target.ll_url = null;
    target.tv_url = null;
    target.tv_web = null;
    target.tv_callback = null;
    target.tv_back = null;
    target.title = null;
    target.iv_menu = null;
    target.ll_order = null;
    target.tv_order = null;
    target.ll_book_1 = null;
    target.ll_book_2 = null;
    target.ll_book_3 = null;
    target.ll_book_4 = null;
    target.tv_book_name1 = null;
    target.tv_book_name2 = null;
    target.tv_book_name3 = null;
    target.tv_book_name4 = null;
    target.ll_refhresh_tag = null;
    target.bannerContainer = null;
    target.bannerContainer2 = null;

    this.target = null;
  }
}

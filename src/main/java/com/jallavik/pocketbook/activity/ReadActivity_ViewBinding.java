/*
 * Butter Knife binding for ReadActivity. The constructor finds each listed view in source by
 * resource id, casts it to the stated class and assigns it straight into the activity's field, and
 * unbind sets each of those fields back to null. Those fields can't be private, because this class
 * writes them directly. Construction has to happen before any code, including
 * ReadActivityClosure2's callbacks, reads these fields. After unbind they are null again.
 */
package com.jallavik.pocketbook.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.ProgressWebView;

public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
  /**
   * target holds the activity between binding and unbind, and null here means the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public ReadActivity_ViewBinding(T target, View source) {
    // target is stored before any lookup, so if a lookup throws partway through, the fields
    // assigned so far stay set.
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, when
    // the id is absent from source or the view is not an instance of the given class. Removing or
    // retyping any of these views in the layout therefore fails as soon as the activity binds.
    // ReadActivityClosure2.noPage opens this DrawerLayout's right drawer.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    // mAblTopMenu is looked up as a LinearLayout, so the view with this id must be a LinearLayout
    // or a subclass of one.
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    // rl_error, ll_link and ll_url are switched by ReadActivityClosure2.onError, which shows the
    // first and hides the other two.
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.activity_read = Utils.findRequiredViewAsType(source, R.id.activity_read, "field 'activity_read'", RelativeLayout.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", RelativeLayout.class);
    // The field webView is paired with the id R.id.webiew. If either name is changed, this line
    // must change with it. ReadActivityClosure2 loads the first chapter's link into this
    // ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webiew, "field 'webView'", ProgressWebView.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    // tv_title is a TextView, which is separate from the AppBarLayout bound below as title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_dir_name gets the current chapter title on each chapter change.
    target.tv_dir_name = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tv_dir_name'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // ReadActivityClosure2 disables this SeekBar, resets its progress on chapter load and
    // re-enables it with a 0-based range in onMax.
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    // Four cover views are bound here, and each has its own ll_book and tv_book_name partner
    // further down. Each of the twelve ids must be present in the layout.
    target.iv_book_1 = Utils.findRequiredViewAsType(source, R.id.iv_book_1, "field 'iv_book_1'", SimpleDraweeView.class);
    target.iv_book_2 = Utils.findRequiredViewAsType(source, R.id.iv_book_2, "field 'iv_book_2'", SimpleDraweeView.class);
    target.iv_book_3 = Utils.findRequiredViewAsType(source, R.id.iv_book_3, "field 'iv_book_3'", SimpleDraweeView.class);
    target.iv_book_4 = Utils.findRequiredViewAsType(source, R.id.iv_book_4, "field 'iv_book_4'", SimpleDraweeView.class);
    // mTvCategory is looked up as a LinearLayout, not a TextView.
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    // mLvCategory comes from R.id.read_iv_category as a ListView. ReadActivityClosure2 posts a
    // setSelection on it after each chapter load.
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    // lv_source uses the custom MyListView class, so the layout must declare that class for this
    // id, or the cast check fails.
    target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source, "field 'lv_source'", MyListView.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.mTvNightMode, "field 'mTvNightMode'", TextView.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.iv_dir = Utils.findRequiredViewAsType(source, R.id.iv_dir, "field 'iv_dir'", ImageView.class);
    target.iv_source = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'iv_source'", ImageView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.tv_dir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tv_dir'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_source1 = Utils.findRequiredViewAsType(source, R.id.tv_source1, "field 'tv_source1'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_listen = Utils.findRequiredViewAsType(source, R.id.iv_listen, "field 'iv_listen'", ImageView.class);
    target.tv_source_more = Utils.findRequiredViewAsType(source, R.id.tv_source_more, "field 'tv_source_more'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tv_web'", TextView.class);
    target.tv_callback = Utils.findRequiredViewAsType(source, R.id.tv_callback, "field 'tv_callback'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // title is bound as an AppBarLayout, so the view with id R.id.title must be of that type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppBarLayout.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.ll_book_1 = Utils.findRequiredViewAsType(source, R.id.ll_book_1, "field 'll_book_1'", LinearLayout.class);
    target.ll_book_2 = Utils.findRequiredViewAsType(source, R.id.ll_book_2, "field 'll_book_2'", LinearLayout.class);
    target.ll_book_3 = Utils.findRequiredViewAsType(source, R.id.ll_book_3, "field 'll_book_3'", LinearLayout.class);
    target.ll_book_4 = Utils.findRequiredViewAsType(source, R.id.ll_book_4, "field 'll_book_4'", LinearLayout.class);
    target.tv_book_name1 = Utils.findRequiredViewAsType(source, R.id.tv_book_name1, "field 'tv_book_name1'", TextView.class);
    target.tv_book_name2 = Utils.findRequiredViewAsType(source, R.id.tv_book_name2, "field 'tv_book_name2'", TextView.class);
    target.tv_book_name3 = Utils.findRequiredViewAsType(source, R.id.tv_book_name3, "field 'tv_book_name3'", TextView.class);
    target.tv_book_name4 = Utils.findRequiredViewAsType(source, R.id.tv_book_name4, "field 'tv_book_name4'", TextView.class);
    // The field ll_refhresh_tag is paired with the id R.id.ll_refresh_tag, and the two spellings
    // differ.
    target.ll_refhresh_tag = Utils.findRequiredViewAsType(source, R.id.ll_refresh_tag, "field 'll_refhresh_tag'", LinearLayout.class);
    // Both banner containers are typed as plain ViewGroup, so any container class in the layout
    // passes the cast check.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    target.bannerContainer2 = Utils.findRequiredViewAsType(source, R.id.bannerContainer2, "field 'bannerContainer2'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is set to null here in the same order, which drops
    // the activity's references to its views. Code that runs afterwards and reads them gets null.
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

    // target is cleared last, after the fields. This drops the reference to the activity and makes
    // any later unbind hit the guard above.
    this.target = null;
  }
}

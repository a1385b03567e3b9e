/*
 * Binds the reading screen's views to fields of BookChapterActivity using ButterKnife's lookup
 * helpers, and clears those fields again on unbind. The constructor runs every lookup against one
 * root view and assigns straight into the activity's fields, so the activity must already hold the
 * inflated layout when it is called. Unbind drops every view reference at once, so code that runs
 * later, such as runnables posted on the seek bar, must check the fields for null. Each lookup
 * throws if its id is absent, so a layout change must keep these ids in place.
 */
package com.jallavik.pocketbook.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.pages.PageView;
import com.landatec.ads.view.FixedAdView;

/**
 * Implements Unbinder so the owner can release all bindings through one call; the object holds the
 * activity only between construction and unbind.
 */
public class BookChapterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null also marks that unbind has already run.
   */
  private BookChapterActivity target;

  @UiThread
  public BookChapterActivity_ViewBinding(BookChapterActivity target) {
    // Uses the window's decor view as the search root, which contains the content layout after
    // setContentView; calling earlier would make the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking source as a parameter lets the views be found under any root view that holds these ids.
   */
  @UiThread
  public BookChapterActivity_ViewBinding(BookChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is not found, and fails if the view is not of the given class, so the field type, the layout
    // and the class argument must agree.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_source2 = Utils.findRequiredViewAsType(source, R.id.tv_source2, "field 'tv_source2'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    // This seek bar is the one the page change listener drives; it becomes null after unbind,
    // which is why that listener checks it.
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.ll_huyan = Utils.findRequiredViewAsType(source, R.id.ll_huyan, "field 'll_huyan'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", RelativeLayout.class);
    // flGG is bound as a RelativeLayout; the class argument, not the name, decides the cast.
    target.flGG = Utils.findRequiredViewAsType(source, R.id.fl_gg, "field 'flGG'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", RelativeLayout.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.iv_auto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'iv_auto'", ImageView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_jian = Utils.findRequiredViewAsType(source, R.id.btn_jian, "field 'btn_jian'", Button.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.rl_url = Utils.findRequiredViewAsType(source, R.id.rl_url, "field 'rl_url'", RelativeLayout.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    // findRequiredView skips the type check and returns a plain View, so this field only needs to
    // be a View.
    target.v_huyan = Utils.findRequiredView(source, R.id.v_huyan, "field 'v_huyan'");
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", FrameLayout.class);
    target.ll_speek = Utils.findRequiredViewAsType(source, R.id.ll_speek, "field 'll_speek'", LinearLayout.class);
    target.sb_read_speek = Utils.findRequiredViewAsType(source, R.id.sb_read_speek, "field 'sb_read_speek'", SeekBar.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    target.main_right_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", RelativeLayout.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.iv_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_right_2'", ImageView.class);
    target.tv_speed_num = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tv_speed_num'", TextView.class);
    // Like v_huyan, bound as a plain View with no cast.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.ImgTtsSet = Utils.findRequiredViewAsType(source, R.id.img_tts_set, "field 'ImgTtsSet'", ImageView.class);
    target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
    // mImgTtsTimer is bound as a TextView and mTvGgStype below as an ImageView; changing either
    // widget type in the layout needs the class argument and the field type changed together.
    target.mImgTtsTimer = Utils.findRequiredViewAsType(source, R.id.img_tts_timer, "field 'mImgTtsTimer'", TextView.class);
    target.mTvGgStype = Utils.findRequiredViewAsType(source, R.id.tv_gg_stype, "field 'mTvGgStype'", ImageView.class);
    target.snackbar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'snackbar'", CoordinatorLayout.class);
    target.sbBaiduReadSpeek = Utils.findRequiredViewAsType(source, R.id.sb_baidu_read_speek, "field 'sbBaiduReadSpeek'", SeekBar.class);
    target.imgBaiduTtsTimer = Utils.findRequiredViewAsType(source, R.id.img_baidu_tts_timer, "field 'imgBaiduTtsTimer'", TextView.class);
    target.imgBaiduState = Utils.findRequiredViewAsType(source, R.id.img_baidu_state, "field 'imgBaiduState'", ImageView.class);
    target.tvBaiduExit = Utils.findRequiredViewAsType(source, R.id.tv_baidu_exit, "field 'tvBaiduExit'", TextView.class);
    target.imgBaiduTTSSet = Utils.findRequiredViewAsType(source, R.id.img_baidu_tts_set, "field 'imgBaiduTTSSet'", ImageView.class);
    target.llBaiduTtsSpeek = Utils.findRequiredViewAsType(source, R.id.ll_baidu_tts_speek, "field 'llBaiduTtsSpeek'", LinearLayout.class);
    target.mIvAddShuqian = Utils.findRequiredViewAsType(source, R.id.iv_add_shuqian, "field 'mIvAddShuqian'", ImageView.class);
    target.mMenuLyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'mMenuLyTop'", LinearLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookNext = Utils.findRequiredViewAsType(source, R.id.tv_book_next, "field 'tvBookNext'", TextView.class);
    target.tv_url_top = Utils.findRequiredViewAsType(source, R.id.tv_url_top, "field 'tv_url_top'", TextView.class);
    // The ad view is a custom class from an imported package; the same required-lookup rules
    // apply, so the layout must contain it under ad_2_fav.
    target.fixedAdView = Utils.findRequiredViewAsType(source, R.id.ad_2_fav, "field 'fixedAdView'", FixedAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be reached after the member is
    // cleared below.
    BookChapterActivity target = this.target;
    // A second call throws instead of returning quietly, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member marks the binding as spent for the check above.
    this.target = null;

    // Each view field is set to null so the activity no longer holds the view tree after unbind;
    // every field assigned in the constructor is reset here, so a binding added above needs its
    // reset added here too.
    target.mPvPage = null;
    target.mAblTopMenu = null;
    target.mLlBottomMenu = null;
    target.mDlSlide = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_source = null;
    target.tv_source2 = null;
    target.tv_url = null;
    target.mTvPreChapter = null;
    // After this, callbacks that touch mSbChapterProgress see null, which the page listener guards
    // against.
    target.mSbChapterProgress = null;
    target.mTvNextChapter = null;
    target.ll_category = null;
    target.ll_screen = null;
    target.ll_huyan = null;
    target.ll_source = null;
    target.tv_screen = null;
    target.container = null;
    target.container3 = null;
    target.flGG = null;
    target.iv_icon = null;
    target.container2 = null;
    target.ll_play = null;
    target.ll_set = null;
    target.iv_model = null;
    target.iv_auto = null;
    target.btn_add = null;
    target.btn_jian = null;
    target.btn_start = null;
    target.rl_url = null;
    target.iv_download = null;
    target.v_huyan = null;
    target.rl_container = null;
    target.ll_speek = null;
    target.sb_read_speek = null;
    target.iv_play = null;
    target.ll_auto = null;
    target.main_right_drawer_layout = null;
    target.tv_exit = null;
    target.iv_right_2 = null;
    target.tv_speed_num = null;
    target.v1 = null;
    target.ImgTtsSet = null;
    target.mImgState = null;
    target.mImgTtsTimer = null;
    target.mTvGgStype = null;
    target.snackbar = null;
    target.sbBaiduReadSpeek = null;
    target.imgBaiduTtsTimer = null;
    target.imgBaiduState = null;
    target.tvBaiduExit = null;
    target.imgBaiduTTSSet = null;
    target.llBaiduTtsSpeek = null;
    target.mIvAddShuqian = null;
    target.mMenuLyTop = null;
    target.tvBookName = null;
    target.tvBookNext = null;
    target.tv_url_top = null;
    // Last reset; once unbind returns, the activity keeps no view references from this binding.
    target.fixedAdView = null;
  }
}

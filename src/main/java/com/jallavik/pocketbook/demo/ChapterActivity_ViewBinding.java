// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns forty views of a ChapterActivity layout to the activity's fields and clears them again
 * on unbind. It attaches no listeners, so unlike the search-details binder it keeps no views of
 * its own and holds only the target.
 */
public class ChapterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is caught.
   */
  private ChapterActivity target;

  /**
   * The decor view is the search root, so this form works only after the activity's content view
   * has been set.
   */
  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call throws IllegalStateException if the id is missing under source or the view is not of
   * the requested class, so a layout change that drops or retypes any of these views fails here at
   * bind time rather than later as a null or cast error.
   */
  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
    // mPvPage must be the app's PageView; a different widget under read_pv_page fails the cast.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    // ChapterPageChangeListener later enables this SeekBar and sets its max and progress, so those
    // callbacks rely on this field being bound.
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", FrameLayout.class);
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.iv_auto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'iv_auto'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.ll_huyan = Utils.findRequiredViewAsType(source, R.id.ll_huyan, "field 'll_huyan'", LinearLayout.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_jian = Utils.findRequiredViewAsType(source, R.id.btn_jian, "field 'btn_jian'", Button.class);
    target.tv_speed_num = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tv_speed_num'", TextView.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.iv_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_right_2'", ImageView.class);
    // rl_url, tv_url and tv_source are shown, hidden and filled in by
    // ChapterPageChangeListener.onChapterChange.
    target.rl_url = Utils.findRequiredViewAsType(source, R.id.rl_url, "field 'rl_url'", RelativeLayout.class);
    // main_right_drawer_layout is bound as a RelativeLayout, and noPage in
    // ChapterPageChangeListener makes it visible.
    target.main_right_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", RelativeLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_source2 = Utils.findRequiredViewAsType(source, R.id.tv_source2, "field 'tv_source2'", TextView.class);
    // mDlSlide is the one view here that must be a DrawerLayout.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.sb_read_speek = Utils.findRequiredViewAsType(source, R.id.sb_read_speek, "field 'sb_read_speek'", SeekBar.class);
    // The field and the id differ: placeholderView is read from R.id.v1.
    target.placeholderView = Utils.findRequiredView(source, R.id.v1, "field 'placeholderView'");
    // placeholderView and v_huyan are taken as plain View, so their widget class in the layout is
    // not checked.
    target.v_huyan = Utils.findRequiredView(source, R.id.v_huyan, "field 'v_huyan'");
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.ll_speek = Utils.findRequiredViewAsType(source, R.id.ll_speek, "field 'll_speek'", LinearLayout.class);
    // container, container2 and container3 must all be FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", FrameLayout.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", FrameLayout.class);
  }

  /**
   * Nulls the forty fields set above; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChapterActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views themselves need no clearing because no
    // listeners were attached.
    target.mAblTopMenu = null;
    target.mPvPage = null;
    target.mSbChapterProgress = null;
    target.mTvPreChapter = null;
    target.mTvNextChapter = null;
    target.tv_title = null;
    target.rl_container = null;
    target.ll_auto = null;
    target.ll_play = null;
    target.iv_auto = null;
    target.iv_play = null;
    target.iv_back = null;
    target.mLlBottomMenu = null;
    target.ll_category = null;
    target.ll_screen = null;
    target.tv_screen = null;
    target.ll_set = null;
    target.ll_huyan = null;
    target.iv_model = null;
    target.iv_download = null;
    target.btn_add = null;
    target.btn_jian = null;
    target.tv_speed_num = null;
    target.btn_start = null;
    target.ll_source = null;
    target.iv_right_2 = null;
    target.rl_url = null;
    target.main_right_drawer_layout = null;
    target.tv_source = null;
    target.tv_source2 = null;
    target.mDlSlide = null;
    target.sb_read_speek = null;
    target.placeholderView = null;
    target.v_huyan = null;
    target.tv_url = null;
    target.tv_exit = null;
    target.ll_speek = null;
    target.container = null;
    target.container2 = null;
    target.container3 = null;
  }
}

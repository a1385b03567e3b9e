/*
 * Connects each field of NovelDetailActivity to its view in a source tree, and routes clicks on
 * the five clickable views (back, add, read, summary and chapter-list) to onViewClicked. The
 * constructor must run after the activity's content view is set, because each lookup is required.
 * unbind undoes both: it clears every view field and removes every listener. It may run only once.
 */
package com.jallavik.pocketbook.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.ExpandableTextView;
import com.jallavik.pocketbook.view.ShadowImageView;

public class NovelDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NovelDetailActivity target;

  /**
   * The back button, kept so unbind can remove its click listener.
   */
  private View view2131296462;

  /**
   * The add/remove row, kept for removing its listener.
   */
  private View view2131296467;

  /**
   * The read row, kept for removing its listener.
   */
  private View view2131296471;

  /**
   * The summary expand row, kept for removing its listener.
   */
  private View view2131296473;

  /**
   * The chapter-list row, kept for removing its listener.
   */
  private View view2131296470;

  @UiThread
  public NovelDetailActivity_ViewBinding(NovelDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelDetailActivity_ViewBinding(final NovelDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted field name goes into
    // the error message.
    target.idImgTopBg = Utils.findRequiredViewAsType(source, R.id.id_img_top_bg, "field 'idImgTopBg'", ImageView.class);
    // Clickable views are fetched untyped first, so the same View can be stored for listener
    // removal and also cast for the field.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    view2131296462 = view;
    // Ignores further clicks until its reset runs on the main thread, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
    target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_add, "field 'idLlAdd' and method 'onViewClicked'");
    target.idLlAdd = Utils.castView(view, R.id.id_ll_add, "field 'idLlAdd'", LinearLayout.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_read, "field 'idLlRead' and method 'onViewClicked'");
    target.idLlRead = Utils.castView(view, R.id.id_ll_read, "field 'idLlRead'", LinearLayout.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.idLlBottom = Utils.findRequiredViewAsType(source, R.id.id_ll_bottom, "field 'idLlBottom'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_category, "field 'idTvCategory'", TextView.class);
    target.idTvMiniCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_mini_category, "field 'idTvMiniCategory'", TextView.class);
    target.idRlTop = Utils.findRequiredViewAsType(source, R.id.id_rl_top, "field 'idRlTop'", RelativeLayout.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", ExpandableTextView.class);
    target.idTvSummaryMask = Utils.findRequiredViewAsType(source, R.id.id_tv_summary_mask, "field 'idTvSummaryMask'", TextView.class);
    target.idLlSummaryMask = Utils.findRequiredViewAsType(source, R.id.id_ll_summary_mask, "field 'idLlSummaryMask'", LinearLayout.class);
    target.idImgSummary = Utils.findRequiredViewAsType(source, R.id.id_img_summary, "field 'idImgSummary'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_summary, "field 'idLlSummary' and method 'onViewClicked'");
    target.idLlSummary = Utils.castView(view, R.id.id_ll_summary, "field 'idLlSummary'", LinearLayout.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.idTvLastChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_last_chapter, "field 'idTvLastChapter'", TextView.class);
    target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_chapter_list, "field 'idLlChapterList' and method 'onViewClicked'");
    target.idLlChapterList = Utils.castView(view, R.id.id_ll_chapter_list, "field 'idLlChapterList'", LinearLayout.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.idRvDir = Utils.findRequiredViewAsType(source, R.id.id_rv_dir, "field 'idRvDir'", RecyclerView.class);
    target.idNsv = Utils.findRequiredViewAsType(source, R.id.id_nsv, "field 'idNsv'", NestedScrollView.class);
    target.idSwipe = Utils.findRequiredViewAsType(source, R.id.id_swipe, "field 'idSwipe'", SwipeRefreshLayout.class);
    target.idTvRead = Utils.findRequiredViewAsType(source, R.id.id_tv_read, "field 'idTvRead'", TextView.class);
    // The two divider lines are plain Views, so no cast is needed.
    target.idVLine1 = Utils.findRequiredView(source, R.id.id_v_line_1, "field 'idVLine1'");
    target.idVLine2 = Utils.findRequiredView(source, R.id.id_v_line_2, "field 'idVLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelDetailActivity target = this.target;
    // A second unbind fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the target is already marked unbound even if a later line throws.
    this.target = null;

    // Dropping these references releases the activity's hold on its view tree.
    target.idImgTopBg = null;
    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idImgAdd = null;
    target.idTvAdd = null;
    target.idLlAdd = null;
    target.idLlRead = null;
    target.idLlBottom = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvCategory = null;
    target.idTvMiniCategory = null;
    target.idRlTop = null;
    target.idTvSummary = null;
    target.idTvSummaryMask = null;
    target.idLlSummaryMask = null;
    target.idImgSummary = null;
    target.idLlSummary = null;
    target.idTvLastChapter = null;
    target.idTvUpdate = null;
    target.idLlChapterList = null;
    target.idRvDir = null;
    target.idNsv = null;
    target.idSwipe = null;
    target.idTvRead = null;
    target.idVLine1 = null;
    target.idVLine2 = null;

    // Each stored view loses its listener, so it can no longer call back into the activity, and
    // then its reference is dropped.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.DragLayout;
import com.jallavik.pocketbook.view.MainContentLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MainActivity's container layouts and its five bottom tab entries. Each tab has a
 * LinearLayout, an ImageView and a TextView. unbind drops them again. No click listeners are
 * attached here, so tab switching is wired in the activity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Passes the window's decor view as the search root, so it works only after the activity's
   * content view is set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup for any of the nineteen ids fails if that id is missing from the given root, and
   * construction stops at the first failure.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Cast to the app's MainContentLayout; a layout declaring another class at mainContent makes
    // the cast check throw.
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mMainContent'", MainContentLayout.class);
    target.iv_book = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'iv_book'", ImageView.class);
    target.ll_book_list = Utils.findRequiredViewAsType(source, R.id.ll_book_list, "field 'll_book_list'", LinearLayout.class);
    target.iv_find = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'iv_find'", ImageView.class);
    // The FrameLayout main_container is bound like any other view; what the activity places in it
    // is decided elsewhere.
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", FrameLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_library = Utils.findRequiredViewAsType(source, R.id.iv_library, "field 'iv_library'", ImageView.class);
    target.iv_my = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'iv_my'", ImageView.class);
    // The ll_ rows here and the iv_ and tv_ views nearby are bound one field at a time; nothing
    // groups them per tab in this class.
    target.ll_find = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'll_find'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_library = Utils.findRequiredViewAsType(source, R.id.ll_library, "field 'll_library'", LinearLayout.class);
    target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_library = Utils.findRequiredViewAsType(source, R.id.tv_library, "field 'tv_library'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    // Bound from the id tv_name to the field mTvName; the field and id names differ, and only the
    // id matters for the lookup.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Expects the app's DragLayout at resideLayout; any other class throws during binding.
    target.mResideLayout = Utils.findRequiredViewAsType(source, R.id.resideLayout, "field 'mResideLayout'", DragLayout.class);
  }

  /**
   * Throws IllegalStateException if called a second time; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the activity keeps no view references after
    // unbinding.
    target.mMainContent = null;
    target.iv_book = null;
    target.ll_book_list = null;
    target.iv_find = null;
    target.main_container = null;
    target.iv_search = null;
    target.iv_library = null;
    target.iv_my = null;
    target.ll_find = null;
    target.ll_search = null;
    target.ll_library = null;
    target.ll_my = null;
    target.tv_book = null;
    target.tv_find = null;
    target.tv_search = null;
    target.tv_library = null;
    target.tv_my = null;
    target.mTvName = null;
    target.mResideLayout = null;
  }
}

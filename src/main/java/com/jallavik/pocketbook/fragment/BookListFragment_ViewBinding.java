/*
 * Binds the fragment's annotated view fields to views in its layout and clears them again later.
 * The constructor looks each id up in the source view and assigns the cast view to the matching
 * field of target. unbind nulls those fields and the stored target. The footer views are not
 * covered here, because the fragment binds them itself in bindFooterViews.
 */
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jallavik.pocketbook.R;

public class BookListFragment_ViewBinding<T extends BookListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public BookListFragment_ViewBinding(T target, View source) {
    this.target = target;
    // A required lookup throws an exception naming the field when the id is missing or the view
    // has a different type, so a layout without these ids cannot bind.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.btnToAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnToAdd'", RelativeLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.vertical_switch_textview = Utils.findRequiredViewAsType(source, R.id.vertical_switch_textview, "field 'vertical_switch_textview'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.tv_add_empty = Utils.findRequiredViewAsType(source, R.id.tv_add_empty, "field 'tv_add_empty'", TextView.class);
    target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.swipeToLoadLayout = null;
      target.btnToAdd = null;
      target.lv_data = null;
      target.ll_empty = null;
      target.iv_right = null;
      target.vertical_switch_textview = null;
      target.iv_menu = null;
      target.tv_add_empty = null;
      target.ll_gg = null;
    }
  }

}

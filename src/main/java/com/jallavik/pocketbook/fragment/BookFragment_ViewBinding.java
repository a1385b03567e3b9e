// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.refresh.ScrollRefreshRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of a BookFragment's inflated view to its fields and clears them on unbind; there
 * is no one-argument constructor, so the caller passes the fragment's root view as source.
 */
public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    // lv_zhuigeng must be the app's ScrollRefreshRecyclerView, or the cast fails at bind time.
    target.lv_zhuigeng = Utils.findRequiredViewAsType(source, R.id.lv_zhuigeng, "field 'lv_zhuigeng'", ScrollRefreshRecyclerView.class);
    target.mLyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'mLyMenu'", LinearLayout.class);
    // iv_menu is checked against TextView, not ImageView, so the layout must declare it as a
    // TextView.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // mViewBar is taken as plain View, so its widget class is not checked.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // target is nulled before clearing, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_zhuigeng = null;
    target.mLyMenu = null;
    target.iv_menu = null;
    target.iv_right = null;
    target.mViewBar = null;
    target.llBg = null;
  }
}

/*
 * Binds and releases MainFragment's tab bar. The constructor finds R.id.mainTabBar in the inflated
 * view and writes it into the fragment's field, and unbind clears it again.
 */
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hss01248.net.view.NavigateTabBar;
import com.jallavik.pocketbook.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the layout lacks this id or the view is not a
    // NavigateTabBar.
    target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mNavigateTabBar'", NavigateTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigateTabBar = null;

    this.target = null;
  }
}

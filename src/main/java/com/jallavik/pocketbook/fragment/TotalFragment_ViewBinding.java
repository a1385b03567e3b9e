/*
 * Connects TotalFragment to its views. The constructor looks up the SwipeToLoadLayout and the
 * ListView by id and assigns them to the fragment's fields. unbind reverses that and forgets the
 * target.
 */
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jallavik.pocketbook.R;

public class TotalFragment_ViewBinding<T extends TotalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TotalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws when the id is missing or its view does not match the given
    // class.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.swipe_target = null;

    // Nulling target after the fields arms the check above for any later call.
    this.target = null;
  }
}

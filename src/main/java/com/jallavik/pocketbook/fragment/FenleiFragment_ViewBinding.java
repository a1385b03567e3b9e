// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the one RecyclerView of a FenleiFragment from the fragment's root view and clears it on
 * unbind.
 */
public class FenleiFragment_ViewBinding implements Unbinder {
  private FenleiFragment target;

  @UiThread
  public FenleiFragment_ViewBinding(FenleiFragment target, View source) {
    this.target = target;

    // Any RecyclerView subclass passes the cast, and a missing id throws IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiFragment target = this.target;
    // Repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

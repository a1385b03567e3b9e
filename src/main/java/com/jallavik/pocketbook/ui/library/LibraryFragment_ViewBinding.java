/*
 * Connects LibraryFragment's three view fields to the views with matching ids in its layout, and
 * clears them again on unbind. findRequiredView and findRequiredViewAsType raise an error naming
 * the field when an id is missing or the view has another type.
 */
package com.jallavik.pocketbook.ui.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.xrefresh.XRecyclerView;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBar = null;
    target.idSrl = null;
    target.idRv = null;
  }
}

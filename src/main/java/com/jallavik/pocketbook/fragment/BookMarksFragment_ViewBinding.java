// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single swipe-menu list of a BookMarksFragment from the fragment's root view and nulls
 * it again on unbind.
 */
public class BookMarksFragment_ViewBinding implements Unbinder {
  private BookMarksFragment target;

  @UiThread
  public BookMarksFragment_ViewBinding(BookMarksFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if recycler_view is absent or is not a SwipeMenuRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarksFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

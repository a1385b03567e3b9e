/*
 * Fills BookDirectoryActivity's six view fields from its layout and connects the back and sort
 * containers to its onViewClicked, which switches on view id. The lookups happen in the
 * constructor, so the content view must be set first. unbind nulls the fields, detaches both
 * listeners and refuses a second call.
 */
package com.jallavik.pocketbook.ui.read.dir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class BookDirectoryActivity_ViewBinding implements Unbinder {
  private BookDirectoryActivity target;

  private View view1;

  private View view2;

  @UiThread
  public BookDirectoryActivity_ViewBinding(BookDirectoryActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDirectoryActivity_ViewBinding(final BookDirectoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is a TextView, and fails with
    // the quoted field name if either step does not succeed.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
    target.lyBack = Utils.castView(view, R.id.ly_back, "field 'lyBack'", RelativeLayout.class);
    // Kept so unbind can remove this listener later; view2 does the same for the sort row.
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
    target.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_sort, "field 'idLlSort' and method 'onViewClicked'");
    target.idLlSort = Utils.castView(view, R.id.id_ll_sort, "field 'idLlSort'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is nulled.
    BookDirectoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.lyBack = null;
    target.idTvNum = null;
    target.idTvSort = null;
    target.idLlSort = null;
    target.idRv = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}

/*
 * Attaches click listeners to the tv_start and cancel views of an XFOpenHintDialog2 and routes
 * both to its onViewClicked; no fields are assigned, because the dialog holds no view references.
 * unbind detaches both listeners and may run only once.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class XFOpenHintDialog2_ViewBinding implements Unbinder {
  private XFOpenHintDialog2 target;

  private View view1;

  private View view2;

  @UiThread
  public XFOpenHintDialog2_ViewBinding(XFOpenHintDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XFOpenHintDialog2_ViewBinding(final XFOpenHintDialog2 target, View source) {
    this.target = target;

    View view;
    // Fails, with the quoted description in its message, if tv_start is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the dialog, which it captured
    // as target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}

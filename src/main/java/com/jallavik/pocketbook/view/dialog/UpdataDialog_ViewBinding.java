/*
 * ButterKnife binder for UpdataDialog: it fills tv_one, tv_five and tv_no from a root view and
 * clears them again in unbind.
 */
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class UpdataDialog_ViewBinding implements Unbinder {
  private UpdataDialog target;

  @UiThread
  public UpdataDialog_ViewBinding(UpdataDialog target) {
    // With no explicit root, the dialog's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataDialog_ViewBinding(UpdataDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is missing or the
    // view is not a TextView.
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_one = null;
    target.tv_five = null;
    target.tv_no = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills ReadMenuDialog's three text fields from views found by id and nulls them again in unbind;
 * it attaches no click handlers.
 */
public class ReadMenuDialog_ViewBinding implements Unbinder {
  private ReadMenuDialog target;

  @UiThread
  public ReadMenuDialog_ViewBinding(ReadMenuDialog target) {
    // The root is the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadMenuDialog_ViewBinding(ReadMenuDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMenuDialog target = this.target;
    // Guards against unbinding twice; target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_one = null;
    target.tv_five = null;
  }
}

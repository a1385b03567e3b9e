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
 * Assigns SleepDialog's four TextView fields from its window by id and clears them in unbind; this
 * binding attaches no click listeners.
 */
public class SleepDialog_ViewBinding implements Unbinder {
  private SleepDialog target;

  @UiThread
  public SleepDialog_ViewBinding(SleepDialog target) {
    // Views are found under the decor view only if the dialog's content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepDialog_ViewBinding(SleepDialog target, View source) {
    this.target = target;

    // This lookup is required: a missing id or a view that is not a TextView throws
    // IllegalStateException naming the field.
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the dialog object is still alive.
    target.tv_one = null;
    target.tv_five = null;
    target.tv_light = null;
    target.tv_cancel = null;
  }
}

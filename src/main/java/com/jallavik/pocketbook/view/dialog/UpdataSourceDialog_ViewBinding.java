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
 * Fills four TextView fields of UpdataSourceDialog by id and clears them in unbind; no listeners
 * are attached here.
 */
public class UpdataSourceDialog_ViewBinding implements Unbinder {
  private UpdataSourceDialog target;

  @UiThread
  public UpdataSourceDialog_ViewBinding(UpdataSourceDialog target) {
    // Looks under the window's decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataSourceDialog_ViewBinding(UpdataSourceDialog target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws an exception that names the field.
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // Lookup order only decides which missing id gets reported first.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataSourceDialog target = this.target;
    // A repeated unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_one = null;
    target.tv_five = null;
    target.tv_msg = null;
    target.tv_name = null;
  }
}

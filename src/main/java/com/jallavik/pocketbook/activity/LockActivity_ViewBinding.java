// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.lock.CustomLockView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four LockActivity fields, including a CustomLockView, from the activity's views, and
 * unbind releases them.
 */
public class LockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while null, any further unbind call throws.
   */
  private LockActivity target;

  /**
   * Relies on the decor view, so it should run only after the layout is in place.
   */
  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or mismatched class throws during construction.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CustomLockView.class);
  }

  /**
   * Throws IllegalStateException if called twice, and overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tvWarn = null;
    target.cl = null;
  }
}

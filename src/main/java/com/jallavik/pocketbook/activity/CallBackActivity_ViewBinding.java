// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views, including a MaterialSpinner, into the activity's fields, with no click
 * handling; unbind clears them.
 */
public class CallBackActivity_ViewBinding implements Unbinder {
  private CallBackActivity target;

  @UiThread
  public CallBackActivity_ViewBinding(CallBackActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallBackActivity_ViewBinding(CallBackActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException, with the quoted
    // description in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // The spinner is cast to the library's MaterialSpinner type, so the layout's view must be of
    // that class.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallBackActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are reset to null so the activity stops referring to its views.
    target.iv_back = null;
    target.tv_title = null;
    target.et_content = null;
    target.et_mobile = null;
    target.tv_submit = null;
    target.niceSpinner = null;
  }
}

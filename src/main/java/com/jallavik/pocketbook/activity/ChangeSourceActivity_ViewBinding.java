// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views, including a ListView, into the activity's fields with no listeners; unbind
 * nulls them.
 */
public class ChangeSourceActivity_ViewBinding implements Unbinder {
  private ChangeSourceActivity target;

  @UiThread
  public ChangeSourceActivity_ViewBinding(ChangeSourceActivity target) {
    // Lookups start at the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSourceActivity_ViewBinding(ChangeSourceActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException on a missing id or a mismatched type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source, "field 'lv_source'", ListView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // ll_all is cast to LinearLayout, so the layout must declare it as one.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSourceActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on the views.
    target.tv_title = null;
    target.iv_back = null;
    target.lv_source = null;
    target.tv_num = null;
    target.ll_all = null;
  }
}

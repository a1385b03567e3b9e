// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of ZhuiGengSetActivity into its fields and releases them in unbind.
 */
public class ZhuiGengSetActivity_ViewBinding implements Unbinder {
  private ZhuiGengSetActivity target;

  /**
   * Looks the views up under the window's decor view.
   */
  @UiThread
  public ZhuiGengSetActivity_ViewBinding(ZhuiGengSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuiGengSetActivity_ViewBinding(ZhuiGengSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field from
    // the description.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  /**
   * target is cleared first, so a second unbind throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhuiGengSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the activity's references to the views.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.lv_data = null;
    target.tv_num = null;
  }
}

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
 * Fills SourceMangerActivity's back icon, title, two right-hand icons and source list from its
 * layout and nulls them in unbind.
 */
public class SourceMangerActivity_ViewBinding implements Unbinder {
  private SourceMangerActivity target;

  @UiThread
  public SourceMangerActivity_ViewBinding(SourceMangerActivity target) {
    // Searches under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceMangerActivity_ViewBinding(SourceMangerActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_search and iv_menu come from the generic iv_right_1 and iv_right_2 ids; swapping those
    // ids in the layout swaps the two fields.
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'iv_search'", ImageView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_menu'", ImageView.class);
    target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source, "field 'lv_source'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceMangerActivity target = this.target;
    // Throws on a second unbind, after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_search = null;
    target.iv_menu = null;
    target.lv_source = null;
  }
}

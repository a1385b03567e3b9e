/*
 * Looks up each @BindView field of BacthActivity in a view tree and assigns it, then sets those
 * fields back to null on unbind. The one-argument constructor uses the window's decor view as the
 * tree, so the content view must already be set. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws, naming the field, when the id is missing or the view
 * has another type. statusBarView is fetched without a cast because its field is a plain View. The
 * target stays held until unbind, which can succeed only once.
 */
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class BacthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private BacthActivity target;

  @UiThread
  public BacthActivity_ViewBinding(BacthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BacthActivity_ViewBinding(BacthActivity target, View source) {
    this.target = target;

    // A failed lookup throws at that field, so the fields after it stay unassigned.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", GridView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_yf = Utils.findRequiredViewAsType(source, R.id.ll_yf, "field 'll_yf'", LinearLayout.class);
    target.ll_sm = Utils.findRequiredViewAsType(source, R.id.ll_sm, "field 'll_sm'", LinearLayout.class);
    target.tv_Sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_Sm'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.activityBacth = Utils.findRequiredViewAsType(source, R.id.activity_bacth, "field 'activityBacth'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    BacthActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding object no longer
    // keeps the activity reachable.
    this.target = null;

    target.tv_title = null;
    target.tv_cancel = null;
    target.mRecylerView = null;
    target.ll_all = null;
    target.tv_all = null;
    target.iv_all = null;
    target.ll_delete = null;
    target.ll_download = null;
    target.ll_yf = null;
    target.ll_sm = null;
    target.tv_Sm = null;
    target.statusBarView = null;
    target.llBg = null;
    target.activityBacth = null;
  }
}

/*
 * Finds each of BgDialog2's annotated views by id under a root view, assigns them to its fields,
 * and clears them again on unbind. findRequiredView throws if an id is absent, and the typed
 * lookups also throw if the view has a different class.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class BgDialog2_ViewBinding implements Unbinder {
  private BgDialog2 target;

  @UiThread
  public BgDialog2_ViewBinding(BgDialog2 target) {
    // With no explicit root, the dialog window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BgDialog2_ViewBinding(BgDialog2 target, View source) {
    this.target = target;

    target.gv_bg = Utils.findRequiredViewAsType(source, R.id.gv_bg, "field 'gv_bg'", GridView.class);
    target.gv_text = Utils.findRequiredViewAsType(source, R.id.gv_text, "field 'gv_text'", GridView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.v_text = Utils.findRequiredView(source, R.id.v_text, "field 'v_text'");
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgDialog2 target = this.target;
    // unbind works only once: target was cleared by the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_bg = null;
    target.gv_text = null;
    target.ll_bg = null;
    target.v_bg = null;
    target.ll_text = null;
    target.v_text = null;
    target.ll_img = null;
  }
}

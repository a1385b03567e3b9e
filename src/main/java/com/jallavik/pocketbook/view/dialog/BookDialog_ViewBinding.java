/*
 * Binds the fifteen TextView and LinearLayout fields of a BookDialog to views found by resource
 * id, and clears them again in unbind. The one-argument constructor looks the views up under the
 * dialog window's decor view, so the dialog's content must already be set when it runs. Each
 * lookup goes through Butter Knife's findRequiredViewAsType, which throws if the id is absent or
 * the view has another type. unbind can run only once; a second call throws.
 */
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class BookDialog_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private BookDialog target;

  @UiThread
  public BookDialog_ViewBinding(BookDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDialog_ViewBinding(BookDialog target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
    target.tv_zhuigeng = Utils.findRequiredViewAsType(source, R.id.tv_zhuigeng, "field 'tv_zhuigeng'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_zhuigeng = Utils.findRequiredViewAsType(source, R.id.ll_zhuigeng, "field 'll_zhuigeng'", LinearLayout.class);
    target.ll_sm = Utils.findRequiredViewAsType(source, R.id.ll_sm, "field 'll_sm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    // Dropping these references means the dialog object no longer holds its views after unbind.
    target.tv_name = null;
    target.tv_share = null;
    target.tv_detail = null;
    target.tv_download = null;
    target.tv_all = null;
    target.ll_all = null;
    target.tv_cancel = null;
    target.tv_sm = null;
    target.tv_yf = null;
    target.tv_zhuigeng = null;
    target.ll_download = null;
    target.ll_delete = null;
    target.ll_info = null;
    target.ll_zhuigeng = null;
    target.ll_sm = null;
  }
}

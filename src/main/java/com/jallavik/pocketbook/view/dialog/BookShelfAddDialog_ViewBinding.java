// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the dialog's cancel button, keyword input and confirm button fields from its window. This
 * binding attaches no click handlers; it only assigns the three fields.
 */
public class BookShelfAddDialog_ViewBinding implements Unbinder {
  private BookShelfAddDialog target;

  @UiThread
  public BookShelfAddDialog_ViewBinding(BookShelfAddDialog target) {
    // Binding from the decor view requires the dialog's content to be set first; otherwise
    // findRequiredViewAsType throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShelfAddDialog_ViewBinding(BookShelfAddDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfAddDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.tvCancel = null;
    target.etKeyword = null;
    target.tvSure = null;
  }
}

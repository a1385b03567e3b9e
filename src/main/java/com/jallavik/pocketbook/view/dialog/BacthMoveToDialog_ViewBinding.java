// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the dialog's recylerview field from its view tree and clears it again in unbind.
 */
public class BacthMoveToDialog_ViewBinding implements Unbinder {
  private BacthMoveToDialog target;

  @UiThread
  public BacthMoveToDialog_ViewBinding(BacthMoveToDialog target) {
    // Searches the whole decor view of the dialog's window, so the dialog's content must already
    // be set. A missing id or a view of the wrong type throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BacthMoveToDialog_ViewBinding(BacthMoveToDialog target, View source) {
    this.target = target;

    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BacthMoveToDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerview = null;
  }
}

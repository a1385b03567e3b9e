// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unlike the other bindings, this one stores no views on the dialog: it only finds the cancel and
 * confirm views and forwards their clicks to onViewClicked.
 */
public class ErrorTTSDialog_ViewBinding implements Unbinder {
  private ErrorTTSDialog target;

  private View view2131297473;

  private View view2131297472;

  @UiThread
  public ErrorTTSDialog_ViewBinding(ErrorTTSDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorTTSDialog_ViewBinding(final ErrorTTSDialog target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field receives this view; the lookup still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This class's own target field is both checked and cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // With no target fields to clear, unbinding only removes the two listeners.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
  }
}

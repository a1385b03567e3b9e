// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the dialog's confirm and cancel text views, assigns them to its fields and forwards a
 * click on either one to the single onViewClicked, which must check which view was clicked.
 */
public class ErrorSourceDialog_ViewBinding implements Unbinder {
  private ErrorSourceDialog target;

  /**
   * Keeps the confirm view so unbind can still detach its listener once target is null.
   */
  private View view2131297472;

  private View view2131297473;

  @UiThread
  public ErrorSourceDialog_ViewBinding(ErrorSourceDialog target) {
    // Binds against the decor view of the dialog's window, so setContentView must already have run
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorSourceDialog_ViewBinding(final ErrorSourceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131297472 = view;
    // The debouncing listener lets one click through and ignores others until the main thread has
    // processed it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131297473 = view;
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
    ErrorSourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws IllegalStateException.
    this.target = null;

    target.confirm = null;
    target.cancel = null;

    // Removing the listeners keeps clicks from reaching a dialog whose bindings were cleared.
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
  }
}

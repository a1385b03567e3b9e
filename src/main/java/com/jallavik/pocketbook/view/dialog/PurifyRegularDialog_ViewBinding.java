// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PurifyRegularDialog's radio buttons, radio group, two edit boxes and hint text into its
 * fields and gives confirm and cancel click handlers into onViewClicked. Each id must exist and
 * hold the expected widget type, or construction throws.
 */
public class PurifyRegularDialog_ViewBinding implements Unbinder {
  private PurifyRegularDialog target;

  /**
   * Holds the confirm view so that unbind can remove its listener; the target's own field is
   * nulled first.
   */
  private View view2131297472;

  private View view2131297473;

  @UiThread
  public PurifyRegularDialog_ViewBinding(PurifyRegularDialog target) {
    // Uses the decor view as the root, so call this only after the dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurifyRegularDialog_ViewBinding(final PurifyRegularDialog target, View source) {
    this.target = target;

    View view;
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Uses an untyped lookup followed by castView instead of a typed lookup, because the raw view
    // is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131297472 = view;
    // Debounced: a tap that arrives before the main thread re-enables clicks after the previous
    // one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons use this one handler, and the dialog branches on the clicked view.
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
    target.edtStar = Utils.findRequiredViewAsType(source, R.id.edt_star, "field 'edtStar'", EditText.class);
    target.edtEnd = Utils.findRequiredViewAsType(source, R.id.edt_end, "field 'edtEnd'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurifyRegularDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbFive = null;
    target.rbAll = null;
    target.rg = null;
    target.confirm = null;
    target.cancel = null;
    target.edtStar = null;
    target.edtEnd = null;
    target.tvHint = null;

    // Listeners are removed after the fields are nulled; each listener held a reference to the
    // dialog.
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
  }
}

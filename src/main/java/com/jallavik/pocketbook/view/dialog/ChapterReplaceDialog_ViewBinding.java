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
 * Binds the dialog's two edit texts, two radio buttons with their radio group, and its cancel and
 * confirm text views. Only cancel and confirm get click listeners, and both call the dialog's
 * onViewClicked with the clicked view.
 */
public class ChapterReplaceDialog_ViewBinding implements Unbinder {
  private ChapterReplaceDialog target;

  private View view2131297473;

  private View view2131297472;

  @UiThread
  public ChapterReplaceDialog_ViewBinding(ChapterReplaceDialog target) {
    // Binding through the decor view requires setContentView to have run; otherwise the first
    // missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterReplaceDialog_ViewBinding(final ChapterReplaceDialog target, View source) {
    this.target = target;

    View view;
    // The input and radio views are only looked up here and get no listeners, so the dialog must
    // read their state itself.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtNewContent = Utils.findRequiredViewAsType(source, R.id.edt_new_content, "field 'edtNewContent'", EditText.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // cancel is bound before confirm; the order only affects which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131297473 = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeats until the main thread
    // has handled the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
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
    ChapterReplaceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at once instead of nulling the fields
    // twice.
    this.target = null;

    target.edtContent = null;
    target.edtNewContent = null;
    target.rbAll = null;
    target.rbFive = null;
    target.rg = null;
    target.cancel = null;
    target.confirm = null;

    // Only the two clickable views hold listeners, so only they need detaching.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
  }
}

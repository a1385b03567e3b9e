/*
 * Binds ChapterReplaceDialog2's fields to views found by id under a root, and routes clicks on
 * confirm and cancel to its onViewClicked, which tells them apart by view id. The two clickable
 * views are kept so unbind can remove their listeners as well as clear the fields.
 */
package com.jallavik.pocketbook.ui.read.dialog;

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

public class ChapterReplaceDialog2_ViewBinding implements Unbinder {
  private ChapterReplaceDialog2 target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public ChapterReplaceDialog2_ViewBinding(ChapterReplaceDialog2 target) {
    // Searching the decor view needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterReplaceDialog2_ViewBinding(final ChapterReplaceDialog2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores clicks that come while an earlier debounced click has not
    // yet been reset on the main thread, so a quick double tap on confirm does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtNewContent = Utils.findRequiredViewAsType(source, R.id.edt_new_content, "field 'edtNewContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterReplaceDialog2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.cancel = null;
    target.rbAll = null;
    target.rbFive = null;
    target.rg = null;
    target.edtContent = null;
    target.edtNewContent = null;

    // Removing the listeners stops the views from holding the dialog through them.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

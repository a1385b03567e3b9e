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
 * Binds three text views (tv_ordinary, tv_regular and tv_cancel) to fields of the dialog and sends
 * a click on any of them to one onViewClicked method. That method gets the clicked view and has to
 * branch on its id.
 */
public class ChapterPurifyStypeDialog_ViewBinding implements Unbinder {
  private ChapterPurifyStypeDialog target;

  /**
   * These three view fields keep the clickable views so unbind can remove their listeners. They
   * are separate from target's fields, which unbind nulls on its own.
   */
  private View view2131297477;

  private View view2131297478;

  private View view2131297159;

  @UiThread
  public ChapterPurifyStypeDialog_ViewBinding(ChapterPurifyStypeDialog target) {
    // The one-argument form searches the dialog's window decor view, so it succeeds only once the
    // dialog's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterPurifyStypeDialog_ViewBinding(final ChapterPurifyStypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a layout mismatch shows up at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_ordinary, "field 'tvOrdinary' and method 'onViewClicked'");
    target.tvOrdinary = Utils.castView(view, R.id.tv_ordinary, "field 'tvOrdinary'", TextView.class);
    view2131297477 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been
    // processed, so onViewClicked does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regular, "field 'tvRegular' and method 'onViewClicked'");
    target.tvRegular = Utils.castView(view, R.id.tv_regular, "field 'tvRegular'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297159 = view;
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
    ChapterPurifyStypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrdinary = null;
    target.tvRegular = null;
    target.tvCancel = null;

    // Detaching the listeners keeps the views from calling into the dialog after it has been
    // unbound.
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
  }
}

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
 * Binds five TextView options of TtsTimerSettingDialog. Each one is stored in a field and routed
 * to onViewClicked through its own debouncing listener. unbind nulls the fields and then detaches
 * all five listeners. A missing id, or a view that is not a TextView, throws during construction.
 */
public class TtsTimerSettingDialog_ViewBinding implements Unbinder {
  private TtsTimerSettingDialog target;

  /**
   * One stored view per clickable option, named as they stand; unbind needs them because the
   * dialog's fields are already null by the time the listeners are removed.
   */
  private View view2131297543;

  private View view2131297539;

  private View view2131297540;

  private View view2131297541;

  private View view2131297542;

  @UiThread
  public TtsTimerSettingDialog_ViewBinding(TtsTimerSettingDialog target) {
    // Searches the whole decor view, so the dialog's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TtsTimerSettingDialog_ViewBinding(final TtsTimerSettingDialog target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so that, after castView checks it is a TextView, the same View can
    // carry the listener.
    view = Utils.findRequiredView(source, R.id.tv_closed, "field 'tvClosed' and method 'onViewClicked'");
    target.tvClosed = Utils.castView(view, R.id.tv_closed, "field 'tvClosed'", TextView.class);
    view2131297543 = view;
    // Debouncing drops taps that come before the main thread re-enables clicks, so a fast double
    // tap on an option runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five options share onViewClicked, so the dialog must branch on the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv15' and method 'onViewClicked'");
    target.tv15 = Utils.castView(view, R.id.tv_15, "field 'tv15'", TextView.class);
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30, "field 'tv30' and method 'onViewClicked'");
    target.tv30 = Utils.castView(view, R.id.tv_30, "field 'tv30'", TextView.class);
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_60, "field 'tv60' and method 'onViewClicked'");
    target.tv60 = Utils.castView(view, R.id.tv_60, "field 'tv60'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_90, "field 'tv90' and method 'onViewClicked'");
    target.tv90 = Utils.castView(view, R.id.tv_90, "field 'tv90'", TextView.class);
    view2131297542 = view;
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
    TtsTimerSettingDialog target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClosed = null;
    target.tv15 = null;
    target.tv30 = null;
    target.tv60 = null;
    target.tv90 = null;

    // Listeners are cleared in the same order they were set; each anonymous listener held the
    // dialog.
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
  }
}

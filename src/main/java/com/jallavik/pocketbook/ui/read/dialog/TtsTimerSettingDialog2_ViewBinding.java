/*
 * Connects the five timer options of TtsTimerSettingDialog2 to its fields and sends every click to
 * onViewClicked; unbind removes both the fields and the listeners.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class TtsTimerSettingDialog2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TtsTimerSettingDialog2 target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View tv15Click;
  private View tv30Click;
  private View tv60Click;
  private View tv90Click;
  private View tvClosedClick;

  /**
   * Uses the window's decor view as the root, so the dialog's content must already be set when
   * this runs.
   */
  @UiThread
  public TtsTimerSettingDialog2_ViewBinding(TtsTimerSettingDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TtsTimerSettingDialog2_ViewBinding(final TtsTimerSettingDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv15' and method 'onViewClicked'");
    target.tv15 = Utils.castView(view, R.id.tv_15, "field 'tv15'", TextView.class);
    tv15Click = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its re-enable step, so a quick double tap starts only one timer action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30, "field 'tv30' and method 'onViewClicked'");
    target.tv30 = Utils.castView(view, R.id.tv_30, "field 'tv30'", TextView.class);
    tv30Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_60, "field 'tv60' and method 'onViewClicked'");
    target.tv60 = Utils.castView(view, R.id.tv_60, "field 'tv60'", TextView.class);
    tv60Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_90, "field 'tv90' and method 'onViewClicked'");
    target.tv90 = Utils.castView(view, R.id.tv_90, "field 'tv90'", TextView.class);
    tv90Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_closed, "field 'tvClosed' and method 'onViewClicked'");
    target.tvClosed = Utils.castView(view, R.id.tv_closed, "field 'tvClosed'", TextView.class);
    tvClosedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TtsTimerSettingDialog2 target = this.target;
    // Calling unbind a second time fails instead of running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv15 = null;
    target.tv30 = null;
    target.tv60 = null;
    target.tv90 = null;
    target.tvClosed = null;

    // Removing the listeners lets the views stop holding the dialog through their anonymous click
    // handlers.
    tv15Click.setOnClickListener(null);
    tv15Click = null;
    tv30Click.setOnClickListener(null);
    tv30Click = null;
    tv60Click.setOnClickListener(null);
    tv60Click = null;
    tv90Click.setOnClickListener(null);
    tv90Click = null;
    tvClosedClick.setOnClickListener(null);
    tvClosedClick = null;
  }
}

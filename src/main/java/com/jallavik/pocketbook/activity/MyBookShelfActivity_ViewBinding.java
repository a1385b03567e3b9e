// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyBookShelfActivity's views and routes clicks on tv_stype and ly_back to the activity's
 * onViewClicked. unbind clears the fields and removes those two listeners.
 */
public class MyBookShelfActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind detects this and throws.
   */
  private MyBookShelfActivity target;

  /**
   * Keeps the tv_stype view so unbind can remove its click listener even after target's fields are
   * nulled.
   */
  private View view2131297337;

  /**
   * Keeps the ly_back view for the same listener removal in unbind.
   */
  private View view2131297279;

  @UiThread
  public MyBookShelfActivity_ViewBinding(MyBookShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public MyBookShelfActivity_ViewBinding(final MyBookShelfActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Found untyped first so the same reference can be both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_stype, "field 'tvStype' and method 'onViewClicked'");
    target.tvStype = Utils.castView(view, R.id.tv_stype, "field 'tvStype'", TextView.class);
    view2131297337 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
    target.lyBack = Utils.castView(view, R.id.ly_back, "field 'lyBack'", RelativeLayout.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyBookShelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvStype = null;
    target.recylerview = null;
    target.lyBack = null;

    // Removing the listeners stops later clicks from reaching the activity through the captured
    // target.
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}

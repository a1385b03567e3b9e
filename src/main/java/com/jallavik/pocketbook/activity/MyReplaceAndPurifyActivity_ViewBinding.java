// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyReplaceAndPurifyActivity's views and sends clicks on the back icon, the title and the
 * right-hand text to the activity's onViewClicked. unbind clears the fields and removes those
 * three listeners.
 */
public class MyReplaceAndPurifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null after unbind, which makes a second unbind throw.
   */
  private MyReplaceAndPurifyActivity target;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view2131296540;

  /**
   * Holds the tv_title view for listener removal in unbind.
   */
  private View view2131297133;

  /**
   * Holds the tv_right view for listener removal in unbind.
   */
  private View view2131297134;

  /**
   * Uses the decor view as root, so it must run after the content view is set.
   */
  @UiThread
  public MyReplaceAndPurifyActivity_ViewBinding(MyReplaceAndPurifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it.
   */
  @UiThread
  public MyReplaceAndPurifyActivity_ViewBinding(final MyReplaceAndPurifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched untyped, then cast into the field, so the same view object receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296540 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call one onViewClicked, which receives the clicked view and
        // must branch on it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Bound untyped, so status_bar_view may be any View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mRecyclerView comes from the id view_recycler; only the id decides the lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Throws if called again; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyReplaceAndPurifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBg = null;
    target.statusBarView = null;
    target.tvRight = null;
    target.mRecyclerView = null;

    // Each stored view loses its listener so no click can reach the activity through the captured
    // target after unbinding.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
  }
}

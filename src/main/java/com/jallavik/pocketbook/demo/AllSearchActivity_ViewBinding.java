// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an AllSearchActivity to its layout: the constructor looks up the views, stores them in
 * the activity's fields and attaches click listeners, and unbind reverses that. Every lookup is
 * required, so the views must already be in the hierarchy when it runs on the UI thread.
 */
public class AllSearchActivity_ViewBinding implements Unbinder {
  private AllSearchActivity target;

  /**
   * Each of these four fields keeps a clicked view so unbind can remove its listener.
   */
  private View view2131296535;

  private View view2131296545;

  private View view2131296551;

  private View view2131296567;

  @UiThread
  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSearchActivity_ViewBinding(final AllSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_add_shujia, "field 'ivAddShujia' and method 'onViewClicked'");
    target.ivAddShujia = Utils.castView(view, R.id.iv_add_shujia, "field 'ivAddShujia'", ImageView.class);
    view2131296535 = view;
    // All four click listeners call the same onViewClicked with the clicked view, so that method
    // must tell them apart by the view; the debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The refresh view gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view2131296567 = view;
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
    AllSearchActivity target = this.target;
    // A second call to unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.ivAddShujia = null;
    target.ivClose = null;
    target.ivHome = null;
    target.iv_back = null;
    target.tv_right = null;
    target.tv_title = null;
    target.lv_data = null;
    target.tv_num = null;
    target.tv_search = null;
    target.pb = null;

    // Each listener is removed because the anonymous listeners hold a reference to the activity.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import com.tencent.smtt.sdk.WebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine views of WebViewBookActivity into its fields and releases them in unbind.
 */
public class WebViewBookActivity_ViewBinding implements Unbinder {
  private WebViewBookActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole window.
   */
  @UiThread
  public WebViewBookActivity_ViewBinding(WebViewBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewBookActivity_ViewBinding(WebViewBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field from the description string; the activity can then use these fields without null
    // checks.
    target.webiew = Utils.findRequiredViewAsType(source, R.id.webiew, "field 'webiew'", WebView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_pre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'iv_pre'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws "Bindings already cleared."
   * instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebViewBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.webiew = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_pre = null;
    target.iv_next = null;
    target.tv_read = null;
    target.iv_home = null;
    target.iv_share = null;
    target.pb = null;
  }
}

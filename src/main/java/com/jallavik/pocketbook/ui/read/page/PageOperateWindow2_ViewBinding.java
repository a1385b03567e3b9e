/*
 * Fills the view fields of a PageOperateWindow2 from a view tree and later clears them. The
 * constructor looks up each id in source and casts it to the field's type; unbind() nulls every
 * field once.
 */
package com.jallavik.pocketbook.ui.read.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class PageOperateWindow2_ViewBinding implements Unbinder {
  private PageOperateWindow2 target;

  @UiThread
  public PageOperateWindow2_ViewBinding(PageOperateWindow2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the wrong type; the quoted field name
    // goes into that error message.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    target.tvPurify = Utils.findRequiredViewAsType(source, R.id.tv_purify, "field 'tvPurify'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    target.tvRegular = Utils.findRequiredViewAsType(source, R.id.tv_regular, "field 'tvRegular'", TextView.class);
    target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    target.lyRegular = Utils.findRequiredViewAsType(source, R.id.ly_regular, "field 'lyRegular'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageOperateWindow2 target = this.target;
    // A second unbind() call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopy = null;
    target.tvReplace = null;
    target.tvPurify = null;
    target.tvShare = null;
    target.lyContent = null;
    target.tvRegular = null;
    target.tvQuit = null;
    target.lyRegular = null;
  }
}

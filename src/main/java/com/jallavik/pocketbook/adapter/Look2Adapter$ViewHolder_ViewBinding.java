/*
 * Binds Look2Adapter.ViewHolder's fields to the child views of an inflated item_look row. The
 * constructor fills each field once, and unbind clears the link so the views can be released. A
 * second unbind throws.
 */
package com.jallavik.pocketbook.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;

public class Look2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Look2Adapter.ViewHolder target;

  @UiThread
  public Look2Adapter$ViewHolder_ViewBinding(Look2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'idTvBookName'", TextView.class);
    target.idImgBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'idImgBookIcon'", SimpleDraweeView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'idTvName'", TextView.class);
    target.idTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'idTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled, so a second unbind
    // sees null and throws instead of silently doing nothing.
    Look2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idTvBookName = null;
    target.idImgBookIcon = null;
    target.idTvName = null;
    target.idTvTime = null;
  }
}

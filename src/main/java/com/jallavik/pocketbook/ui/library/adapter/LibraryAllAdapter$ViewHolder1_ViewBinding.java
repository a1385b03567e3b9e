/*
 * Wires the eight view fields of LibraryAllAdapter.ViewHolder1 to their views inside an inflated
 * item layout, and later clears them. The constructor looks up each id under the given root and
 * assigns it to the holder. unbind then drops the holder reference and sets every field back to
 * null, so it can run only once per binding.
 */
package com.jallavik.pocketbook.ui.library.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.DefaultBookImageView;

public class LibraryAllAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private LibraryAllAdapter.ViewHolder1 target;

  @UiThread
  public LibraryAllAdapter$ViewHolder1_ViewBinding(LibraryAllAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing under
    // source or the view has another class. A layout lacking any of these eight ids therefore
    // cannot be bound.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idLlChange = Utils.findRequiredViewAsType(source, R.id.id_ll_change, "field 'idLlChange'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryAllAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idLlChange = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvSummary = null;
    target.idLl = null;
    target.idRv = null;
  }
}

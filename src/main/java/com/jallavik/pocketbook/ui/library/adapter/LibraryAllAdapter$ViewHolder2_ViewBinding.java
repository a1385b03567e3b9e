/*
 * Binds the three fields of LibraryAllAdapter.ViewHolder2 (title text, change row and nested list)
 * to views under an item layout's root, and clears them in unbind. Every layout used with this
 * holder must contain all three ids, because each lookup is required.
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

public class LibraryAllAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private LibraryAllAdapter.ViewHolder2 target;

  @UiThread
  public LibraryAllAdapter$ViewHolder2_ViewBinding(LibraryAllAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idLlChange = Utils.findRequiredViewAsType(source, R.id.id_ll_change, "field 'idLlChange'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryAllAdapter.ViewHolder2 target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idLlChange = null;
    target.idRv = null;
  }
}

/*
 * Connects the five views of a book row to ChoiceItemBookHAdapter.ViewHolder's fields and clears
 * them on unbind. Each id is looked up in the row view and type-checked. A missing or mismatched
 * view raises an error that names the field. The holder's fields are written directly from here,
 * so they cannot be private.
 */
package com.jallavik.pocketbook.ui.library.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.DefaultBookImageView;

public class ChoiceItemBookHAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceItemBookHAdapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookHAdapter$ViewHolder_ViewBinding(ChoiceItemBookHAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceItemBookHAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvSummary = null;
    target.idTvData = null;
    target.idLl = null;
  }
}

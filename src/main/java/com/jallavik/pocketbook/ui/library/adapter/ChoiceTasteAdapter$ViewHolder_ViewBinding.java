/*
 * Connects the container, cover and title views of one ChoiceTasteAdapter row to its ViewHolder
 * fields, and later clears them. ButterKnife.bind in the holder's constructor runs this
 * constructor.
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

public class ChoiceTasteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceTasteAdapter.ViewHolder target;

  @UiThread
  public ChoiceTasteAdapter$ViewHolder_ViewBinding(ChoiceTasteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must be found in source with the given class, or construction throws with the quoted
    // field name.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceTasteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target now null, any further unbind call throws.
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
  }
}

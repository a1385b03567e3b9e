/*
 * Connects the cover, title, author and container views of one ChoiceItemBookVAdapter row to its
 * ViewHolder fields, and later clears them. ButterKnife.bind in the holder's constructor runs this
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

public class ChoiceItemBookVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceItemBookVAdapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookVAdapter$ViewHolder_ViewBinding(ChoiceItemBookVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist under its id and match the given class, or construction throws with the
    // quoted field name in the error.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceItemBookVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind throws, because target is already null.
    this.target = null;

    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvAuthor = null;
    target.idLl = null;
  }
}

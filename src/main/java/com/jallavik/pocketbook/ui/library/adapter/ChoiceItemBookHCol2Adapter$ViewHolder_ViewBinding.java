/*
 * Connects the views of one row in ChoiceItemBookHCol2Adapter to the fields of its ViewHolder, and
 * later disconnects them. The constructor runs when ButterKnife.bind is called from the holder's
 * constructor, and unbind may be called only once.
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

public class ChoiceItemBookHCol2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceItemBookHCol2Adapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookHCol2Adapter$ViewHolder_ViewBinding(ChoiceItemBookHCol2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and checks the view against the given class; a missing
    // view or a wrong type throws, with the quoted field name in the message.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAthor'", TextView.class);
    target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceItemBookHCol2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again; nulling the
    // fields stops the holder keeping the row's views.
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAthor = null;
    target.idTvWord = null;
    target.idLl = null;
  }
}

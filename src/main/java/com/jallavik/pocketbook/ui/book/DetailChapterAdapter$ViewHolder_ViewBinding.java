/*
 * Binds a DetailChapterAdapter.ViewHolder's three view fields to the child views of its row
 * layout, and clears them again on unbind.
 */
package com.jallavik.pocketbook.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class DetailChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailChapterAdapter.ViewHolder target;

  /**
   * Each lookup is by resource id inside source. The required-view helpers throw an exception
   * naming the field given in the string when the id is missing, or, for typed lookups, when the
   * view is of the wrong class.
   */
  @UiThread
  public DetailChapterAdapter$ViewHolder_ViewBinding(DetailChapterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
  }

  /**
   * A second call throws because target was already nulled. The fields are cleared so the holder
   * no longer references the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailChapterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvChapter = null;
    target.idLl = null;
    target.idVLine = null;
  }
}

/*
 * Fills a ReadDirectoryAdapter row holder's container, chapter title and cache label from one
 * inflated item_category view, and fails if any id is missing or has the wrong type. It sets no
 * listeners, so unbind only nulls the three fields and rejects a repeated call.
 */
package com.jallavik.pocketbook.ui.read.dir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class ReadDirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadDirectoryAdapter.ViewHolder target;

  @UiThread
  public ReadDirectoryAdapter$ViewHolder_ViewBinding(ReadDirectoryAdapter.ViewHolder target,
      View source) {
    // source is the row view passed to the holder's constructor, not an activity window.
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.category_tv_chapter, "field 'idTvChapter'", TextView.class);
    target.idTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'idTvCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDirectoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idTvChapter = null;
    target.idTvCache = null;
  }
}

/*
 * Connects the six views of a category grid cell to CategoryListAdapter.ViewHolder's fields and
 * clears them on unbind. The constructor looks up each id in the cell view and checks its type. A
 * missing id or a wrong type raises an error that names the field. The fields are assigned
 * directly from here, so they must stay visible within the package.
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

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.ViewHolder target;

  @UiThread
  public CategoryListAdapter$ViewHolder_ViewBinding(CategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source is the cell view passed to the holder's bind call, and each lookup searches only
    // inside it.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvSpace1 = Utils.findRequiredViewAsType(source, R.id.id_tv_space_1, "field 'idTvSpace1'", TextView.class);
    target.idTvSpace2 = Utils.findRequiredViewAsType(source, R.id.id_tv_space_2, "field 'idTvSpace2'", TextView.class);
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvSpace1 = null;
    target.idTvSpace2 = null;
    target.idTvNum = null;
  }
}

/*
 * Connects the name, summary, data, cover and container views of one ChoiceRecommendAdapter row to
 * its ViewHolder fields, and clears them again on unbind. The constructor runs through
 * ButterKnife.bind in the holder's constructor, and unbind may be called only once.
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

public class ChoiceRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceRecommendAdapter.ViewHolder target;

  @UiThread
  public ChoiceRecommendAdapter$ViewHolder_ViewBinding(ChoiceRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up in source and checks the view's class. A missing or
    // mistyped view throws, with the quoted field name in the message.
    target.idTvRecommendName = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_name, "field 'idTvRecommendName'", TextView.class);
    target.idTvRecommendSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_summary, "field 'idTvRecommendSummary'", TextView.class);
    target.idTvRecommendData = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_data, "field 'idTvRecommendData'", TextView.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws instead of silently repeating.
    this.target = null;

    target.idTvRecommendName = null;
    target.idTvRecommendSummary = null;
    target.idTvRecommendData = null;
    target.idImgCover = null;
    target.idLl = null;
  }
}

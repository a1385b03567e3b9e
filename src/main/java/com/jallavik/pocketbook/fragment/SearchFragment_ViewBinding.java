/*
 * Binds SearchFragment's view fields to the views found by ID under the given root and clears them
 * again on unbind. Each lookup uses Utils.findRequiredView or findRequiredViewAsType, which throw
 * when the ID is missing or the view has another type; the quoted field name goes into the error
 * message. The constructor must run after the fragment's layout is inflated, and unbind may be
 * called once only.
 */
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.FlowLayout;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.MyScrollView;

@SuppressWarnings("ALL")
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // ID rly_search_bg fills the field named ll_search_bg; the class argument decides the cast,
    // not the field name.
    target.ll_search_bg = Utils.findRequiredViewAsType(source, R.id.rly_search_bg, "field 'll_search_bg'", RelativeLayout.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", FlowLayout.class);
    target.lv_local = Utils.findRequiredViewAsType(source, R.id.lv_local, "field 'lv_local'", MyListView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    target.tv_search_1 = Utils.findRequiredViewAsType(source, R.id.tv_search_1, "field 'tv_search_1'", TextView.class);
    target.tv_search_method = Utils.findRequiredViewAsType(source, R.id.tv_search_method, "field 'tv_search_method'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", MyScrollView.class);
    // Bound as a plain View, so no type check is made for this one.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mLyTuiJian = Utils.findRequiredViewAsType(source, R.id.ly_tuijian, "field 'mLyTuiJian'", LinearLayout.class);
  }

  /**
   * Clears the stored target before the fields, so a second call finds null and throws instead of
   * nulling fields twice. Afterwards the fragment holds no references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search_bg = null;
    target.et_keyword = null;
    target.fl_hot = null;
    target.lv_local = null;
    target.tv_change = null;
    target.ll_clear = null;
    target.tv_search_1 = null;
    target.tv_search_method = null;
    target.iv_clear = null;
    target.sv = null;
    target.mViewBar = null;
    target.mLyTuiJian = null;
  }
}

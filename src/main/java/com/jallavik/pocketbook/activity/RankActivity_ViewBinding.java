/*
 * Connects the fields of a RankActivity to the views of its layout through ButterKnife and
 * releases them again. The constructor assigns each view found by resource id in source to the
 * activity field of the same name. unbind sets each of those fields and its own target to null.
 * The activity's listeners and adapters work through these fields, so the fields hold views only
 * between construction and unbind, and a second unbind throws because target is already null.
 */
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.MyListView;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; it is null once unbind has run.
   */
  protected T target;

  /**
   * Each lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field name in the message. A layout that lacks any view RankActivity binds
   * therefore fails here, at bind time.
   */
  @UiThread
  public RankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // These views must be MyListView in the layout, because RankActivity attaches RankAdapter and
    // item-click listeners to them through fields of that type.
    target.lv_boy = Utils.findRequiredViewAsType(source, R.id.lv_boy, "field 'lv_boy'", MyListView.class);
    target.lv_girl = Utils.findRequiredViewAsType(source, R.id.lv_girl, "field 'lv_girl'", MyListView.class);
    target.ll_boy = Utils.findRequiredViewAsType(source, R.id.ll_boy, "field 'll_boy'", LinearLayout.class);
    target.ll_girl = Utils.findRequiredViewAsType(source, R.id.ll_girl, "field 'll_girl'", LinearLayout.class);
    // The header layouts are bound alongside the text and arrow views they recolor, because
    // onClick changes all three together when toggling a section.
    target.ll_show_boy = Utils.findRequiredViewAsType(source, R.id.ll_show_boy, "field 'll_show_boy'", LinearLayout.class);
    target.tv_boy_show = Utils.findRequiredViewAsType(source, R.id.tv_boy_show, "field 'tv_boy_show'", TextView.class);
    target.iv_boy_show = Utils.findRequiredViewAsType(source, R.id.iv_boy_show, "field 'iv_boy_show'", ImageView.class);
    target.ll_girl_show = Utils.findRequiredViewAsType(source, R.id.ll_girl_show, "field 'll_girl_show'", LinearLayout.class);
    target.tv_girl_show = Utils.findRequiredViewAsType(source, R.id.tv_girl_show, "field 'tv_girl_show'", TextView.class);
    target.iv_girl_show = Utils.findRequiredViewAsType(source, R.id.iv_girl_show, "field 'iv_girl_show'", ImageView.class);
    target.ll_boy_hot = Utils.findRequiredViewAsType(source, R.id.ll_boy_hot, "field 'll_boy_hot'", LinearLayout.class);
    target.tv_boy_hot = Utils.findRequiredViewAsType(source, R.id.tv_boy_hot, "field 'tv_boy_hot'", TextView.class);
    target.ll_boy_lc = Utils.findRequiredViewAsType(source, R.id.ll_boy_lc, "field 'll_boy_lc'", LinearLayout.class);
    target.tv_boy_lc = Utils.findRequiredViewAsType(source, R.id.tv_boy_lc, "field 'tv_boy_lc'", TextView.class);
    target.ll_boy_wj = Utils.findRequiredViewAsType(source, R.id.ll_boy_wj, "field 'll_boy_wj'", LinearLayout.class);
    target.tv_boy_wj = Utils.findRequiredViewAsType(source, R.id.tv_boy_wj, "field 'tv_boy_wj'", TextView.class);
    target.ll_boy_ql = Utils.findRequiredViewAsType(source, R.id.ll_boy_ql, "field 'll_boy_ql'", LinearLayout.class);
    target.tv_boy_ql = Utils.findRequiredViewAsType(source, R.id.tv_boy_ql, "field 'tv_boy_ql'", TextView.class);
    target.ll_girl_hot = Utils.findRequiredViewAsType(source, R.id.ll_girl_hot, "field 'll_girl_hot'", LinearLayout.class);
    target.tv_girl_hot = Utils.findRequiredViewAsType(source, R.id.tv_girl_hot, "field 'tv_girl_hot'", TextView.class);
    target.ll_girl_lc = Utils.findRequiredViewAsType(source, R.id.ll_girl_lc, "field 'll_girl_lc'", LinearLayout.class);
    target.tv_girl_lc = Utils.findRequiredViewAsType(source, R.id.tv_girl_lc, "field 'tv_girl_lc'", TextView.class);
    target.ll_girl_wj = Utils.findRequiredViewAsType(source, R.id.ll_girl_wj, "field 'll_girl_wj'", LinearLayout.class);
    target.tv_girl_wj = Utils.findRequiredViewAsType(source, R.id.tv_girl_wj, "field 'tv_girl_wj'", TextView.class);
    target.ll_girl_ql = Utils.findRequiredViewAsType(source, R.id.ll_girl_ql, "field 'll_girl_ql'", LinearLayout.class);
    target.tv_girl_ql = Utils.findRequiredViewAsType(source, R.id.tv_girl_ql, "field 'tv_girl_ql'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here rather than clearing fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.lv_boy = null;
    target.lv_girl = null;
    target.ll_boy = null;
    target.ll_girl = null;
    target.ll_show_boy = null;
    target.tv_boy_show = null;
    target.iv_boy_show = null;
    target.ll_girl_show = null;
    target.tv_girl_show = null;
    target.iv_girl_show = null;
    target.ll_boy_hot = null;
    target.tv_boy_hot = null;
    target.ll_boy_lc = null;
    target.tv_boy_lc = null;
    target.ll_boy_wj = null;
    target.tv_boy_wj = null;
    target.ll_boy_ql = null;
    target.tv_boy_ql = null;
    target.ll_girl_hot = null;
    target.tv_girl_hot = null;
    target.ll_girl_lc = null;
    target.tv_girl_lc = null;
    target.ll_girl_wj = null;
    target.tv_girl_wj = null;
    target.ll_girl_ql = null;
    target.tv_girl_ql = null;

    // Clearing target last marks this binding as spent; the null check above depends on it.
    this.target = null;
  }
}

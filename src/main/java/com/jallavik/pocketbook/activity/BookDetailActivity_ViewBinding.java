/*
 * Connects the fields of a BookDetailActivity to the views of its inflated layout through
 * ButterKnife, and later releases them. The constructor finds each view by its resource id inside
 * the given source view and assigns it to the activity field of the same name. unbind sets each of
 * those fields back to null and then clears its own target reference. Construction must come
 * before unbind, and unbind may run only once per instance, because a second call finds target
 * already null and throws.
 */
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.MyListView;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
  /**
   * Kept so unbind knows which activity's fields to clear; it becomes null after unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each lookup is required. If an id is missing from source, or the view found is not of the
   * given class, ButterKnife throws an exception whose message includes the quoted field
   * description. A layout change that drops or retypes one of these views therefore fails here
   * rather than later.
   */
  @UiThread
  public BookDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    target.iv_book_icon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'iv_book_icon'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.tv_jieshao2 = Utils.findRequiredViewAsType(source, R.id.tv_jieshao2, "field 'tv_jieshao2'", TextView.class);
    // The class passed must be assignable to the activity field, so tv_show, like tv_service_down
    // below, must be declared there as ImageView or a supertype of it.
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", ImageView.class);
    target.iv_book_1 = Utils.findRequiredViewAsType(source, R.id.iv_book_1, "field 'iv_book_1'", SimpleDraweeView.class);
    target.iv_book_2 = Utils.findRequiredViewAsType(source, R.id.iv_book_2, "field 'iv_book_2'", SimpleDraweeView.class);
    target.iv_book_3 = Utils.findRequiredViewAsType(source, R.id.iv_book_3, "field 'iv_book_3'", SimpleDraweeView.class);
    target.iv_book_4 = Utils.findRequiredViewAsType(source, R.id.iv_book_4, "field 'iv_book_4'", SimpleDraweeView.class);
    target.ll_book_1 = Utils.findRequiredViewAsType(source, R.id.ll_book_1, "field 'll_book_1'", LinearLayout.class);
    target.ll_book_2 = Utils.findRequiredViewAsType(source, R.id.ll_book_2, "field 'll_book_2'", LinearLayout.class);
    target.ll_book_3 = Utils.findRequiredViewAsType(source, R.id.ll_book_3, "field 'll_book_3'", LinearLayout.class);
    target.ll_book_4 = Utils.findRequiredViewAsType(source, R.id.ll_book_4, "field 'll_book_4'", LinearLayout.class);
    target.tv_book_name1 = Utils.findRequiredViewAsType(source, R.id.tv_book_name1, "field 'tv_book_name1'", TextView.class);
    target.tv_book_name2 = Utils.findRequiredViewAsType(source, R.id.tv_book_name2, "field 'tv_book_name2'", TextView.class);
    target.tv_book_name3 = Utils.findRequiredViewAsType(source, R.id.tv_book_name3, "field 'tv_book_name3'", TextView.class);
    target.tv_book_name4 = Utils.findRequiredViewAsType(source, R.id.tv_book_name4, "field 'tv_book_name4'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_service_down = Utils.findRequiredViewAsType(source, R.id.tv_service_down, "field 'tv_service_down'", ImageView.class);
    target.lv_net = Utils.findRequiredViewAsType(source, R.id.lv_net, "field 'lv_net'", MyListView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tv_data_more = Utils.findRequiredViewAsType(source, R.id.tv_data_more, "field 'tv_data_more'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_search_name = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tv_search_name'", TextView.class);
    // Any TextView subclass placed in the layout under this id satisfies the lookup, because only
    // a cast to TextView is required.
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after target has been cleared, throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be collected with their layout even while the
    // activity object itself stays reachable.
    target.tv_title = null;
    target.iv_back = null;
    target.swipe_target = null;
    target.iv_book_icon = null;
    target.tv_name = null;
    target.tv_author = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_source = null;
    target.tv_jieshao = null;
    target.tv_jieshao2 = null;
    target.tv_show = null;
    target.iv_book_1 = null;
    target.iv_book_2 = null;
    target.iv_book_3 = null;
    target.iv_book_4 = null;
    target.ll_book_1 = null;
    target.ll_book_2 = null;
    target.ll_book_3 = null;
    target.ll_book_4 = null;
    target.tv_book_name1 = null;
    target.tv_book_name2 = null;
    target.tv_book_name3 = null;
    target.tv_book_name4 = null;
    target.tv_more = null;
    target.tv_service = null;
    target.tv_service_down = null;
    target.lv_net = null;
    target.ll_search = null;
    target.ll_data = null;
    target.tv_data_more = null;
    target.tv_add = null;
    target.iv_search = null;
    target.tv_search_name = null;
    target.et_keyword = null;
    target.tv_search = null;
    target.iv_share = null;

    // Clearing target last marks this binding as spent, which the check at the top relies on.
    this.target = null;
  }
}

/*
 * Butter Knife binding for RankInfoActivity. The constructor looks up three views by id and stores
 * them in the activity's fields, and unbind sets them back to null. Those fields can't be private,
 * because this class assigns them directly.
 */
package com.jallavik.pocketbook.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class RankInfoActivity_ViewBinding<T extends RankInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from source or the view is not of the given class, so layout mistakes fail at bind
    // time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.lv_data = null;

    // Clearing target last drops the reference to the activity and arms the guard above.
    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the view fields of a MyFragment from its inflated layout and empties them again. The
 * constructor does the lookups and unbind undoes them, so one binding serves one layout.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Must run on the main thread; source is the root whose subtree holds every id looked up below.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent from source or the view is not
    // of the given class, so a layout missing any of these fourteen views cannot be bound.
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", ToggleButton.class);
    target.ll_mz = Utils.findRequiredViewAsType(source, R.id.ll_mz, "field 'll_mz'", LinearLayout.class);
    target.ll_ql = Utils.findRequiredViewAsType(source, R.id.ll_ql, "field 'll_ql'", LinearLayout.class);
    target.ll_callback = Utils.findRequiredViewAsType(source, R.id.ll_callback, "field 'll_callback'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_read = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The icon is a Fresco SimpleDraweeView, so the layout must declare that class for this id.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
  }

  /**
   * Subclasses overriding this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself keeps no reference to the fragment.
    this.target = null;

    // Every bound field is set back to null, so after unbind the fragment holds no view of the old
    // layout.
    target.rl_login = null;
    target.tv_wx = null;
    target.tv_qq = null;
    target.ll_login = null;
    target.tv_name = null;
    target.ll_set = null;
    target.tb = null;
    target.ll_mz = null;
    target.ll_ql = null;
    target.ll_callback = null;
    target.ll_help = null;
    target.ll_read = null;
    target.tv_title = null;
    target.iv_icon = null;
  }
}

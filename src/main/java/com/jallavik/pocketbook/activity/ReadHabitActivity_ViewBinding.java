/*
 * Connects each view field of ReadHabitActivity to its view in the layout, and can later clear
 * those links. The first constructor searches the window's decor view; the second searches any
 * given root and stores the target for unbind. Every field is looked up by its resource id. All
 * but statusBarView are checked against the field's type. unbind sets the same fields back to null
 * and can run only once.
 */
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class ReadHabitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were set, and is null once unbind has run.
   */
  private ReadHabitActivity target;

  @UiThread
  public ReadHabitActivity_ViewBinding(ReadHabitActivity target) {
    // Uses the activity's whole window as the search root, so every id below must exist somewhere
    // in its view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadHabitActivity_ViewBinding(ReadHabitActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // field name appears in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tb_voice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tb_voice'", ToggleButton.class);
    target.tb_system = Utils.findRequiredViewAsType(source, R.id.tb_system, "field 'tb_system'", ToggleButton.class);
    target.cb_dc = Utils.findRequiredViewAsType(source, R.id.cb_dc, "field 'cb_dc'", ToggleButton.class);
    target.cb_any = Utils.findRequiredViewAsType(source, R.id.cb_any, "field 'cb_any'", ToggleButton.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_page = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'll_page'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.ll_updata_method = Utils.findRequiredViewAsType(source, R.id.ll_updata_method, "field 'll_updata_method'", LinearLayout.class);
    target.tv_updata_method = Utils.findRequiredViewAsType(source, R.id.tv_updata_method, "field 'tv_updata_method'", TextView.class);
    target.ll_purify = Utils.findRequiredViewAsType(source, R.id.ll_purify, "field 'll_purify'", LinearLayout.class);
    // statusBarView is declared as a plain View, so no type check is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.cbWifi = Utils.findRequiredViewAsType(source, R.id.cb_wifi, "field 'cbWifi'", ToggleButton.class);
    target.cbPurify = Utils.findRequiredViewAsType(source, R.id.cb_purify, "field 'cbPurify'", ToggleButton.class);
    target.cbShowWebSite = Utils.findRequiredViewAsType(source, R.id.cb_show_website, "field 'cbShowWebSite'", ToggleButton.class);
    target.cbShowDrag = Utils.findRequiredViewAsType(source, R.id.cb_show_drag, "field 'cbShowDrag'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHabitActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no references to
    // its views. A field added to one list must be added to the other.
    target.tv_title = null;
    target.iv_back = null;
    target.tb_voice = null;
    target.tb_system = null;
    target.cb_dc = null;
    target.cb_any = null;
    target.tv_model = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_page = null;
    target.ll_source = null;
    target.tv_source = null;
    target.ll_updata_method = null;
    target.tv_updata_method = null;
    target.ll_purify = null;
    target.statusBarView = null;
    target.ivShare = null;
    target.tvRight = null;
    target.llBg = null;
    target.cbWifi = null;
    target.cbPurify = null;
    target.cbShowWebSite = null;
    target.cbShowDrag = null;
  }
}

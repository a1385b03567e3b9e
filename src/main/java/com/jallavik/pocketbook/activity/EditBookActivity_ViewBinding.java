// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.MyListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects EditBookActivity's view fields to its layout when constructed, and unbind drops all of
 * them again. No listeners are set here, so every click handling lives in the activity itself.
 */
public class EditBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private EditBookActivity target;

  /**
   * Searches from the window's decor view, so it can only succeed after the activity has set its
   * content view.
   */
  @UiThread
  public EditBookActivity_ViewBinding(EditBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, letting the lookups search any hierarchy that holds these ids.
   */
  @UiThread
  public EditBookActivity_ViewBinding(EditBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the found view is not of the named
    // class; the quoted field name appears in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The three text fields for name, introduction and author are bound as EditText, so the
    // activity can read user edits from them.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_introl = Utils.findRequiredViewAsType(source, R.id.tv_introl, "field 'tv_introl'", EditText.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", EditText.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.tv_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tv_chapter_num'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Bound with findRequiredView and no type, so the field is a plain View and no cast is
    // checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    // Cast to the app's MyListView; a layout declaring a different class here makes construction
    // throw.
    target.lv_cate = Utils.findRequiredViewAsType(source, R.id.lv_cate, "field 'lv_cate'", MyListView.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.ll_cate = Utils.findRequiredViewAsType(source, R.id.ll_cate, "field 'll_cate'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
    // Expects Fresco's SimpleDraweeView at iv_img, so that class must be on the classpath.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", SimpleDraweeView.class);
  }

  /**
   * Clears target before the fields, so a repeated call fails fast with IllegalStateException.
   * Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound above so the activity holds no references to its views after
    // unbinding.
    target.tv_title = null;
    target.tv_name = null;
    target.tv_introl = null;
    target.tv_author = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.tv_chapter_num = null;
    target.sv = null;
    target.pb = null;
    target.tv_paixu = null;
    target.llBg = null;
    target.statusBarView = null;
    target.tv_right = null;
    target.tv_source = null;
    target.lv_cate = null;
    target.ll_source = null;
    target.ll_cate = null;
    target.iv_back = null;
    target.bannerContainer = null;
    target.ll_refresh = null;
    target.iv_img = null;
  }
}

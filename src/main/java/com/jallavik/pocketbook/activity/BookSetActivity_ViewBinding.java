// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds thirteen views into the activity's fields and sends clicks on five of them (back, cache,
 * logout, update and about) to onViewClicked; unbind reverses both steps.
 */
public class BookSetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private BookSetActivity target;

  /**
   * Clickable views are remembered here so that unbind can detach their listeners.
   */
  private View view2131296540;

  private View view2131297214;

  private View view2131297216;

  private View view2131297217;

  private View view2131297218;

  /**
   * Looks views up under the decor view, so the layout must already be inflated into the window.
   */
  @UiThread
  public BookSetActivity_ViewBinding(BookSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSetActivity_ViewBinding(final BookSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is absent or the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296540 = view;
    // Clicks arriving in quick succession are debounced, and all five views share one handler that
    // has to switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // ivShare is bound as a field only and gets no click listener here.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
    target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Kept as a plain View without a cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tvLoginOut'", TextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvUpdata has no listener; clicks are taken by its row, rl_updata, below.
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_updata, "field 'rlUpdata' and method 'onViewClicked'");
    target.rlUpdata = Utils.castView(view, R.id.rl_updata, "field 'rlUpdata'", RelativeLayout.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSetActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity lives on.
    target.ivBack = null;
    target.ivIcon = null;
    target.ivShare = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.llBg = null;
    target.rlCache = null;
    target.tvCache = null;
    target.statusBarView = null;
    target.tvLoginOut = null;
    target.tvUpdata = null;
    target.rlUpdata = null;
    target.rlAbout = null;

    // Detaching the listeners drops their hold on the activity.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
  }
}

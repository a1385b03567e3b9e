// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the activity's views, stores them in its fields and routes clicks on seven of them to
 * onViewClicked; unbind undoes both.
 */
public class AgentwebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private AgentwebActivity target;

  /**
   * One field per clickable view, kept so that unbind can remove its listener.
   */
  private View view2131297130;

  private View view2131297131;

  private View view2131297125;

  private View view2131297128;

  private View view2131296545;

  private View view2131296567;

  private View view2131296551;

  /**
   * Searches the window's decor view, so the content view must already be set when this runs.
   */
  @UiThread
  public AgentwebActivity_ViewBinding(AgentwebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentwebActivity_ViewBinding(final AgentwebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is missing
    // from the layout; castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iVLeft' and method 'onViewClicked'");
    target.iVLeft = Utils.castView(view, R.id.iv_left, "field 'iVLeft'", ImageView.class);
    view2131297130 = view;
    // Debounced, so repeated clicks in quick succession are dropped. Every clickable view calls
    // the same onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iVRight' and method 'onViewClicked'");
    target.iVRight = Utils.castView(view, R.id.iv_right, "field 'iVRight'", ImageView.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", LinearLayout.class);
    // Bound as a plain View, with no cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rlyError = Utils.findRequiredViewAsType(source, R.id.rly_error, "field 'rlyError'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    // The close, refresh and home buttons are bound only for clicks; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    view2131296551 = view;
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
    AgentwebActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind.
    target.iVLeft = null;
    target.iVRight = null;
    target.edtSearch = null;
    target.tvSearch = null;
    target.lyWeb = null;
    target.statusBarView = null;
    target.checkbox = null;
    target.rlyError = null;
    target.rlTab = null;
    target.tvRefresh = null;
    target.tab = null;

    // Listeners are removed because each one holds the activity through target.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}

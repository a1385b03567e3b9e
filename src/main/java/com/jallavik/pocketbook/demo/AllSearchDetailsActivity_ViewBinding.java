// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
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
 * Binds the views of an AllSearchDetailsActivity layout to the activity's fields and sends clicks
 * on nine of them to target.onViewClicked; unbind undoes both steps. Each clickable view is also
 * kept in a private field of this binder, because unbind nulls the activity's fields first and
 * still needs those exact views to remove their listeners.
 */
public class AllSearchDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; that null is how a repeated unbind call is
   * detected.
   */
  private AllSearchDetailsActivity target;

  /**
   * Holds the view found for R.id.iv_close so unbind can clear its listener; the eight fields
   * below hold, in order, the views for iv_back, rl_lxcp, rl_nixu, rl_refresh, tv_url,
   * iv_add_shujia, iv_refresh and iv_home.
   */
  private View view2131296545;

  private View view2131296540;

  private View view2131296787;

  private View view2131296789;

  private View view2131296790;

  private View view2131297072;

  private View view2131296535;

  private View view2131296567;

  private View view2131296551;

  /**
   * Uses the window's decor view as the search root, so every lookup scans the whole activity view
   * tree; it only succeeds once the content view has been set, or the required views are absent
   * and binding throws.
   */
  @UiThread
  public AllSearchDetailsActivity_ViewBinding(AllSearchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an id is absent under source, and castView
   * or findRequiredViewAsType throw when the view has another class; the quoted description names
   * the field in that message. target is final because the anonymous listeners capture it.
   */
  @UiThread
  public AllSearchDetailsActivity_ViewBinding(final AllSearchDetailsActivity target, View source) {
    this.target = target;

    // One local reused for each clickable view: found untyped, cast into the activity field,
    // stored in this binder's field, then given its listener.
    View view;
    // Lookup and cast are separate here, unlike the typed one-step calls further down, because the
    // same untyped view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296545 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All nine
    // listeners call the same onViewClicked, so the view passed as p0 is the only thing that tells
    // the handler which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line and statusBarView are taken as plain View with no cast, so any widget class under those
    // ids is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks need no stored copy or listener, so they are found and cast in a
    // single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    target.lyMenuTop = Utils.findRequiredViewAsType(source, R.id.ly_menu_top, "field 'lyMenuTop'", LinearLayout.class);
    target.lyMenuBottom = Utils.findRequiredViewAsType(source, R.id.ly_menu_bottom, "field 'lyMenuBottom'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tvChapterNum'", TextView.class);
    // rlLxcp, rlNixu and rlRefresh follow the same find, cast, store and listen sequence as
    // ivClose, each with its own binder field.
    view = Utils.findRequiredView(source, R.id.rl_lxcp, "field 'rlLxcp' and method 'onViewClicked'");
    target.rlLxcp = Utils.castView(view, R.id.rl_lxcp, "field 'rlLxcp'", RelativeLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nixu, "field 'rlNixu' and method 'onViewClicked'");
    target.rlNixu = Utils.castView(view, R.id.rl_nixu, "field 'rlNixu'", RelativeLayout.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh' and method 'onViewClicked'");
    target.rlRefresh = Utils.castView(view, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navView must be a RelativeLayout and mDrawerLayout a DrawerLayout, or binding fails at this
    // point.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // tvUrl is a TextView, yet it is wired like the image buttons and its clicks reach
    // onViewClicked too.
    view = Utils.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
    target.tvUrl = Utils.castView(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_shujia, "field 'ivAddShujia' and method 'onViewClicked'");
    target.ivAddShujia = Utils.castView(view, R.id.iv_add_shujia, "field 'ivAddShujia'", ImageView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllSearchDetailsActivity target = this.target;
    // Reading target into a local and nulling the field before any clearing makes a repeated
    // unbind fail at once instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops the activity's references into the view tree; since these
    // are gone afterwards, the listeners below are removed through the binder's own stored views.
    target.ivClose = null;
    target.line = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight2 = null;
    target.ivRight1 = null;
    target.tvRight = null;
    target.statusBarView = null;
    target.lyBottom = null;
    target.lyMenuTop = null;
    target.lyMenuBottom = null;
    target.llBg = null;
    target.rvData = null;
    target.rvChapter = null;
    target.tvChapterNum = null;
    target.rlLxcp = null;
    target.rlNixu = null;
    target.rlRefresh = null;
    target.navView = null;
    target.mDrawerLayout = null;
    target.tvUrl = null;
    target.ivAddShujia = null;
    target.ivRefresh = null;
    target.ivHome = null;

    // Setting the listener to null drops the anonymous DebouncingOnClickListener, which holds the
    // activity through target; each stored view is then nulled as well.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}

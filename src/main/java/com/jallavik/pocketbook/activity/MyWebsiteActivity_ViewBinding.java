// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
 * Fills MyWebsiteActivity's view fields from a root view and routes clicks on five of those views
 * to the activity's onViewClicked. In unbind it drops every field and listener, so the activity no
 * longer holds the views.
 */
public class MyWebsiteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as already released.
   */
  private MyWebsiteActivity target;

  /**
   * Each of these five fields keeps one clickable view found in the constructor, so unbind can
   * remove the listener that view was given.
   */
  private View view2131297339;

  private View view2131297279;

  private View view2131297344;

  private View view2131297345;

  private View view2131297349;

  @UiThread
  public MyWebsiteActivity_ViewBinding(MyWebsiteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebsiteActivity_ViewBinding(final MyWebsiteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the given description when the
    // id is not under source. The typed variant also throws when the view is not of the requested
    // class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ly_tuijian, "field 'mLyTuiJian' and method 'onViewClicked'");
    target.mLyTuiJian = Utils.castView(view, R.id.ly_tuijian, "field 'mLyTuiJian'", LinearLayout.class);
    view2131297339 = view;
    // Butter Knife's debounced listener drops a click that arrives while an earlier click, on any
    // debounced view, is still pending until the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
    target.lyBack = Utils.castView(view, R.id.ly_back, "field 'lyBack'", RelativeLayout.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvStype = Utils.findRequiredViewAsType(source, R.id.tv_stype, "field 'tvStype'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rlySearchBg = Utils.findRequiredViewAsType(source, R.id.rly_search_bg, "field 'rlySearchBg'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The field group is filled from the points id, not from a same-named id.
    target.group = Utils.findRequiredViewAsType(source, R.id.points, "field 'group'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.lyMyWebsite = Utils.findRequiredViewAsType(source, R.id.ly_my_website, "field 'lyMyWebsite'", LinearLayout.class);
    // viewpager1 and points1 are a second pager and container, bound the same way as viewPager and
    // group.
    target.viewpager1 = Utils.findRequiredViewAsType(source, R.id.viewpager1, "field 'viewpager1'", ViewPager.class);
    target.points1 = Utils.findRequiredViewAsType(source, R.id.points1, "field 'points1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyFenlei = Utils.findRequiredViewAsType(source, R.id.ly_fenlei, "field 'lyFenlei'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the fields below can still be
    // nulled.
    MyWebsiteActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object stays
    // reachable.
    target.statusBarView = null;
    target.mRecyclerView = null;
    target.mLyTuiJian = null;
    target.lyBack = null;
    target.tvBack = null;
    target.tvStype = null;
    target.etKeyword = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.rlySearchBg = null;
    target.viewPager = null;
    target.group = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.llBg = null;
    target.lyMyWebsite = null;
    target.viewpager1 = null;
    target.points1 = null;
    target.tvDel = null;
    target.lyFenlei = null;

    // Listeners are removed through the kept views rather than through target, whose fields were
    // just nulled; this also drops the listeners' hold on target.
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}

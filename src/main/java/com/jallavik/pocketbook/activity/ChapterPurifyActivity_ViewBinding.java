// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views into the activity's fields and sends clicks on the add icon and the back row to
 * onViewClicked; unbind clears the fields and detaches both listeners.
 */
public class ChapterPurifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which guards against unbinding twice.
   */
  private ChapterPurifyActivity target;

  /**
   * The two clickable views are kept so that their listeners can be removed in unbind.
   */
  private View view2131297281;

  private View view2131297279;

  @UiThread
  public ChapterPurifyActivity_ViewBinding(ChapterPurifyActivity target) {
    // Convenience form that searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterPurifyActivity_ViewBinding(final ChapterPurifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if iv_add is missing or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131297281 = view;
    // Debounced, and shared with the back row: onViewClicked has to check the view's id to know
    // which was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // The whole back row, a LinearLayout, is the click target, not just its text.
    view = Utils.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
    target.lyBack = Utils.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.viewStypeTab = Utils.findRequiredViewAsType(source, R.id.view_stype_tab, "field 'viewStypeTab'", CommonTabLayout.class);
    // Bound as an untyped View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPurifyActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the views can be released.
    target.ivAdd = null;
    target.llBg = null;
    target.lyBack = null;
    target.tvBack = null;
    target.viewStypeTab = null;
    target.statusBarView = null;

    // Listeners hold the activity through target, so they are removed as well.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}

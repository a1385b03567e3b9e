// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects LocalBookActivity's title bar, grid and empty view to its layout, and unbind clears
 * them.
 */
public class LocalBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private LocalBookActivity target;

  /**
   * Looks up views under the decor view, which holds them only once the content view is set.
   */
  @UiThread
  public LocalBookActivity_ViewBinding(LocalBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalBookActivity_ViewBinding(LocalBookActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The id recylerview must resolve to a GridView here, or the cast check throws.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", GridView.class);
    // Bound as a plain View, so any view type is accepted for empty_view.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * A second call throws because target is already null; overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocalBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.mRecylerView = null;
    target.mEmptyView = null;
  }
}

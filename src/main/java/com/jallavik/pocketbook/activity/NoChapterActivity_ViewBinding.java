// Generated code from Butter Knife. Do not modify!
package com.jallavik.pocketbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jallavik.pocketbook.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects NoChapterActivity's source label and FrameLayout container to its layout and nulls both
 * in unbind.
 */
public class NoChapterActivity_ViewBinding implements Unbinder {
  private NoChapterActivity target;

  @UiThread
  public NoChapterActivity_ViewBinding(NoChapterActivity target) {
    // Searches from the decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoChapterActivity_ViewBinding(NoChapterActivity target, View source) {
    this.target = target;

    // tv_source is taken from the tv_source2 id, so renaming either side must keep this pairing.
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source2, "field 'tv_source'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoChapterActivity target = this.target;
    // Repeat calls to unbind throw, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_source = null;
    target.container = null;
  }
}

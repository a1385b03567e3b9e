/*
 * Binds PageModelDialog's five option TextViews by resource id and clears them again on unbind.
 * The one-argument constructor searches the dialog window's decor view, so the dialog's content
 * view must already be set for the ids to be found.
 */
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class PageModelDialog_ViewBinding implements Unbinder {
    private PageModelDialog target;

    @UiThread
    public PageModelDialog_ViewBinding(PageModelDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PageModelDialog_ViewBinding(PageModelDialog target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is absent or the view is not a
        // TextView.
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_shangxia = Utils.findRequiredViewAsType(source, R.id.tv_shangxia, "field 'tv_shangxia'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageModelDialog target = this.target;
        // unbind is one-shot: target is nulled right after this check, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_one = null;
        target.tv_five = null;
        target.tv_light = null;
        target.tv_no = null;
        target.tv_shangxia = null;
    }
}

/*
 * Binds ShareDialog's five TextView fields to views found under a root view, and clears them in
 * unbind. The one-argument constructor uses the dialog window's decor view as the root, so the
 * content view must already be set. Each lookup uses Utils.findRequiredViewAsType, which throws if
 * the id is absent or the view is not a TextView.
 */
package com.jallavik.pocketbook.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;
        target.tv_pyq = Utils.findRequiredViewAsType(source, R.id.tv_pyq, "field 'tv_pyq'", TextView.class);
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        target.tv_qzon = Utils.findRequiredViewAsType(source, R.id.tv_qzon, "field 'tv_qzon'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After unbind, these fields read as null inside ShareDialog.
        target.tv_pyq = null;
        target.tv_wx = null;
        target.tv_qq = null;
        target.tv_qzon = null;
        target.tv_code = null;
    }
}

/*
 * Connects DetailDirectoryActivity to its layout: it looks up each annotated view by id, stores it
 * in the matching activity field and routes clicks on the back row and the sort row to
 * onViewClicked. Clicks go through DebouncingOnClickListener, which ignores rapid repeat clicks.
 * The two click sources are kept in fields so unbind can detach their listeners. unbind then nulls
 * every bound field and may run only once.
 */
package com.jallavik.pocketbook.ui.book.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class DetailDirectoryActivity_ViewBinding implements Unbinder {
    private DetailDirectoryActivity target;

    private View lyBackView;
    private View idLlSortView;

    @UiThread
    public DetailDirectoryActivity_ViewBinding(DetailDirectoryActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailDirectoryActivity_ViewBinding(final DetailDirectoryActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        View view;
        // A required lookup throws IllegalStateException naming the description string when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
        target.lyBack = Utils.castView(view, R.id.ly_back, "field 'lyBack'", RelativeLayout.class);
        lyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
        target.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        // The sort row has no activity field; it is looked up only to attach the click handler,
        // and kept here so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.id_ll_sort, "method 'onViewClicked'");
        idLlSortView = view;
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
        DetailDirectoryActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.lyBack = null;
        target.idTvNum = null;
        target.idTvSort = null;
        target.idRv = null;

        // Removing listeners drops the anonymous handlers that reference the activity.
        lyBackView.setOnClickListener(null);
        lyBackView = null;
        idLlSortView.setOnClickListener(null);
        idLlSortView = null;
    }
}

/*
 * Fills a chapter row holder's title and row fields from its item view; unbind nulls them and
 * fails if called twice.
 */
package com.jallavik.pocketbook.ui.book.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.pocketbook.R;

public class DetailDirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailDirectoryAdapter.ViewHolder target;

    @UiThread
    public DetailDirectoryAdapter$ViewHolder_ViewBinding(DetailDirectoryAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailDirectoryAdapter.ViewHolder target = this.target;
        // Clearing target first makes any second call throw instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLl = null;
        target.idTvChapter = null;
    }
}

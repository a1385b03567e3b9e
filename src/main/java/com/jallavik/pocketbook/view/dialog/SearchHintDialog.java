/*
 * Asks how to open a search result from AllSearchDetailsActivity. show(SearchBean) stores the
 * result and displays its URL. The web and menu entries each save the checkbox state through
 * setSeacherChapterMenu, then call toOpenWeb or toOpenMenu with the stored result and dismiss.
 * Views and listeners are built in the constructor, so show(SearchBean) can set text immediately.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.AllSearchDetailsActivity;
import com.jallavik.pocketbook.demo.SearchBean;

public class SearchHintDialog extends Dialog {

    TextView tv_top_url;
    TextView tv_web;
    TextView tv_menu;
    ImageView iVClose;
    ReadSettingManager mSettingManager;

    int mRequestCode;
    String[] permissions;
    View view;

    private SearchBean searchBean;

    public Activity context;

    public SearchHintDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_search_hint, null);
        tv_web = view.findViewById(R.id.tv_web);
        tv_menu = view.findViewById(R.id.tv_menu);
        tv_top_url = view.findViewById(R.id.tv_top_url);
        iVClose = view.findViewById(R.id.iv_close);
        mSettingManager = ReadSettingManager.getInstance();
        CheckBox checkBox = view.findViewById(R.id.checkox);
        setContentView(view);

        // The checkbox state is saved before the host is called. context must be an
        // AllSearchDetailsActivity, or the cast throws ClassCastException.
        tv_web.setOnClickListener(v -> {
            mSettingManager.setSeacherChapterMenu(checkBox.isChecked());
            ((AllSearchDetailsActivity) context).toOpenWeb(searchBean);
            dismiss();
        });
        tv_menu.setOnClickListener(v -> {
            mSettingManager.setSeacherChapterMenu(checkBox.isChecked());
            ((AllSearchDetailsActivity) context).toOpenMenu(searchBean);
            dismiss();
        });
        iVClose.setOnClickListener(v -> dismiss());

    }

    /**
     * Use this overload rather than plain show(), so searchBean is set before a tap; a null bean
     * throws at getUrl().
     */
    public void show(SearchBean searchBean) {
        this.searchBean = searchBean;
        tv_top_url.setText(searchBean.getUrl());
        show();
    }
}

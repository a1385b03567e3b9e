/*
 * A LinearLayout subclass that has only a context constructor and adds no layout or drawing of its
 * own.
 */
package com.jallavik.pocketbook.view.pages;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 自定义选择菜单：由 {@link CustomActionMenuCallBack} 填充的菜单条
 */
public class ActionMenu extends LinearLayout {
    public ActionMenu(Context context) {
        super(context);
    }
}

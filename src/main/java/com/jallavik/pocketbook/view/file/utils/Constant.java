/*
 * Shared constant values: three icon style codes, three back-icon style codes, and the string key
 * kept in RESULT_INFO.
 */
package com.jallavik.pocketbook.view.file.utils;

/**
 * 全局变量
 */

public class Constant {

    public static final int ICON_STYLE_YELLOW = 0x00;
    public static final int ICON_STYLE_BLUE = 0x01;
    public static final int ICON_STYLE_GREEN = 0x02;

    /**
     * 返回图标样式1
     */
    public static final int BACKICON_STYLEONE = 0x00;
    /**
     * 返回图标样式2
     */
    public static final int BACKICON_STYLETWO = 0x01;
    /**
     * 返回图标样式3
     */
    public static final int BACKICON_STYLETHREE = 0x02;

    public static String RESULT_INFO = "paths";
}

/*
 * Host app's name, version, package name and full-screen flag, sent inside ad and exposure
 * requests. RequestUtil stores an empty string when no flag is given.
 */
package com.landatec.ads.okhttp.request;

/**
 * app实体类
 *
 */
public class App {
    /**
     * 应用的名字。
     */
    private String name;
    /**
     * 应用版本号
     */
    private String version;
    /**
     * 应用包名
     */
    private String package_name;
    /**
     * 应用是否是全屏
     */
    private String is_full_screen;

    public App(String name, String version, String package_name, String is_full_screen) {
        this.name = name;
        this.version = version;
        this.package_name = package_name;
        this.is_full_screen = is_full_screen;
    }
}

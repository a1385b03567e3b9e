/*
 * Extension block holding the SDK version and read/write-permission strings; RequestUtil sets the
 * version to 1.0.0.
 */
package com.landatec.ads.okhttp.request;

public class Ext {

    /**
     * SDK版本
     */
    private String sdk_version;

    /**
     * 读写权限
     */
    private String wr_permission;

    public Ext(String sdk_version, String wr_permission) {
        this.sdk_version = sdk_version;
        this.wr_permission = wr_permission;
    }
}

/*
 * Network block with the connection type and operator strings that RequestUtil reads from
 * NetworkUtil for each request.
 */
package com.landatec.ads.okhttp.request;

/**
 * 网络环境
 */
public class NetInfo {

    /**
     * 网络类型
     */
    private String network_type;

    /**
     *  运营商
     */
    private String network_operator;

    public NetInfo(String network_type, String network_operator) {
        this.network_type = network_type;
        this.network_operator = network_operator;
    }
}

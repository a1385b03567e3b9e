/*
 * Exposure report payload, shaped like AdInfoReq but carrying an auction id in place of the
 * ad-slot id. RequestUtil.getExposure fills it with fresh device, app, network and extension data.
 */
package com.landatec.ads.okhttp.request;

/**
 * 客户端向服务端回传广告展示信息
 */

public class ExposureReq {
    /**
     * 竞价的唯一id
     */
    private String auction_id;
    /**
     * 请求唯一id
     */
    private String request_id;
    /**
     * 设备信息
     */
    private Device device;
    /**
     * App
     */
    private App app;
    /**
     * 网络环境
     */
    private NetInfo netinfo;
    /**
     * 扩展
     */
    private Ext ext;

    public ExposureReq(String auction_id, String request_id, Device device, App app, NetInfo netinfo, Ext ext) {
        this.auction_id = auction_id;
        this.request_id = request_id;
        this.device = device;
        this.app = app;
        this.netinfo = netinfo;
        this.ext = ext;
    }
}

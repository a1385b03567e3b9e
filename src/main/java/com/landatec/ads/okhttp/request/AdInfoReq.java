/*
 * Body of an ad request: the request and ad-slot ids, plus device, app, network and extension
 * blocks. RequestUtil builds it and converts it to JSON with JsonUtil.
 */
package com.landatec.ads.okhttp.request;

public class AdInfoReq {
    /**request_id: 请求唯一id*/
    private String request_id;

    /**space_id: 广告位的唯一标识。广告id.*/
    private String space_id;

    //设备
    private Device device;

    //App
    private App app;

    //网络环境
    private NetInfo netinfo;

    //扩展
    private Ext ext;

    public AdInfoReq(String request_id, String space_id, Device device, App app, NetInfo netinfo, Ext ext) {
        this.request_id = request_id;
        this.space_id = space_id;
        this.device = device;
        this.app = app;
        this.netinfo = netinfo;
        this.ext = ext;
    }
}

/*
 * Builds JSON bodies for ad requests and exposure reports. Each body is assembled from fresh
 * Device, App, NetInfo and Ext objects gathered through the utility classes with the stored
 * Context, then turned into a string by JsonUtil. getAdInfoReqParam only returns the string for
 * the caller to send. listenerReq builds the exposure body and also posts it through the shared
 * OkHttpUtil instance.
 */
package com.landatec.ads.okhttp.request;

import android.content.Context;
import android.text.TextUtils;

import com.landatec.ads.config.AdConfig;
import com.landatec.ads.utils.AppUtil;
import com.landatec.ads.utils.DeviceUtil;
import com.landatec.ads.utils.JsonUtil;
import com.landatec.ads.utils.NetworkUtil;
import com.landatec.ads.utils.ScreenUtil;
import com.landatec.ads.okhttp.OkHttpUtil;
import com.landatec.ads.okhttp.callback.TypeCallback;
import com.landatec.ads.okhttp.response.BaseResp;

/**
 * 网络请求 工具类
 */

public class RequestUtil {

    /**
     * Context passed to every device, screen, network and app lookup, kept for this object's
     * lifetime.
     */
    private Context mContext;
    private static final String OS = "Android";

    public RequestUtil(Context context) {
        mContext = context;
    }

    /**
     * @return 获取设备属性
     */
    private Device getDevice() {
        // The device is queried again on every call, so battery and similar readings reflect the
        // moment the body is built.
        return new Device(DeviceUtil.getDeviceId(), DeviceUtil.getModel(), String.valueOf(ScreenUtil.getScreenWidth(mContext)), String.valueOf(ScreenUtil.getScreenHeight(mContext)),
                OS, DeviceUtil.getOsVersion(), DeviceUtil.getMake(), DeviceUtil.getImei(mContext), DeviceUtil.getAndroidId(mContext), DeviceUtil.getMac(mContext),
                String.valueOf(ScreenUtil.getDensity(mContext)), DeviceUtil.isEmulator(mContext) ? "1" : "0", DeviceUtil.getElectricity(mContext),
                DeviceUtil.getTemperature(mContext), DeviceUtil.getVoltage(mContext), DeviceUtil.getSimCard(mContext), DeviceUtil.getBatteryStatus(mContext),
                DeviceUtil.getBatteryHealth(mContext), DeviceUtil.getCpuMaxFreq(), String.valueOf(DeviceUtil.getCpuNum()), DeviceUtil.getCpuName(), DeviceUtil.getCpuAbi());
    }

    /**
     * @return 获取扩展属性
     */
    private Ext getExt() {
        // The permission value is read from AdConfig at call time, so a later change to
        // AdConfig.wrPermission shows up in the next request.
        return new Ext("1.0.0", AdConfig.wrPermission);
    }

    /**
     * @return 取网络属性
     */
    private NetInfo getNetInfo() {
        return new NetInfo(NetworkUtil.getNetworkType(mContext), NetworkUtil.getNetworkOperator(mContext));
    }

    /**
     * @return 获取曝光上报
     *
     */
    private String getExposure(String auction_id, String request_id) {
        // Exposure reports always carry an empty full-screen flag.
        return JsonUtil.toJson(new ExposureReq(auction_id, request_id, getDevice(), getApp(""), getNetInfo(), getExt()));
    }

    /**
     * 获取广告请求参数
     *
     * @param request_id
     * @param space_id
     * @return
     */
    public String getAdInfoReqParam(String request_id, String space_id) {
        // Same as the three-argument form with no full-screen flag, so App receives an empty
        // string.
        return JsonUtil.toJson(new AdInfoReq(request_id, space_id, getDevice(), getApp(""), getNetInfo(), getExt()));
    }

    /**
     * 获取广告请求参数
     *
     * @param request_id
     * @param space_id
     * @param isFullScreen
     * @return
     */
    public String getAdInfoReqParam(String request_id, String space_id, String isFullScreen) {
        return JsonUtil.toJson(new AdInfoReq(request_id, space_id, getDevice(), getApp(isFullScreen), getNetInfo(), getExt()));
    }

    /**
     * @return getApp
     */
    public App getApp(String isFullScreen) {
        // Both null and "" become "", so this field never holds null; any other value, for example
        // "1", passes through unchanged.
        return new App(AppUtil.getAppName(mContext), AppUtil.getAppVersion(mContext), AppUtil.getPackageName(mContext), TextUtils.isEmpty(isFullScreen) ? "" : isFullScreen);
    }

    /**
     * 曝光与点击
     *
     * @param url
     */
    public void listenerReq(String url, String auction_id, String request_id) {
        // A null URL skips the report entirely, so no device data is gathered.
        if (url != null) {
            String json = getExposure(auction_id, request_id);
            // Posted with no Context tag, and failures are ignored. The calling thread needs a
            // Looper because OkHttpUtil creates its Handler there.
            OkHttpUtil.getInstance().postJson(url, json, new TypeCallback<BaseResp>() {
                @Override
                public void onFailure(int code, String desc) {
                }

                @Override
                public void onSuccess(int code, BaseResp response) {
                    response.isSuccess();
                }
            });
        }
    }
}

package com.landatec.ads.config;

/**
 * SDK 配置
 */
public class AdConfig {
    /** 广告请求失败后的最大重试次数 */
    public static int maxRetryCount = 3;
    /** 读写存储权限，上报给广告服务器：1 有 0 无 */
    public static String wrPermission = "0";
}

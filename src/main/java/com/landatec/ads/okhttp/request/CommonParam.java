package com.landatec.ads.okhttp.request;

/**
 * 公共参数
 *
 */
public class CommonParam {
    /**
     * 设备唯一标识
     */
    private String id;
    /**
     * AndroidId
     */
    private String android_id;

    /**
     * 运营商
     */
    private String network_operator;
    /**
     * 网络类型
     */
    private String network_type;
    /**
     * SIM卡信息
     */
    private String sim_card;
    /**
     * 应用名称
     */
    private String app_name;
    /**
     * 版本名
     */
    private String app_version;
    /**
     * 手机系统版本
     */
    private String os_version;
    /**
     * IMEI
     */
    private String imei;
    /**
     * MAC地址
     */
    private String mac;
    /**
     * 包名
     */
    private String app_package_name;

    /**
     * 设备密度
     */
    private String density;
    /**
     * 设备型号
     */
    private String model;
    /**
     * 操作系统
     */
    private String os;
    /**
     * 生产商
     */
    private String make;
    /**
     * 宽度(px)
     */
    private String screen_width;
    /**
     * 高度(px)
     */
    private String screen_height;

    /**
     * 是否为模拟器
     */
    private String is_imitator;
    /**
     * 电量
     */
    private String electricity;
    /**
     * 温度
     */
    private String temperature;
    /**
     * 电压
     */
    private String voltage;
    /**
     * 电池状态
     */
    private String battery_status;
    /**
     * 电池健康状态
     */
    private String battery_health;
    /**
     * cpu最大频率
     */
    private String cpu_max_freq;
    /**
     * cpu核数
     */
    private String cpu_num;
    /**
     * CPU名称
     */
    private String cpu_name;
    /**
     * CPU指令集
     */
    private String cpu_abi;
}

/*
 * Device block of ad and exposure requests, holding identifiers, screen size and density, OS,
 * battery readings, SIM data and CPU details, each as a string. RequestUtil.getDevice builds a new
 * one for each request from DeviceUtil and ScreenUtil, converting numbers with String.valueOf. It
 * maps the emulator check to "1" or "0". The class has no getters or setters, and its values are
 * fixed by the constructor.
 */
package com.landatec.ads.okhttp.request;

/**
 * 设备信息
 */
public class Device {

    /**
     * 设备唯一标识
     */
    private String id;

    /**
     * 设备型号
     */
    private String model;
    /**
     * 宽度(px)
     */
    private String screen_width;
    /**
     * 高度(px)
     */
    private String screen_height;
    /**
     * 操作系统
     */
    private String os;
    /**
     * android系统版本
     */
    private String os_version;

    /**
     *手机品牌
     */
    private String make;
    /**
     * IMEI
     */
    private String imei;
    /**
     * AndroidId
     */
    private String android_id;
    /**
     * MAC地址
     */
    private String mac;
    /**
     * 设备密度
     */
    private String density;
    /**
     * 是否为模拟器，1是，0否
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
     * SIM卡信息
     */
    private String sim_card;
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

    /**
     * Takes 22 strings by position, in field declaration order. Since all of them are Strings, a
     * swapped pair such as screen_width and screen_height still compiles and lands in the wrong
     * fields without any error.
     */
    public Device(String id, String model, String screen_width, String screen_height, String os, String os_version, String make, String imei, String android_id, String mac, String density, String is_imitator, String electricity, String temperature, String voltage, String sim_card, String battery_status, String battery_health, String cpu_max_freq, String cpu_num, String cpu_name, String cpu_abi) {
        this.id = id;
        this.model = model;
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.os = os;
        this.os_version = os_version;
        this.make = make;
        this.imei = imei;
        this.android_id = android_id;
        this.mac = mac;
        this.density = density;
        this.is_imitator = is_imitator;
        this.electricity = electricity;
        this.temperature = temperature;
        this.voltage = voltage;
        this.sim_card = sim_card;
        this.battery_status = battery_status;
        this.battery_health = battery_health;
        this.cpu_max_freq = cpu_max_freq;
        this.cpu_num = cpu_num;
        this.cpu_name = cpu_name;
        this.cpu_abi = cpu_abi;
    }
}

/*
 * Gathers device, CPU, battery, SIM and identifier values as strings, taken from Build constants,
 * system files and system services. Most lookups that can fail return an empty string rather than
 * null or an exception; getCpuName falls back to Build.HARDWARE instead. Every battery value comes
 * from the sticky ACTION_BATTERY_CHANGED intent fetched anew by battery() on each call.
 */
package com.landatec.ads.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息(上报用)
 */
public class DeviceUtil {

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        return Build.SERIAL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMake() {
        return Build.MANUFACTURER;
    }

    /** 最高主频(kHz) */
    public static String getCpuMaxFreq() {
        String freq = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        // The trim removes the trailing newline; a missing or unreadable file gives an empty
        // string.
        return freq == null ? "" : freq.trim();
    }

    public static int getCpuNum() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Takes the first line starting with either key and returns the text after the
                // first colon; a matching line with no colon has indexOf return -1, so the whole
                // line is returned trimmed.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException ignored) {
        }
        // Reached when no line matches or the file cannot be read.
        return Build.HARDWARE;
    }

    public static String getCpuAbi() {
        // The first entry is the most preferred ABI; an empty list gives an empty string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // Reading the device id needs a runtime permission; only a SecurityException is
            // caught, turning it into an empty string.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is considered; if there is none the loop ends and
                // an empty string is returned.
                if (!ni.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two uppercase hex digits joined by colons; bytes 0x0A and
                    // 0xFF give "0A:FF", since %X prints a negative Byte as its unsigned value.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** 电量(%) */
    public static String getElectricity(Context context) {
        Intent battery = battery(context);
        if (battery == null) return "";
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales level by scale with integer division: level 45 of scale 50 gives "90"; a missing
        // level or a non-positive scale gives an empty string.
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    /** 电池温度(℃) */
    public static String getTemperature(Context context) {
        Intent battery = battery(context);
        // The extra is in tenths of a degree, so 325 becomes "32.5"; a missing extra gives "0.0".
        return battery == null ? "" : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
    }

    /** 电池电压(mV) */
    public static String getVoltage(Context context) {
        Intent battery = battery(context);
        return battery == null ? "" : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
    }

    /** SIM 卡运营商，无卡为空 */
    public static String getSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An operator name is returned only when the SIM state is READY.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) return "";
        return tm.getSimOperatorName();
    }

    public static String getBatteryStatus(Context context) {
        Intent battery = battery(context);
        // Returns the raw BatteryManager status constant as a number string.
        return battery == null ? "" : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN));
    }

    public static String getBatteryHealth(Context context) {
        Intent battery = battery(context);
        return battery == null ? "" : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
    }

    public static boolean isEmulator(Context context) {
        // Any one matching Build string is enough to return true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk");
    }

    private static Intent battery(Context context) {
        // Registering a null receiver returns the current sticky battery intent without keeping a
        // registration; the result can be null.
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            // An empty file yields null from readLine, the same as an IO error.
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Tells whether the active connection is Wi-Fi. No connection counts as not Wi-Fi.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;

import com.jallavik.pocketbook.util.download.NetworkUtil;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        return new NetworkUtil(context).getNetworkType() == NetworkUtil.TYPE_WIFI;
    }
}

/*
 * Reads the active connection from ConnectivityManager and reduces it to none, Wi-Fi or mobile.
 */
package com.jallavik.pocketbook.util.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network connection. */
public class NetworkUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private final ConnectivityManager mManager;

    public NetworkUtil(Context context) {
        mManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = mManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network.
        return info != null && info.isConnected();
    }

    /** {@link #TYPE_WIFI}, {@link #TYPE_MOBILE} or {@link #TYPE_NONE}. */
    public int getNetworkType() {
        NetworkInfo info = mManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected type other than Wi-Fi, Ethernet for example, counts as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}

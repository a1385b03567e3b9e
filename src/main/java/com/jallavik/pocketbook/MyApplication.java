/*
 * Sets up app-wide services at start and holds static state that the rest of the app reads. This
 * state covers the application context, the HTTP base address, the database, image loading,
 * sharing, the object-storage client and the VIP flag taken from the last share date. The
 * banned-keyword list starts empty and is swapped in by setBankeyList, after which getcontains
 * checks text against it.
 */
package com.jallavik.pocketbook;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hss01248.net.wrapper.HttpUtil;
import com.jallavik.pocketbook.api.NetWorkApi;
import com.jallavik.pocketbook.bean.gen.DaoDbHelper;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyApplication extends Application {

    private static Context sContext;
    /**
     * Starts empty, so getcontains returns false until a list is set.
     */
    private static List<String> bankeyList = new ArrayList<>();

    /** 0: full app (find and search tabs), 1: store build without them. */
    public static int type = 0;
    public static int islmShow;
    /** Set by sharing the app (see the readers' share listener); lasts the day of the share. */
    public static boolean isVip;
    public static OSS oss;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        HttpUtil.init(this, NetWorkApi.baseUrl);
        // The return value is unused; the call is there so the database helper is created at
        // start.
        DaoDbHelper.getInstance();
        Fresco.initialize(this);
        UMShareAPI.get(this);
        // Storage client whose credentials the provider fetches from the STS server address.
        oss = new OSSClient(this, Constant.ENDPOINT, new OSSAuthCredentialsProvider(Constant.STSSERVER));
        // The stored share time is read only here, at start; a missing value of 0 gives false.
        isVip = isToday(SharedPreferencesUtil.getInstance().getLong("dateShar", 0));
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setBankeyList(List<String> list) {
        // Keeps the given list itself, not a copy. It must not be null, because getcontains
        // iterates it.
        bankeyList = list;
    }

    /** Whether the text contains one of the banned keywords the server hands out. */
    public static boolean getcontains(String text) {
        for (String key : bankeyList) {
            // Null and empty keys are skipped, because every text contains the empty string and
            // would otherwise match. The text itself must not be null.
            if (key != null && !key.isEmpty() && text.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isToday(long time) {
        if (time == 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Checks for the same calendar day in the default time zone, so a share made at 23:50 no
        // longer counts after midnight.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}

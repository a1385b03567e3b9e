/*
 * Starts WebAct with the URL under the extra "url", doing nothing for a null or empty URL.
 */
package com.landatec.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landatec.ads.view.WebAct;

/**
 * 打开广告落地页
 */
public class LandingPageLauncher {

    public static void launch(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebAct.class).putExtra("url", url);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

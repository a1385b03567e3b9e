/*
 * Stand-in for the UMeng share and sign-in SDK, not the SDK itself: nothing is shared and no
 * one is signed in. Every share and every sign-in answers "cancelled" (the listener's onCancel)
 * on the main thread. Only a test may change the next answer, through
 * UMShareAPI.completeNextShare() / UMShareAPI.signInNext(...); the app never calls those, so the
 * share-to-unlock VIP check and the login stay in force.
 */
package com.umeng.socialize.utils;

import android.content.Context;

/** The app context the SDK was started with ({@code UMShareAPI.get(context)}). */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}

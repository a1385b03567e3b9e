/*
 * Stand-in for the UMeng share and sign-in SDK, not the SDK itself: nothing is shared and no
 * one is signed in. Every share and every sign-in answers "cancelled" (the listener's onCancel)
 * on the main thread. Only a test may change the next answer, through
 * UMShareAPI.completeNextShare() / UMShareAPI.signInNext(...); the app never calls those, so the
 * share-to-unlock VIP check and the login stay in force.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The {@code action} of a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UMShareAPI instance;

    private static boolean nextShareCompletes;
    private static Map<String, String> nextIdentity;

    private UMShareAPI() {
    }

    /** The SDK; the first call also records the app context (the app makes it at start). */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
            ContextUtil.setContext(context);
        }
        return instance;
    }

    /** Hands a platform's activity result to the SDK; the stand-in starts no platform activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Signs in on the platform and reports the user's info ("uid", "name", "iconurl"). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final Map<String, String> identity;
        synchronized (UMShareAPI.class) {
            identity = nextIdentity;
            nextIdentity = null;
        }
        MAIN.post(() -> {
            if (identity != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, identity);
            } else {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }

    /** For tests only: the next share reports a completed share (onResult) instead of onCancel. */
    public static synchronized void completeNextShare() {
        nextShareCompletes = true;
    }

    /**
     * For tests only: the next getPlatformInfo reports this signed-in identity (onComplete with
     * the map, e.g. "uid", "name", "iconurl") instead of onCancel.
     */
    public static synchronized void signInNext(Map<String, String> identity) {
        nextIdentity = new HashMap<>(identity);
    }

    static void answerShare(SHARE_MEDIA platform, UMShareListener listener) {
        final boolean completes;
        synchronized (UMShareAPI.class) {
            completes = nextShareCompletes;
            nextShareCompletes = false;
        }
        if (listener == null) {
            return;
        }
        MAIN.post(() -> {
            if (completes) {
                listener.onResult(platform);
            } else {
                listener.onCancel(platform);
            }
        });
    }
}

/*
 * Stand-in for the UMeng share and sign-in SDK, not the SDK itself: nothing is shared and no
 * one is signed in. Every share and every sign-in answers "cancelled" (the listener's onCancel)
 * on the main thread. Only a test may change the next answer, through
 * UMShareAPI.completeNextShare() / UMShareAPI.signInNext(...); the app never calls those, so the
 * share-to-unlock VIP check and the login stay in force.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}

/*
 * Stand-in for the UMeng share and sign-in SDK, not the SDK itself: nothing is shared and no
 * one is signed in. Every share and every sign-in answers "cancelled" (the listener's onCancel)
 * on the main thread. Only a test may change the next answer, through
 * UMShareAPI.completeNextShare() / UMShareAPI.signInNext(...); the app never calls those, so the
 * share-to-unlock VIP check and the login stay in force.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a resource. */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}

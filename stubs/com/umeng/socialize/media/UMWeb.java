/*
 * Stand-in for the UMeng share and sign-in SDK, not the SDK itself: nothing is shared and no
 * one is signed in. Every share and every sign-in answers "cancelled" (the listener's onCancel)
 * on the main thread. Only a test may change the next answer, through
 * UMShareAPI.completeNextShare() / UMShareAPI.signInNext(...); the app never calls those, so the
 * share-to-unlock VIP check and the login stay in force.
 */
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}

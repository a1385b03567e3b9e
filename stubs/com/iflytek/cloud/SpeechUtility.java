/*
 * Stand-in for the iFlytek speech SDK, not the SDK itself: no audio is made. The synthesizer
 * runs its listener's callbacks (begin, progress per sentence, completed) over the text it is
 * handed, on the main thread, at a pace set by the "speed" parameter.
 */
package com.iflytek.cloud;

import android.content.Context;

/** The SDK's entry, made once with the app id. The stand-in's speech service counts as installed. */
public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /**
     * The params string is ignored here; the real SDK reads the app id from it.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public boolean checkServiceInstalled() {
        return true;
    }

    /** Where the speech service component would be downloaded from. */
    public String getComponentUrl() {
        return "market://details?id=com.iflytek.speechcloud";
    }

    /** Opens the engine's settings screen; the stand-in has none. */
    public boolean openEngineSettings(String type) {
        return false;
    }
}

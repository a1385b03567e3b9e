/*
 * Stand-in for the iFlytek speech SDK, not the SDK itself: no audio is made. The synthesizer
 * runs its listener's callbacks (begin, progress per sentence, completed) over the text it is
 * handed, on the main thread, at a pace set by the "speed" parameter.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}

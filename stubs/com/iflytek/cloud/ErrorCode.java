/*
 * Stand-in for the iFlytek speech SDK, not the SDK itself: no audio is made. The synthesizer
 * runs its listener's callbacks (begin, progress per sentence, completed) over the text it is
 * handed, on the main thread, at a pace set by the "speed" parameter.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
}

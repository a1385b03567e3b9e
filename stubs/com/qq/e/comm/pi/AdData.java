/*
 * Stand-in for the Tencent GDT ad SDK, not the SDK itself: no ad is ever served; every load
 * answers "no ad" through the listener's onNoAD(AdError), on the main thread.
 */
package com.qq.e.comm.pi;

public interface AdData {

    /** 2 is a video ad. */
    int getAdPatternType();
}

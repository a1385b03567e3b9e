/*
 * Single-method callback for reporting a click on an ad.
 */
package com.landatec.ads.listener;

public interface OnAdClickListener {
    void onAdClick();
}

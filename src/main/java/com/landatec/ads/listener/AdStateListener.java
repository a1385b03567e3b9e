/*
 * Callback pair reporting when an ad opens and when it closes.
 */
package com.landatec.ads.listener;

public interface AdStateListener {
    void onOpen();
    void onClose();
}

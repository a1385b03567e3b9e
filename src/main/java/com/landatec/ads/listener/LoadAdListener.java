/*
 * Reports how an ad load ended: success, or failure with a message.
 */
package com.landatec.ads.listener;

public interface LoadAdListener {
    void onSuccess();

    void onFailure(String msg);
}

/*
 * Receives the result of a feedback submission as a text message.
 */
package com.jallavik.pocketbook.present.callback;

public interface CallBackView {
    void callback(String str);
}

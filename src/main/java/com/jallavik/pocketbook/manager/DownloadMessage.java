/*
 * Wraps a single public text message in an object for passing around.
 */
package com.jallavik.pocketbook.manager;

public class DownloadMessage {
    public String message;

    public DownloadMessage(String message) {
        this.message = message;
    }
}

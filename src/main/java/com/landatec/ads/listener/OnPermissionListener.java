/*
 * Callback pair reporting whether a requested permission was granted or denied.
 */
package com.landatec.ads.listener;

public interface OnPermissionListener {
    void permissionGranted();

    void permissionDenied();
}

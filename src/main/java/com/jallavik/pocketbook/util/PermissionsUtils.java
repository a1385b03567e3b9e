/*
 * Checks the runtime permissions, requests the missing ones and reports through a stored callback.
 * The activity must forward its onRequestPermissionsResult here. The singleton keeps only the
 * latest callback, so a second check made before the answer replaces the first.
 */
package com.jallavik.pocketbook.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions: asks for the ones not granted yet and reports whether all were granted. */
public class PermissionsUtils {

    /**
     * Permission results with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils sInstance;
    private IPermissionsResult mResult;

    public static PermissionsUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsUtils();
        }
        return sInstance;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        mResult = result;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is missing, the callback runs at once and no dialog is shown.
        if (denied.isEmpty()) {
            result.passPermissons();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mResult == null) {
            return;
        }
        // One denial is enough for forbitPermissons, and an empty result array reaches
        // passPermissons.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                mResult.forbitPermissons();
                return;
            }
        }
        mResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}

package com.jallavik.pocketbook.service;

import android.app.admin.DeviceAdminReceiver;

/** The app's device-administrator component, which lets the reader lock the screen. */
public class LockReceiver extends DeviceAdminReceiver {
}

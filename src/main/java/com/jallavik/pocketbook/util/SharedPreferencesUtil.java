/*
 * A lazily created singleton over one private SharedPreferences file, with typed getters and
 * setters. Every setter uses apply, which updates memory at once and writes to disk in the
 * background, so a read right after a put sees the new value.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallavik.pocketbook.MyApplication;

/** The app's settings store (one SharedPreferences file). */
public class SharedPreferencesUtil {

    private static final String NAME = "pocketbook_pref";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SharedPreferencesUtil sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferencesUtil() {
        mPrefs = MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        // A missing key gives null.
        return mPrefs.getString(key, null);
    }

    public int getInt(String key, int def) {
        // Like every getter here, this throws ClassCastException when the key holds a value of
        // another type.
        return mPrefs.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public float getFloat(String key) {
        // A missing key reads as 0.
        return mPrefs.getFloat(key, 0f);
    }

    public float getFloat(String key, float def) {
        return mPrefs.getFloat(key, def);
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        mPrefs.edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }
}

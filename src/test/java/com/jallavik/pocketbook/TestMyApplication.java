package com.jallavik.pocketbook;

/**
 * The app as Robolectric starts it: a device gives the app a native-library folder, which Fresco's
 * SoLoader reads at start; Robolectric leaves it unset, so it is set here before the app starts.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        super.onCreate();
    }
}

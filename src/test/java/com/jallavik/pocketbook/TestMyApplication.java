package com.jallavik.pocketbook;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * The app as Robolectric starts it, once for each test. A device gives the app a native-library folder, which
 * Fresco's SoLoader reads at start; Robolectric leaves it unset, so it is set here. A device also starts each run
 * of the app in a new process: the tests share one, so the app's singletons are cleared to open this test's database
 * and settings, as a new process would.
 */
public class TestMyApplication extends MyApplication {
    /**
     * Names are relative to com.jallavik.pocketbook. An unknown name fails the start through
     * Class.forName.
     */
    private static final String[] SINGLETONS = {"manager.BookRepository", "bean.gen.DaoDbHelper", "bean.gen.ReadSettingManager",
            "util.SharedPreferencesUtil", "util.PermissionsUtils", "manager.CacheManager", "bean.RemoteRepository",
            "util.download.texttype.DownloadUtil"};

    @Override
    public void onCreate() {
        // Set before super.onCreate(), which is where the start reads it.
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        try {
            for (String name : SINGLETONS) {
                Class<?> c = Class.forName("com.jallavik.pocketbook." + name);
                for (Field f : c.getDeclaredFields()) {
                    // Only static fields typed as the class itself, the singleton instance, are
                    // nulled. Other statics keep their values across tests.
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setBankeyList(new ArrayList<String>());
        isVip = false;
        // Last, so the app starts with cleared singletons, an empty bank list and isVip false.
        super.onCreate();
    }
}

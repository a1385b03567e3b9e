/*
 * Measures and empties the app's internal and external cache folders. Both walk the folder tree:
 * measuring adds up file lengths and clearing deletes each child. The total is shown in a single
 * unit.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The size of the app's caches and their clearing. */
public class DataCleanManager {

    /** The size of the internal and external cache folders, as "12.3M"-style text. */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and sizeOf counts
        // that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    /**
     * listFiles is null for a plain file or an unreadable folder, so that case returns the file's
     * own length; folders add up their children.
     */
    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes what is inside the folder but keeps the folder itself.
     */
    private static void clear(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child.getAbsolutePath());
            }
        }
    }

    /**
     * Divides by 1024 per unit: 1,572,864 bytes is 1536 K, which is 1.50M, and anything under 1024
     * bytes gives "0K".
     */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fM", mb);
        }
        return String.format(Locale.CHINA, "%.2fG", mb / 1024);
    }
}

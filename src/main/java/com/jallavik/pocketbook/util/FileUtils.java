package com.jallavik.pocketbook.util;

import android.content.Context;
import android.os.Environment;

import com.jallavik.pocketbook.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /** The app's own folder on external storage, or its internal files folder when there is none. */
    public static String createRootPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // This can still be null while storage is mounted, which is why the null check
            // follows.
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The app's cache folder, on external storage when it is there. */
    public static String getCachePath() {
        Context context = MyApplication.getContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The file at the path, made (with its folders) when missing. */
    public static File getFile(String path) {
        File file = new File(path);
        try {
            // The result of mkdirs is not checked and an IOException is only logged, so the
            // returned File may still not exist.
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void writeFile(String path, String content) {
        Writer writer = null;
        try {
            // FileWriter replaces the file's contents and uses the platform's default charset.
            writer = new FileWriter(getFile(path));
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed even when writing fails, and a failure to close is only logged.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // Children go first because File.delete() fails on a folder that is not empty. For a plain
        // file, listFiles() is null and this is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result is not checked, so a file that cannot be deleted stays with no error raised.
        file.delete();
    }

    /** Every file under the folder whose name ends with the suffix. */
    public static List<File> getAllFiles(File dir, String suffix) {
        List<File> files = new ArrayList<>();
        // A folder that cannot be listed adds nothing to the result.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Folders are searched whatever their names; only plain files are matched against
                // the suffix.
                if (child.isDirectory()) {
                    files.addAll(getAllFiles(child, suffix));
                } else if (child.getName().endsWith(suffix)) {
                    files.add(child);
                }
            }
        }
        return files;
    }
}

/*
 * Orders files so directories come before regular files, and otherwise by name ignoring case.
 */
package com.jallavik.pocketbook.view.file.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        // The same reference returns 0 at once and skips the file-system checks below.
        if (f1 == f2) {
            return 0;
        }
        if (f1.isDirectory() && f2.isFile())
            return -1;
        if (f1.isFile() && f2.isDirectory())
            return 1;
        // Reached when both entries are of the same kind, or when either is neither a directory
        // nor a file.
        return f1.getName().compareToIgnoreCase(f2.getName());
    }
}

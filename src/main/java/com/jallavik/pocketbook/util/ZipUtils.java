/*
 * Writes a list of files into one zip archive, copying each through one shared 4 KB buffer.
 */
package com.jallavik.pocketbook.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /** Zips the files, each as an entry named by its file name, into the zip file, with the comment. */
    public static void zipFiles(List<File> files, File zipFile, String comment) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buffer = new byte[4096];
            for (File file : files) {
                // Entries take only the file name, so two files with the same name from different
                // folders make putNextEntry throw a duplicate-entry ZipException.
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, len);
                    }
                }
                zip.closeEntry();
            }
            // The comment is written with the central directory when the stream closes, so setting
            // it after the entries works.
            zip.setComment(comment);
        }
    }
}

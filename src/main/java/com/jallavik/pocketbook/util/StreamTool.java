/*
 * Reads a stream fully into memory and optionally decodes it as text.
 */
package com.jallavik.pocketbook.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {

    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream is closed after a complete read, so callers must not use it afterwards.
        in.close();
        return out.toByteArray();
    }

    public static String decodeStream(InputStream in, String charset) throws IOException {
        // An unknown charset name throws UnsupportedEncodingException.
        return new String(readInputStream(in), charset);
    }
}

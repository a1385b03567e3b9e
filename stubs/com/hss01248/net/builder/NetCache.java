package com.hss01248.net.builder;

import com.hss01248.net.util.AppUtils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/** Answers kept on disk, one file per request, under the app's cache dir. */
final class NetCache {

    private NetCache() {
    }

    static synchronized String read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    static synchronized void write(String key, String body) {
        try (BufferedSink sink = Okio.buffer(Okio.sink(file(key)))) {
            sink.writeUtf8(body);
        } catch (IOException ignored) {
            // not kept: the next request goes to the network
        }
    }

    private static File file(String key) {
        File dir = new File(AppUtils.getAppContext().getCacheDir(), "netcache");
        dir.mkdirs();
        return new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }
}

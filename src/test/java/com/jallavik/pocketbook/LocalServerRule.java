package com.jallavik.pocketbook;

import java.io.File;
import java.io.IOException;

import localserver.LocalServer;

/** Starts the local server stand-in once, on a free port, and points the app's HTTP at it. */
public final class LocalServerRule {
    private static LocalServer server;

    public static synchronized LocalServer start() {
        if (server == null) {
            try {
                server = LocalServer.start(new File("stubs/data"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.useAsProxy();
        return server;
    }

    private LocalServerRule() {
    }
}

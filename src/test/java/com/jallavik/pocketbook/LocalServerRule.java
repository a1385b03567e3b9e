package com.jallavik.pocketbook;

import com.jallavik.pocketbook.bean.page.BookInfo;

import java.io.File;
import java.io.IOException;

import localserver.LocalServer;

/** Starts the local server stand-in once, on a free port, and points the app's HTTP at it. */
public final class LocalServerRule {
    private static LocalServer server;

    /**
     * One server for the whole JVM. Synchronized so two callers cannot both see null and start two
     * servers.
     */
    public static synchronized LocalServer start() {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port.
                server = LocalServer.start(new File("stubs/data"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs on every call, not only the first, so each test's freshly created app is pointed at
        // the server again.
        server.useAsProxy();
        return server;
    }

    /** Lets the app's threads and main looper run until the condition holds, five seconds at most. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 100 polls of 50 ms give the five-second limit. The main looper is idled on each poll so
        // main-thread callbacks run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // Checked once more, so a timeout fails here rather than at a later, less clear assertion.
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** A collected book of the server's novel site, with its source as the shelf keeps it. */
    public static BookInfo siteBook(String name, String id) {
        BookInfo book = new BookInfo();
        book.setName(name);
        book.setAuthor("林远舟");
        book.setBookId(id);
        book.setSite("novelsite");
        book.setCateUrl("http://" + LocalServer.SITE + "/book/" + id + "/list.html");
        // The source joins the site, a fixed tag and the chapter-list URL, so it must be set after
        // the cate URL.
        book.setSource("novelsite-JallaVik-" + book.getCateUrl());
        book.setIsCollected(true);
        return book;
    }

    private LocalServerRule() {
    }
}

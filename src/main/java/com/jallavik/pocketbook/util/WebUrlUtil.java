package com.jallavik.pocketbook.util;

/** The browser identity (User-Agent) the page scrapers send. */
public class WebUrlUtil {

    public static String getUrl() {
        // A fixed string, so every request using it claims the same mobile Chrome.
        return "Mozilla/5.0 (Linux; Android 7.0; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) "
                + "Chrome/64.0.3282.137 Mobile Safari/537.36";
    }
}

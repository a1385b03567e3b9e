package com.jallavik.pocketbook.api;

/**
 * The app server: relative request paths ("/info.json", ...) and cover paths are on it. The system property
 * {@code pocketbook.api} points the app at another server.
 */
public class NetWorkApi {

    /**
     * Read once, when the class is first loaded. Setting the property afterwards does not change
     * this value.
     */
    public static String baseUrl = System.getProperty("pocketbook.api", "http://api.example");
}

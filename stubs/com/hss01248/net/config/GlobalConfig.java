package com.hss01248.net.config;

/** Settings shared by every request: the base URL of relative URLs and the User-Agent sent. */
public class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private String baseUrl = "";
    private final String userAgent =
            "Mozilla/5.0 (Linux; Android 7.0; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.137 Mobile Safari/537.36";

    public static GlobalConfig get() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }
}

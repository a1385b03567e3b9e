package com.jallavik.pocketbook.config;

import com.jallavik.pocketbook.api.NetWorkApi;

/** Where the app server's pictures are (book covers are given as paths on it). */
public class ApiConfig {

    /**
     * Both equal NetWorkApi.baseUrl, so cover paths resolve against the API server.
     */
    public static final String IMG_HOST = NetWorkApi.baseUrl;
    public static final String IMG_BASE_URL = NetWorkApi.baseUrl;
}

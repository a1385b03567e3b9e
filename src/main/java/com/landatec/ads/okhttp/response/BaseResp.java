/*
 * Fields have no setters; an unset code stays 0, which isSuccess counts as success.
 */
package com.landatec.ads.okhttp.response;

/**
 * 广告服务器应答：code 为 0 表示成功，message 为说明
 */
public class BaseResp {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}

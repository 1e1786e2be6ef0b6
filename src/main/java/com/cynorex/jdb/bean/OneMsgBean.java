package com.cynorex.jdb.bean;

/**
 * The result code of a one-tap login failure, read by Gson from the SDK's JSON text.
 */
public class OneMsgBean {
    private String code;

    public String getCode() {
        return code;
    }
}

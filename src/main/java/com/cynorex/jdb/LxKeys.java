/*
 * Holds the string keys that native code and Dart use to name events, starting with the ads-close
 * event.
 */
package com.cynorex.jdb;

public class LxKeys {
    //关闭广告
    public static final String EVENT_CLOSE_ADS = "event_close_ads";
    public static final String EVENT_KEEP_SCREEN_OFF = "event_keep_screen_ooff";
    public static final String EVENT_KEEP_SCREEN_ON = "event_keep_screen_on";
    public static final String EVENT_ONE_LOGIN_CLOSE = "event_one_login_close";
}

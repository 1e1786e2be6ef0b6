// Stand-in for the WindMill ad SDK (ad services are not rebuilt here): it keeps its settings and
// starts with any non-empty app id.
package com.windmill.sdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Settings here are only stored and do nothing else, getSdkVersion gives a fixed text, and
 * startWithAppId calls back at once, succeeding for any non-empty id.
 */
public class WindMillAd {
    private static final WindMillAd ads = new WindMillAd();
    private boolean adult;
    private boolean personalized;
    private boolean debug;
    private String appId;

    public static WindMillAd sharedAds() {
        return ads;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalized = on;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalized;
    }

    public void setDebugEnable(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebugEnable() {
        return debug;
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    public boolean isStarted() {
        return !TextUtils.isEmpty(appId);
    }

    public void startWithAppId(Activity activity, String appId, WMAdConfig config, WindMillAdInitListener listener) {
        this.appId = appId;
        if (isStarted()) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailed(600000, "app id is empty");
        }
    }

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }
}

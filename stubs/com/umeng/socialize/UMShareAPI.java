// Stand-in for the share SDK's entry point (the share SDK is not served by any registry). A
// platform's authorisation is kept in the app's preferences under the platform's name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    public static final String PREFS = "umeng_socialize_auth";
    public static final int ACTION_DELETE = 1;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(platform.name()).apply();
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }
}

// Stand-in for the WindMill ad SDK's splash ad (ad services are not rebuilt here): it loads once the
// SDK was started with an app id and the placement id is given, and shows a plain placeholder
// creative, a solid block with the word AD.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;
    private boolean ready;
    private TextView creative;

    public WMSplashAd(Activity activity, WMSplashAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setSplashAdListener(WMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        if (!WindMillAd.sharedAds().isStarted() || TextUtils.isEmpty(request.placementId)) {
            listener.onSplashAdFailToLoad(new WindMillError(600001, "not started or no placement id"), request.placementId);
            return;
        }
        ready = true;
        listener.onSplashAdSuccessLoad(request.placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        creative = new TextView(activity);
        creative.setText("AD");
        creative.setTextColor(Color.WHITE);
        creative.setTextSize(48);
        creative.setGravity(Gravity.CENTER);
        creative.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        container.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdSuccessPresent(new AdInfo(request.placementId, request.userId));
    }

    public void destroy() {
        ready = false;
        if (creative != null && creative.getParent() != null) {
            ((ViewGroup) creative.getParent()).removeView(creative);
        }
    }
}

// Stand-in for the one-tap phone login SDK (sign-in services are not rebuilt here). A token request
// reads Android's active network: on mobile data the login page opens and answers as when its login
// button is tapped (600000 with a new one-time token); otherwise it fails with 600008, as on a phone
// without mobile data. The listeners it keeps are where the SDK's other answers arrive.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    public TokenResultListener tokenListener;
    public AuthUIControlClickListener clickListener;
    public AuthUIConfig authUIConfig;
    public boolean pageShown;
    private final Reporter reporter = new Reporter();

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public void getLoginToken(Context context, int timeout) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE) {
            pageShown = true;
            tokenListener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + UUID.randomUUID() + "\"}");
            return;
        }
        tokenListener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"mobile data is off\"}");
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}

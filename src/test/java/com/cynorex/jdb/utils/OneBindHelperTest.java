/*
 * Tests of the one-tap phone login through getOnePhone. The Before step sends a profile, checks
 * the "success" reply and takes the helper's SDK object; tests call its listeners and read its
 * pageShown flag to act as the SDK. They cover the token sent as oneLoginPhone, the Wi-Fi-only
 * toast and fallback, the user closing the page, codes and bad text leading to jumpLoginMobile,
 * and the close event.
 */
package com.cynorex.jdb.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynorex.jdb.DartHost;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneBindHelperTest {
    /**
     * The profile as Dart sends it. Protocol and Privacy are not passed on in the profiles that
     * Java sends back to Dart.
     */
    private static final String PROFILE = "{\"openid\":\"o-1\",\"nickName\":\"Li\",\"headImage\":\"h.png\",\"loginMethod\":\"wechat\",\"Protocol\":\"p\",\"Privacy\":\"q\"}";
    private DartHost host;
    private PhoneNumberAuthHelper sdk;

    @Before
    public void startLogin() {
        host = new DartHost().launch();
        host.send("init", null);
        assertEquals("success", host.send("getOnePhone", Map.of("data", PROFILE)).value);
        sdk = ReflectionHelpers.getField(OneBindHelper.get(), "mAlicomAuthHelper");
    }

    /**
     * Counts calls to Dart under one method, since toDart(method) keeps only the last call's
     * arguments.
     */
    private int count(String method) {
        int n = 0;
        for (MethodCall call : host.toDart) {
            n += call.method.equals(method) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void mobileDataSendsOneLoginPhoneOncePerRequest() {
        assertTrue(sdk.pageShown);
        JSONObject sent = (JSONObject) host.toDart("oneLoginPhone");
        // The object sent is the profile's four fields plus the token from the SDK.
        assertEquals(JSON.parseObject("{\"openid\":\"o-1\",\"nickName\":\"Li\",\"headImage\":\"h.png\",\"loginMethod\":\"wechat\",\"token\":\"" + sent.getString("token") + "\"}"), sent);
        // A second token success for the same request is dropped, so oneLoginPhone is sent only
        // once.
        sdk.tokenListener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"tk-2\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("oneLoginPhone"));
        // A new request without data sends empty profile fields and a different token.
        host.send("getOnePhone", null);
        JSONObject next = (JSONObject) host.toDart("oneLoginPhone");
        assertEquals("", next.getString("openid"));
        assertNotEquals(sent.getString("token"), next.getString("token"));
    }

    @Test
    public void wifiOnlyToastsAndFallsBackToMobileLogin() {
        ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With only Wi-Fi active, getOnePhone shows a toast and sends jumpLoginMobile with the
        // profile, minus Protocol and Privacy, as JSON text.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.send("getOnePhone", Map.of("data", PROFILE));
        assertEquals("要想使用此功能请先开启移动网络", ShadowToast.getTextOfLatestToast());
        JSONObject profile = JSON.parseObject((String) host.toDart("jumpLoginMobile"));
        assertEquals(JSON.parseObject("{\"openid\":\"o-1\",\"nickName\":\"Li\",\"headImage\":\"h.png\",\"loginMethod\":\"wechat\"}"), profile);
    }

    @Test
    public void userClosingThePageQuitsWithoutMobileLogin() {
        // Code 700000 closes the page and sends no jumpLoginMobile.
        sdk.tokenListener.onTokenFailed("{\"code\":\"700000\"}");
        ShadowLooper.idleMainLooper();
        assertFalse(sdk.pageShown);
        assertEquals(0, count("jumpLoginMobile"));
    }

    @Test
    public void switchAccountTapAndBadAnswersGoToMobileLogin() {
        host.toDart.clear();
        // A token failure with 700001 alone does not go to mobile login, but the click callback
        // with 700001 does, once.
        sdk.tokenListener.onTokenFailed("{\"code\":\"700001\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(0, count("jumpLoginMobile"));
        sdk.clickListener.onClick("700001", host.activity, "");
        assertEquals(1, count("jumpLoginMobile"));
        // Unparseable text from either token callback also goes to mobile login, making three
        // calls in all.
        sdk.tokenListener.onTokenFailed("not json");
        sdk.tokenListener.onTokenSuccess("not json");
        ShadowLooper.idleMainLooper();
        assertEquals(3, count("jumpLoginMobile"));
    }

    @Test
    public void loginCloseEventQuitsThePage() {
        // event_one_login_close sent through onEvent closes the login page.
        host.send("onEvent", Map.of("type", "event_one_login_close"));
        assertFalse(sdk.pageShown);
    }
}

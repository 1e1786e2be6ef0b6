package com.cynorex.jdb.utils;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OneBindHelperTest {
    private static final String PROFILE = "{\"openid\":\"o-1\",\"nickName\":\"Li\",\"headImage\":\"h.png\",\"loginMethod\":\"wechat\",\"Protocol\":\"p\",\"Privacy\":\"q\"}";
    private DartHost host;
    private PhoneNumberAuthHelper sdk;

    @Before
    public void startLogin() {
        host = new DartHost().launch();
        host.send("init", null);
        assertEquals("success", host.send("getOnePhone", Map.of("data", PROFILE)).value);
        sdk = ReflectionHelpers.getField(OneBindHelper.get(), "mAlicomAuthHelper");
        host.toDart.clear();
    }

    private int count(String method) {
        int n = 0;
        for (MethodCall call : host.toDart) {
            n += call.method.equals(method) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void noMobileDataToastsAndFallsBackToMobileLogin() {
        host.send("getOnePhone", Map.of("data", PROFILE));
        assertEquals("要想使用此功能请先开启移动网络", ShadowToast.getTextOfLatestToast());
        JSONObject profile = JSON.parseObject((String) host.toDart("jumpLoginMobile"));
        assertEquals(JSON.parseObject("{\"openid\":\"o-1\",\"nickName\":\"Li\",\"headImage\":\"h.png\",\"loginMethod\":\"wechat\"}"), profile);
    }

    @Test
    public void tokenSendsOneLoginPhoneOnce() {
        sdk.tokenListener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"tk-1\"}");
        sdk.tokenListener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"tk-2\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("oneLoginPhone"));
        JSONObject sent = (JSONObject) host.toDart("oneLoginPhone");
        assertEquals("tk-1", sent.getString("token"));
        assertEquals("o-1", sent.getString("openid"));
        assertEquals("wechat", sent.getString("loginMethod"));
    }

    @Test
    public void userClosingThePageQuitsWithoutMobileLogin() {
        sdk.pageShown = true;
        sdk.tokenListener.onTokenFailed("{\"code\":\"700000\"}");
        ShadowLooper.idleMainLooper();
        assertFalse(sdk.pageShown);
        assertEquals(0, count("jumpLoginMobile"));
    }

    @Test
    public void switchAccountTapAndBadAnswersGoToMobileLogin() {
        sdk.tokenListener.onTokenFailed("{\"code\":\"700001\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(0, count("jumpLoginMobile"));
        sdk.clickListener.onClick("700001", host.activity, "");
        assertEquals(1, count("jumpLoginMobile"));
        sdk.tokenListener.onTokenFailed("not json");
        sdk.tokenListener.onTokenSuccess("not json");
        ShadowLooper.idleMainLooper();
        assertEquals(3, count("jumpLoginMobile"));
    }

    @Test
    public void loginCloseEventQuitsThePage() {
        sdk.pageShown = true;
        host.send("onEvent", Map.of("type", "event_one_login_close"));
        assertFalse(sdk.pageShown);
    }

    @Test
    public void withoutDataTheProfileIsEmpty() {
        host.send("getOnePhone", null);
        assertEquals(JSON.parseObject("{\"openid\":\"\",\"nickName\":\"\",\"headImage\":\"\",\"loginMethod\":\"\"}"),
                JSON.parseObject((String) host.toDart("jumpLoginMobile")));
    }
}

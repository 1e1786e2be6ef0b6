/*
 * Robolectric tests that drive the com.jdb.get channel through DartHost as Dart would. They check
 * the effects on Android: replies, window flags, started intents, the instrumentation hook
 * installed by App and the EventBus subscriber. Each test launches a fresh MainActivity first.
 */
package com.cynorex.jdb;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.cynorex.jdb.hook.InstrumentationProxy;
import com.iningke.baseproject.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PluginUtilsTest {
    private DartHost host;

    @Before
    public void launch() {
        // DartHost also records every call Java makes back to Dart.
        host = new DartHost().launch();
    }

    private int windowFlags() {
        return host.activity.getWindow().getAttributes().flags;
    }

    @Test
    public void startRegistersChannelHookAndSubscriber() {
        // getModel answering Build.MODEL shows that the channel handler is registered on the
        // engine.
        assertEquals(android.os.Build.MODEL, host.send("getModel", null).value);
        // App.onCreate's hook replaces ActivityThread's instrumentation with an
        // InstrumentationProxy.
        assertTrue(ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mInstrumentation") instanceof InstrumentationProxy);
        assertTrue(EventBus.getDefault().isRegistered(host.activity));
    }

    @Test
    public void initKnowsTheScreenSize() {
        // Zeroing the sizes first shows that init itself fills them in, rather than a value left
        // from before.
        UIUtils.width = 0;
        UIUtils.height = 0;
        assertEquals(true, host.send("init", null).value);
        assertTrue(UIUtils.width > 0 && UIUtils.height > 0);
    }

    @Test
    public void getHuaweiFollowsTheBrand() {
        // The brand is compared without case, so HUAWEI and HONOR answer true and any other brand
        // answers false.
        ShadowBuild.setBrand("HUAWEI");
        assertEquals(true, host.send("getHuawei", null).value);
        ShadowBuild.setBrand("HONOR");
        assertEquals(true, host.send("getHuawei", null).value);
        ShadowBuild.setBrand("Xiaomi");
        assertEquals(false, host.send("getHuawei", null).value);
    }

    @Test
    public void jumpSettingOpensThisAppsDetails() {
        assertEquals(true, host.send("jumpSetting", null).value);
        // The start is read from the shadow of the instrumentation that the app's proxy wraps.
        Intent intent = DartHost.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data URI is "package:" followed by the app's own package name.
        assertEquals(Uri.parse("package:com.cynorex.jdb"), intent.getData());
    }

    @Test
    public void statusBarHidesThenShows() {
        // hideStatusBar sets FLAG_FULLSCREEN on the window and showStatusBar clears it.
        host.send("hideStatusBar", null);
        assertTrue((windowFlags() & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        host.send("showStatusBar", null);
        assertEquals(0, windowFlags() & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void onEventKeepsTheScreenOnThenOff() {
        // onEvent replies with the event's type, and through EventBus MainActivity sets
        // FLAG_KEEP_SCREEN_ON.
        assertEquals(LxKeys.EVENT_KEEP_SCREEN_ON, host.send("onEvent", Map.of("type", "event_keep_screen_on")).value);
        assertTrue((windowFlags() & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        host.send("onEvent", Map.of("type", "event_keep_screen_ooff"));
        assertEquals(0, windowFlags() & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void unknownMethodIsNotImplementedAndAThrowIsAnError() {
        // A method the handler doesn't know answers notImplemented rather than an error.
        assertTrue(host.send("noSuchMethod", null).notImplemented);
        // isOpenAds must be sent: unboxing null throws, and the channel answers with an error.
        assertNotNull(host.send("initAds", Map.of("appId", "app")).error);
    }

    @Test
    public void getEventPacksTypeAndObject() {
        // getEvent packs the type and object into one JSON object.
        assertEquals("{\"type\":\"event_close_ads\",\"object\":1}", PluginUtils.get().getEvent("event_close_ads", 1).toJSONString());
        // Even a null object leaves the "object" key present.
        assertTrue(PluginUtils.get().getEvent("t", null).containsKey("object"));
    }

    @Test
    public void quickAppStartsAreDroppedOthersGoThrough() {
        // Three quick-app link forms: a hap scheme, a hapjs.org app link, and a hiapp link whose
        // params carry an encoded hwfastapp URL. The hook drops each start, so no intent is
        // recorded.
        for (String url : new String[]{"hap://app/com.example", "https://hapjs.org/app/x", "hiapp://a?params=" + Uri.encode("hwfastapp://x")}) {
            host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            assertNull(url, DartHost.nextStarted());
        }
        // An https URL that only has "hap" in its path is not a quick-app link, so it goes
        // through.
        host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/hap")));
        assertEquals(Uri.parse("https://example.com/hap"), DartHost.nextStarted().getData());
    }
}

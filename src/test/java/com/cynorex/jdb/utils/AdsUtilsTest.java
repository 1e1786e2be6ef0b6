/*
 * Robolectric tests for the ad channel methods. They cover SDK start-up, the personalised-ads
 * switch, the splash overlay and its close after five seconds, cleanup, and the privacy settings
 * handed to the ad SDKs. launch starts MainActivity and sends init before every test. splash()
 * finds the splash logo in the decor view, or gives null once the logo is gone.
 */
package com.cynorex.jdb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynorex.jdb.DartHost;
import com.cynorex.jdb.R;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    private DartHost host;

    @Before
    public void launch() {
        host = new DartHost().launch();
        host.send("init", null);
    }

    private View splash() {
        return host.activity.getWindow().getDecorView().findViewById(R.id.ads_logo);
    }

    @Test
    public void initAdsRepliesFromTheSdk() {
        // initAds replies whether the SDK started: true for a non-empty appId, false for an empty
        // one. isOpenAds true turns personalised ads on.
        assertEquals(true, host.send("initAds", Map.of("appId", "app-1", "isOpenAds", true)).value);
        assertTrue(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
        assertEquals(false, host.send("initAds", Map.of("appId", "", "isOpenAds", true)).value);
    }

    @Test
    public void setOpenAdsTurnsPersonalisedAdsOff() {
        host.send("initAds", Map.of("appId", "app-1", "isOpenAds", true));
        // Sending isOpenAds false afterwards turns the SDK's personalised setting off.
        assertEquals(true, host.send("setOpenAds", Map.of("isOpenAds", false)).value);
        assertFalse(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
    }

    @Test
    public void splashShowsTheAdThenClosesAfterFiveSeconds() {
        host.send("initAds", Map.of("appId", "app-1", "isOpenAds", true));
        // splashAds shows the logo over the activity and puts one ad view in the container. It
        // logs the placement id and user id to Dart through clientLog.
        assertEquals(true, host.send("splashAds", Map.of("uid", "u-1", "id", "splash-1")).value);
        View logo = splash();
        assertEquals(View.VISIBLE, logo.getVisibility());
        ViewGroup container = ((View) logo.getParent()).findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertTrue(host.toDart("clientLog").toString().contains("\"placementId\":\"splash-1\""));
        assertTrue(host.toDart("clientLog").toString().contains("\"userId\":\"u-1\""));

        // The close comes after four seconds and by 5.5: at 4 s closeSplashAds has not been sent
        // and the logo remains. After 1.5 s more, Dart has closeSplashAds with an empty-string
        // argument, the logo is removed and the container is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(host.toDart("closeSplashAds"));
        assertNotNull(splash());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("", host.toDart("closeSplashAds"));
        assertNull(splash());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashTicksRemoveOnlyTheDialogsAndPanelsOfThisActivity() {
        // A second activity, plus a dialog and a popup of the host activity, exist before the
        // splash, so the ticks have windows to tell apart.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(host.activity);
        dialog.show();
        PopupWindow panel = new PopupWindow(new View(host.activity), 10, 10);
        panel.showAtLocation(host.activity.getWindow().getDecorView(), 0, 0, 0);
        host.send("initAds", Map.of("appId", "app-1", "isOpenAds", true));
        host.send("splashAds", Map.of("uid", "u-1", "id", "splash-1"));
        // After 200 ms the ticks have detached this activity's dialog and popup. This activity's
        // own decor view and the other activity's window stay attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
        assertFalse(panel.getContentView().isAttachedToWindow());
        assertTrue(host.activity.getWindow().getDecorView().isAttachedToWindow());
        assertTrue(other.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void splashWithoutAStartedSdkCloses() {
        // With an empty appId the SDK never starts. splashAds then closes at once: closeSplashAds
        // is sent, no clientLog is sent and no logo is added.
        host.send("initAds", Map.of("appId", "", "isOpenAds", true));
        host.send("splashAds", Map.of("uid", "u-1", "id", "splash-1"));
        assertEquals("", host.toDart("closeSplashAds"));
        assertNull(host.toDart("clientLog"));
        assertNull(splash());
    }

    @Test
    public void destroyAdsReleases() {
        host.send("initAds", Map.of("appId", "app-1", "isOpenAds", true));
        host.send("splashAds", Map.of("uid", "u-1", "id", "splash-1"));
        // Showing a splash sets isJumpWeb, and destroyAds clears it while replying true.
        assertTrue(AdsUtils.get().isJumpWeb);
        assertEquals(true, host.send("destroyAds", null).value);
        assertFalse(AdsUtils.get().isJumpWeb);
    }

    @Test
    public void privacySettingsReachTheAdSdk() {
        // setAgreeReadPrivacyInfo sets both wipaddr and mipaddr to false.
        AdsUtils.get().setAgreeReadPrivacyInfo();
        assertEquals(Map.of("wipaddr", false, "mipaddr", false), GlobalSetting.getAgreeReadPrivacyInfo());
        // Clearing the setting first shows that setConvOptimizeInfo itself writes hieib as false.
        GlobalSetting.setConvOptimizeInfo(null);
        AdsUtils.get().setConvOptimizeInfo();
        assertEquals(Map.of("hieib", false), GlobalSetting.getConvOptimizeInfo());
    }
}

/*
 * Tests of the app-store methods. goToAppStore picks the store by Build.BRAND and jumpAppStore by
 * the given market name. For OPPO, the store is chosen by installed version, and when no store
 * activity can start, Dart is asked to download the APK. store() builds jumpAppStore's arguments
 * with a fixed APK URL. install() adds a package of a given version to the shadow package manager.
 */
package com.cynorex.jdb.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.cynorex.jdb.DartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {
    private DartHost host;

    @Before
    public void launch() {
        host = new DartHost().launch();
    }

    private Map<String, Object> store(String appMarket, String marketPackageName) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("appUrl", "https://example.com/app.apk");
        arguments.put("appMarket", appMarket);
        arguments.put("marketPackageName", marketPackageName);
        return arguments;
    }

    private void install(String packageName, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // This is the version code that the OPPO choice compares against 84000.
        info.setLongVersionCode(versionCode);
        shadowOf(host.activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void goToAppStoreOpensTheDeviceBrandsStore() {
        ShadowBuild.setBrand("huawei");
        assertEquals(true, host.send("goToAppStore", null).value);
        Intent intent = DartHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent is a market details link for the app's own package, aimed at the store
        // package of the device's brand.
        assertEquals("market://details?id=com.cynorex.jdb", intent.getDataString());
        assertEquals("com.huawei.appmarket", intent.getPackage());
    }

    @Test
    public void jumpAppStoreOpensTheGivenStore() {
        host.send("jumpAppStore", store("VIVO", "com.bbk.appstore"));
        assertEquals("com.bbk.appstore", DartHost.nextStarted().getPackage());
    }

    @Test
    public void brandsMapToTheirStores() {
        // Each pair is a market name, in mixed case, and the store package it must open. For
        // example, "redmi" opens com.xiaomi.market and "sony" opens com.android.vending.
        String[][] cases = {{"redmi", "com.xiaomi.market"}, {"OnePlus", "com.oppo.market"}, {"sony", "com.android.vending"},
                {"OPPO", "com.heytap.market"}, {"nokia", "com.tencent.android.qqdownloader"}};
        for (String[] c : cases) {
            host.send("jumpAppStore", store(c[0], null));
            assertEquals(c[0], c[1], DartHost.nextStarted().getPackage());
        }
    }

    @Test
    public void oppoTakesAnInstalledStoreOfVersion84000() {
        // With com.oppo.market one short of 84000, com.heytap.market is opened instead of the
        // given package. Once com.oppo.market is at 90000, it is the one opened.
        install("com.heytap.market", 84000);
        install("com.oppo.market", 83999);
        host.send("jumpAppStore", store("OPPO", "com.given.store"));
        assertEquals("com.heytap.market", DartHost.nextStarted().getPackage());
        install("com.oppo.market", 90000);
        host.send("jumpAppStore", store("OPPO", "com.given.store"));
        assertEquals("com.oppo.market", DartHost.nextStarted().getPackage());
    }

    @Test
    public void noStoreThatOpensSendsStartApkUrl() {
        // checkActivities(true) makes the shadow instrumentation fail starts that no activity
        // resolves, so no store can open.
        ReflectionHelpers.callInstanceMethod(DartHost.startShadow(), "checkActivities", ClassParameter.from(boolean.class, true));
        assertEquals(true, host.send("jumpAppStore", store("OPPO", "com.given.store")).value);
        // The reply is still true. Dart gets startApkUrl with the APK URL, and no start is
        // recorded.
        assertEquals("https://example.com/app.apk", host.toDart("startApkUrl"));
        assertNull(DartHost.nextStarted());
    }
}

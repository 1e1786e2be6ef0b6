/*
 * Tests of the location channel methods, fed by DartHost.gps fixes. They check that one fix
 * reaches Dart as getLocation, that a second start replaces the first request, and that the
 * settings check succeeds with GPS off.
 */
package com.cynorex.jdb.utils;

import android.content.Context;
import android.location.LocationManager;

import com.cynorex.jdb.DartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    @Test
    public void oneFixReachesDart() {
        DartHost host = new DartHost().launch();
        host.send("mapInit", null);
        // mapStartLocation replies "success", and the fix at 31.25, 121.5 is sent as JSON text of
        // latitude and longitude.
        assertEquals("success", host.send("mapStartLocation", null).value);
        host.gps(31.25, 121.5);
        assertEquals("{\"latitude\":31.25,\"longitude\":121.5}", host.toDart("getLocation"));
        // A second fix adds no call to Dart, so the request stops after its first fix.
        host.gps(40.0, 116.0);
        assertEquals(1, host.toDart.size());
    }

    @Test
    public void restartReplacesTheRequest() {
        DartHost host = new DartHost().launch();
        host.send("mapInit", null);
        host.send("mapStartLocation", null);
        // Starting twice still leaves a single request, so one fix yields exactly one call.
        host.send("mapStartLocation", null);
        host.gps(31.25, 121.5);
        assertEquals(1, host.toDart.size());
    }

    @Test
    public void checkSettingsWithTheProviderOff() {
        DartHost host = new DartHost().launch();
        LocationManager manager = (LocationManager) host.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host.send("mapInit", null);
        // mapCheckSettings still replies "success" with the GPS provider disabled.
        assertEquals("success", host.send("mapCheckSettings", null).value);
    }
}

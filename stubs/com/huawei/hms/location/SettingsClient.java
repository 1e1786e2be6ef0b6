// Stand-in for the location kit's settings client (the location device is not rebuilt here): it reads
// the settings from Android's LocationManager.
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;

public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return new Task<>(new LocationSettingsResponse(
                new LocationSettingsStates(gps, locationManager.isLocationEnabled())), null);
    }
}

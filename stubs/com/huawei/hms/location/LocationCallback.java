// Stand-in for the location kit's callback (the location device is not rebuilt here).
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}

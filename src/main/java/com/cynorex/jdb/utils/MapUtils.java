/*
 * Gets one high-accuracy device location through the HMS fused location client and passes it to
 * the plugin layer as JSON. A lazily created shared instance builds the client and the
 * single-update request once. startLocation first removes any earlier callback, then installs a
 * fresh one and requests updates on the main looper. When a result arrives, its last location goes
 * through setLocation, which calls the plugin method getLocation. checkSettings sends the same
 * request to the settings client but only logs the outcome.
 */
package com.cynorex.jdb.utils;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.SettingsClient;
import com.iningke.baseproject.utils.JSONUtils;
import com.cynorex.jdb.PluginUtils;

public class MapUtils {


    private static MapUtils instance;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Shared by checkSettings and startLocation, so the high-accuracy and single-update settings
     * applied in init hold for both.
     */
    LocationRequest mLocationRequest = new LocationRequest();
    /**
     * Null until the first setCallback call, then replaced on every startLocation.
     */
    LocationCallback mLocationCallback;

    private MapUtils() {
        init();
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops a thread that waited on the lock from building a second instance.
     */
    public static MapUtils get() {
        if (instance == null) {
            synchronized (MapUtils.class) {
                if (instance == null) {
                    instance = new MapUtils();
                }
            }
        }
        return instance;
    }

    public void init() {
        // The constructor runs this, so PluginUtils.app() must already return a usable context
        // when get() is first called.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(PluginUtils.app());
        // 设置定位优先级为高精度定位模式
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 单次定位
        mLocationRequest.setNumUpdates(1);
    }

    /**
     * 检查定位设置是否开启
     */
    public void checkSettings() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(PluginUtils.app());
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();
        // The check result is only logged, never returned to a caller, so it does not gate
        // startLocation.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                        boolean isLocationUsable = locationSettingsStates.isLocationUsable();
                        boolean isHMSLocationUsable = locationSettingsStates.isHMSLocationUsable();
                        Logs.e("checkLocationSetting onComplete:" + ",\n" +
                                "isLocationUsable=" + isLocationUsable +
                                ",\nisHMSLocationUsable=" + isHMSLocationUsable);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logs.e("checkLocationSetting onFailure:" + e.getMessage());
                    }
                });
    }

    /**
     * 设置定位回调
     */
    public void setCallback() {
        // A new callback object is built on each call; removal works on the object held in this
        // field, which is why stopLocation has to run before this replaces it.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    Logs.e("MapUtils locationResult：" +JSONUtils.getJson(locationResult));
                    // Only the last location in the result is used; a result without one is logged
                    // and otherwise dropped.
                    if (locationResult.getLastLocation() != null) {

                        double latitude = locationResult.getLastLocation().getLatitude();
                        double longitude = locationResult.getLastLocation().getLongitude();
                        setLocation(latitude,longitude);
                    }
                }
            }
        };
    }

    /**
     * For example, 31.2 and 121.5 become a JSON text with the keys latitude and longitude, sent as
     * a string to the plugin's getLocation method.
     */
    public void setLocation(double latitude,double longitude){
        JSONObject data  = new JSONObject();
        data.put("latitude",latitude);
        data.put("longitude",longitude);
        Logs.e("MapUtils setLocation data：" +data.toString());
        PluginUtils.get().invokeMethod("getLocation",data.toString());
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // This unregisters the callback currently held before setCallback overwrites the field;
        // reversing the order would leave the old callback registered with no reference left to
        // remove it.
        stopLocation();
        setCallback();
        // With the main looper, onLocationResult and the plugin call in setLocation run on the UI
        // thread; success here only means the request was accepted, not that a location arrived.
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logs.e("startLocation aVoid：" + aVoid);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logs.e("startLocation onFailure:" + e.getMessage());
                    }
                });

    }

    /**
     * 结束定位
     */
    public void stopLocation() {
        // Removal completes asynchronously, and its outcome is only logged.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logs.e("stopLocation aVoid：" + aVoid);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logs.e("stopLocation onFailure:" + e.getMessage());
                    }
                });
    }


}

/*
 * Drives a WindMill splash ad for the host activity from PluginUtils, after setting up the
 * device-identifier SDK and the ad SDK. initAds starts the identifier lookup, whose callback fills
 * oaid, then starts the ad SDK and reports success through Callback. splashAds loads an ad into
 * ads_view; once it is loaded, the view is laid over the activity's decor view and a main-thread
 * timer clears dialogs every 100 ms for about five seconds. destroyAds is the single teardown,
 * used on failure, on close, on timeout and on exceptions.
 */
package com.cynorex.jdb.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.iningke.baseproject.utils.UIUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.cynorex.jdb.PluginUtils;
import com.cynorex.jdb.R;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.Map;

public class AdsUtils {
    private static AdsUtils instance;

    private AdsUtils() {

    }

    public static AdsUtils get() {
        if (instance == null) {
            synchronized (AdsUtils.class) {
                if (instance == null) {
                    instance = new AdsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every SDK call and the decor view lookup use this activity, so PluginUtils must already hold
     * one.
     */
    public Activity app() {
        return PluginUtils.get().app();
    }


    public interface Callback {
        void onCallback(Object data);
    }

    /**
     * Written by the identifier callback, possibly after initAds returns; stays empty while the
     * lookup is unsupported or has not answered.
     */
    public String oaid = "";

    /**
     * b turns personalized advertising on or off. The callback gets Boolean true on init success,
     * and false on init failure or if any setup step throws.
     */
    public void initAds(String appid, boolean b, Callback callback) {
        Logs.e("@@@### 开屏广告：initAds appId = " + appid + ", isOpenAds = " + b);
        // Runs before the ad SDK starts, so the identifier lookup is already under way when the
        // SDK may ask for it through getDevOaid.
        InitSdk();
        try {
            Map<String, Boolean> conv_optimize_map = new HashMap<>();
            conv_optimize_map.put("hieib", false);
            GlobalSetting.setConvOptimizeInfo(conv_optimize_map);
            //进行SDK初始化
            ads = WindMillAd.sharedAds();
            ads.setAdult(true);
            ads.setPersonalizedAdvertisingOn(b);
            //关闭SDK debug模式
            ads.setDebugEnable(false);
            Logs.e("@@@### 开屏广告：initAds isDebugEnable = " + ads.isDebugEnable() + ", getSdkVersion = " + ads.getSdkVersion());

            ads.startWithAppId(app(), appid, new WMAdConfig.Builder().customController(new WMCustomController() {
                /**
                 * 自定义开放某些权限
                 * @return true,允许 false,禁止;
                 */

                @Override
                public boolean isCanUseLocation() {
                    return false;
                }

                /**
                 * 设置OAID信息
                 * @return String
                 */
                @Override
                public String getDevOaid() {
                    // Returns null rather than an empty string when the lookup has produced no
                    // identifier.
                    if (!TextUtils.isEmpty(oaid)) {
                        return oaid;
                    }
                    return null;
                }

                @Override
                public boolean isCanUseOaid() {
                    return false;
                }

                /**
                 * 是否可以采集当前正在运行的应用列表信息
                 * @return 如果禁止采集则返回false
                 */
                @Override
                public boolean isCanUseAppList() {
                    return false;
                }
            }).build(), new WindMillAd.WindMillAdInitListener() {
                @Override
                public void onInitSuccess() {
                    Logs.e("@@@### 开屏广告：initAds 初始化成功");
                    if (callback != null) {
                        callback.onCallback(true);
                    }
                }

                @Override
                public void onInitFailed(int i, String s) {
                    Logs.e("@@@### 开屏广告：initAds 初始化失败 i = " + i + ", s = " + s);
                    if (callback != null) {
                        callback.onCallback(false);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onCallback(false);
            }
        }
    }

    public void InitSdk() {
        try {
            // The return code is only logged and does not change what initAds does next; any
            // exception is dropped.
            int nCode = MdidSdkHelper.InitSdk(app(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    Logs.e("@@@### 初始化：oaid b = " + b);
                    // oaid is written only when both checks pass, so it keeps its previous value
                    // when the device reports no support.
                    if (b && idSupplier != null) {
                        boolean b1 = idSupplier.isSupported();// 支持设备，可以进行OAID相关的操作
                        oaid = idSupplier.getOAID();// OAID的获取
                        Logs.e("@@@### 初始化：isSupported = " + b1 + ", oaid = " + oaid);
                    }
                }
            });
            if (nCode == 1008614) {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", 获取接口是异步的");
            } else if (nCode == 1008610) {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", 获取接口是同步的");
            } else if (nCode == 1008612) {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", 不支持的设备");
            } else if (nCode == 1008613) {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", 加载配置文件出错");
            } else if (nCode == 1008611) {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", 不支持的设备厂商");
            } else if (nCode == 1008615) {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", sdk 调用出错");
            } else {
                Logs.e("@@@### oaid：InitSdk code = " + nCode + ", sdk 版本高于 DemoHelper 代码版本可能出现的情况，无法确定是否调用");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Does nothing before initAds has created ads; errors are swallowed.
     */
    public void setOpenAds(boolean isOpen) {
        try {
            if (ads != null) {
                ads.setPersonalizedAdvertisingOn(isOpen);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both entries deny reading, and any SDK error is ignored, so callers need no guard.
     */
    public void setAgreeReadPrivacyInfo() {
        try {
            //设置隐私信息读取授权
            Map<String, Boolean> map = new HashMap<>();
            map.put("wipaddr", false);
            map.put("mipaddr", false);
            GlobalSetting.setAgreeReadPrivacyInfo(map);
        } catch (Exception e) {
        }
    }

    public void setConvOptimizeInfo() {
        try {
            //设置转化优化信息授权
            Map<String, Boolean> conv_optimize_map = new HashMap<>();
            conv_optimize_map.put("hieib", false);
            GlobalSetting.setConvOptimizeInfo(conv_optimize_map);
        } catch (Exception e) {
        }
    }

    /**
     * Kept from initAds so that setOpenAds can change the personalization choice later.
     */
    private WindMillAd ads;
    private WMSplashAd splashAd;
    private View layout;//开屏广告展示区域

    /**
     * Set true when a splash request starts and reset only by release; this class itself never
     * reads it.
     */
    public boolean isJumpWeb = false;

    //开屏广告
    public void splashAds(String uid, String codeId) {
        Logs.e("@@@### 开屏广告：splash uid = " + uid + ", codeId = " + codeId);
        try {
            // Inflated without a parent; it joins the decor view only after a ready load, so a
            // failed load never covers the screen.
            layout = LayoutInflater.from(app()).inflate(R.layout.ads_view, null);
            FrameLayout container = layout.findViewById(R.id.container);
            LinearLayout ads_logo = layout.findViewById(R.id.ads_logo);

            ads_logo.setVisibility(View.INVISIBLE);
            // The ad area takes 1948/2338 of the screen height and the logo strip takes the rest.
            // Example: a height of 2400 gives a 1999 px container after the int cast and a 401 px
            // strip.
            int containerHeight =  (int)(UIUtils.height * 1948f / 2338f);
            int ads_logoHeight =  UIUtils.height - containerHeight;
            ParamsUtils.get().layoutParams(container, UIUtils.width, containerHeight);
            ParamsUtils.get().layoutParams(ads_logo, UIUtils.width, ads_logoHeight);

            isJumpWeb = true;

            // The request asks for an ad sized to the container, not to the whole screen height.
            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", UIUtils.width);
            options.put("ad_key_height", containerHeight);
            WMSplashAdRequest wmSplashAdRequest = new WMSplashAdRequest(codeId, uid, options);
            wmSplashAdRequest.setDisableAutoHideAd(true);

            splashAd = new WMSplashAd(app(), wmSplashAdRequest);
            // The callbacks use the layout and splashAd fields as they stand when each callback
            // runs, while container and ads_logo are this call's locals.
            splashAd.setSplashAdListener(new WMSplashAdListener() {
                @Override
                public void onSplashAdSuccessPresent(AdInfo adInfo) {

                    // Copies the shown ad's identifiers and eCPM into a JSON object and passes its
                    // text to the plugin's clientLog method.
                    JSONObject adInfoJson = new JSONObject();
                    adInfoJson.put("placementId", adInfo.getPlacementId());
                    adInfoJson.put("networkPlacementId", adInfo.getNetworkPlacementId());
                    adInfoJson.put("networkId", adInfo.getNetworkId());
                    adInfoJson.put("networkName", adInfo.getNetworkName());
                    adInfoJson.put("eCPM", adInfo.geteCPM());
                    adInfoJson.put("userId", adInfo.getUserId());
                    PluginUtils.get().invokeMethod("clientLog", "广告：" + adInfoJson);
                }

                @Override
                public void onSplashAdSuccessLoad(String placementId) {
                    // Only a ready ad is attached and shown; otherwise teardown runs straight
                    // away.
                    if (splashAd != null && splashAd.isReady()) {
                        ((ViewGroup) (app().getWindow().getDecorView())).addView(layout);
                        layout.setVisibility(View.VISIBLE);
                        ads_logo.setVisibility(View.VISIBLE);
                        splashAd.showAd(container);
                        // WebUtils searches the container after showAd has filled it, and only
                        // then does the timer start counting.
                        WebUtils.get().findWebView(container);
                        startTime();
                    } else {
                        AdsUtils.get().destroyAds(layout);
                    }
                }

                @Override
                public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                    AdsUtils.get().destroyAds(layout);
                }

                @Override
                public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
                    AdsUtils.get().destroyAds(layout);
                }

                @Override
                public void onSplashAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onSplashClosed(AdInfo adInfo) {
                    AdsUtils.get().destroyAds(layout);
                }
            });
            // Loads without showing; showAd is called only from onSplashAdSuccessLoad.
            splashAd.loadAdOnly();
        } catch (Exception e) {
            destroyAds(layout);
        }
    }

    /**
     * May be reached several times for one ad, for example on close and again from another
     * callback. Each step sits in its own try, so a failure in one still lets the others run.
     * splashAd is destroyed but stays in the field.
     */
    public void destroyAds(View layout) {
        try {
            // Stopping the timer first keeps a pending tick from calling this method again.
            handler.removeCallbacks(runnable);
            PluginUtils.get().invokeMethod("closeSplashAds", "");
        } catch (Exception e) {

        }
        if (layout != null) {
            try {
                layout.setVisibility(View.GONE);
                ((ViewGroup) (app().getWindow().getDecorView())).removeView(layout);
            } catch (Exception e) {

            }
        }
        try {
            if (splashAd != null) {
                splashAd.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only clears isJumpWeb; the ad views and timer are left to destroyAds.
     */
    public void release() {
        isJumpWeb = false;
    }










    //------------------------------------------
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds counted so far; reset by startTime and advanced by 100 on each tick.
     */
    private int current = 0;//已计时毫秒
    private long totaltime = 5000;//总时间

    /**
     * Each tick within the limit removes dialogs from the host activity and reposts itself 100 ms
     * later. current starts at 0 and the test is current <= 5000, so ticks at 0 through 5000 clean
     * up, 51 in all. The 52nd tick, about 5.1 s after the start, tears the ad down.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (current <= totaltime) {
                WebUtils.get().removeDialogOnActivity(AdsUtils.get().app());
                current += 100;
                handler.postDelayed(this, 100);
            } else {
                destroyAds(layout);
            }
        }
    };

    /**
     * Resets the count and posts the first tick at once; it does not cancel a tick already queued.
     */
    public void startTime() {
        current = 0;
        handler.post(runnable);
    }

}

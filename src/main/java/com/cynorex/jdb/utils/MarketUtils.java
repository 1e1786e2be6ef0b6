package com.cynorex.jdb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cynorex.jdb.PluginUtils;

/**
 * 跳转应用市场的相关工具类
 */
public class MarketUtils {

    /**
     * Created on first get(); it holds no other state, so each method works only from its
     * arguments and device data.
     */
    private static MarketUtils tools;
    //应用市场定义
    private static final String schemaUrl = "market://details?id=";

    public static MarketUtils get() {
        if(tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    /**
     * 跳转到应用市场(不指定任何包名时)
     */
    public void startMarket(Activity activity) {
        try {
            // This overload uses only the device brand; any failure, including a missing store
            // app, is logged and nothing else is tried.
            String marketPackage = getMarketPackage(getDeviceBrand().toUpperCase());
            jumpMarket(activity, marketPackage, schemaUrl + activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            Log.e("startMarket", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("startMarket", "其他错误：" + e.getMessage());
        }
    }

    /**
     *  跳转到应用市场界面
     * @param activity 上下文
     * @param appUrl 浏览器打开的地址下载链接
     * @param brand 厂商
     * @param marketPackage 市场包名
     */
    public void startMarket(Activity activity, String appUrl, String brand, String marketPackage) {
        try {
            // A supplied marketPackage is kept as is except for the OPPO_BRAND brand, where
            // installed store versions decide. With no package, the brand picks one through
            // getMarketPackage, or the device brand does when brand is empty.
            if (!TextUtils.isEmpty(marketPackage)) {
                if ("OPPO".equals(brand)) {
                    // HEYTAP is checked first and OPPO second, so for example HEYTAP at 85000 with
                    // OPPO absent (-1) gives HEYTAP_PACKAGE_NAME, both at 85000 gives
                    // OPPO_PACKAGE_NAME, and neither reaching 84000 leaves marketPackage empty.
                    if (getVersionCode(activity, PACKAGE_NAME.HEYTAP_PACKAGE_NAME) >= 84000) {
                        marketPackage = PACKAGE_NAME.HEYTAP_PACKAGE_NAME;
                    } else {
                        marketPackage = "";
                    }
                    if (getVersionCode(activity, PACKAGE_NAME.OPPO_PACKAGE_NAME) >= 84000) {
                        marketPackage = PACKAGE_NAME.OPPO_PACKAGE_NAME;
                    }
                }
            } else {
                if (TextUtils.isEmpty(brand)) {
                    marketPackage = getMarketPackage(getDeviceBrand().toUpperCase());
                }else {
                    marketPackage = getMarketPackage(brand.toUpperCase());
                }

            }
            // Any exception that jumpMarket lets through, after its own retry, is caught below and
            // sends the user on to startMarketUrl with appUrl.
            jumpMarket(activity, marketPackage, schemaUrl + activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            // marketPackage here is the reassigned parameter, so the log shows the value the brand
            // logic above settled on.
            Log.e("startMarket","marketPackage = " + marketPackage +", 要跳转的应用市场不存在!");
            startMarketUrl(activity, appUrl);
        } catch (Exception e) {
            Log.e("startMarket","marketPackage = " + marketPackage +", 其他错误：" + e.getMessage());
            startMarketUrl(activity, appUrl);
        }
    }

    /**
     * 按设备品牌跳转应用市场，失败时交由插件打开应用的下载地址
     * @param context 上下文
     * @param appUrl 下载地址
     */
    public void startMarketUrl(Context context,String appUrl) {
        try {
            // When reached from startMarket, this retries with the device brand and ignores the
            // caller's brand and package.
            String marketPackage = getMarketPackage(getDeviceBrand().toUpperCase());
            jumpMarket(context, marketPackage, schemaUrl + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            Log.e("startMarket","appUrl = " + appUrl +", 要跳转的应用市场不存在!");
            // Last fallback: both catch branches hand appUrl to the plugin method startApkUrl
            // instead of opening a store.
            PluginUtils.get().invokeMethod("startApkUrl",appUrl);
        } catch (Exception e) {
            Log.e("startMarket","appUrl = " + appUrl +", 要跳转的应用市场不存在!");
            PluginUtils.get().invokeMethod("startApkUrl",appUrl);
        }
    }

    private void jumpMarket(Context context, String packageName, String marketUrl) {
        try {
            Uri uri = Uri.parse(marketUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to one package means a missing store raises
            // ActivityNotFoundException rather than resolving to another app.
            goToMarket.setPackage(packageName);
            // NEW_TASK is required because startMarketUrl may pass a Context that is not an
            // Activity.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception exception) {
            // 荣耀市场不可用时改用华为市场，否则交给调用方处理
            if (PACKAGE_NAME.HONOR_PACKAGE_NAME.equals(packageName)) {
                // The retry passes HUAWEI_PACKAGE_NAME, which fails the HONOR test if it throws
                // again, so recursion stops after one level and that exception is rethrown.
                jumpMarket(context, PACKAGE_NAME.HUAWEI_PACKAGE_NAME, marketUrl);
            } else {
                throw exception;
            }
        }
    }

    private long getVersionCode(Activity activity, String packageName) {
        // Stays -1 when the package is not installed, so a missing store never reaches the 84000
        // threshold used by startMarket.
        long packageCode = -1;
        PackageInfo packInfo;
        PackageManager pm;
        try {
            pm = activity.getPackageManager();
            packInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packInfo != null) {
                // getLongVersionCode exists from API 28 (P); older releases only offer the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageCode = packInfo.getLongVersionCode();
                } else {
                    packageCode = packInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageCode;
    }

    // 获取制造商
    private String getDeviceBrand() {
        // Callers upper-case this before lookup, so a mixed-case device brand still matches the
        // upper-case BRAND constants.
        return Build.BRAND;
    }

    //填充各大应用商店的包名
    public static class PACKAGE_NAME {
        //华为
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        //荣耀
        public static final String HONOR_PACKAGE_NAME = "com.hihonor.appmarket";
        //OPPO
        public static final String HEYTAP_PACKAGE_NAME = "com.heytap.market";
        //OPPO
        public static final String OPPO_PACKAGE_NAME = "com.oppo.market";
        //VIVO
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        //小米
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        //联想
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        //魅族
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        //三星
        public static final String SAMSUNG_PACKAGE_NAME = "com.sec.android.app.samsungapps";
        //腾讯
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
        //360手机助手
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
        //百度手机助手
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
        //安智市场
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
        //中兴
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
        //豌豆荚
        public static final String WANDOUJIA_PACKAGE_NAME ="com.wandoujia.phonenix2";
        //PP助手
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
        //Google play
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
        //美图商城
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";
        //niubia商店
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
        //卓易
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";

    }

    /**
     * Values are upper case because every lookup upper-cases the brand first. HTC and ZUK have no
     * branch in getMarketPackage, so they fall to the default store.
     */
    public static class BRAND {
        //华为
        public static final String HUAWEI_BRAND = "HUAWEI";
        //荣耀
        public static final String HONOR_BRAND = "HONOR";
        //OPPO
        public static final String OPPO_BRAND = "OPPO";
        //VIVO
        public static final String VIVO_BRAND = "VIVO";
        //小米
        public static final String XIAOMI_BRAND = "XIAOMI";
        //魅族
        public static final String MEIZU_BRAND = "MEIZU";
        //三星
        public static final String SAMSUNG_BRAND = "SAMSUNG";
        //HTC
        public static final String HTC_BRAND = "HTC";
        //SONY
        public static final String SONY_BRAND = "SONY";
        //联想
        public static final String LENOVO_BRAND = "LENOVO";
        //Google
        public static final String GOOGLE_BRAND = "GOOGLE";
        //360
        public static final String QH360_BRAND = "360";
        //美图
        public static final String MEITU_BRAND = "MEITU";
        //中兴
        public static final String ZTE_BRAND = "ZTE";
        //ZUK
        public static final String ZUK_BRAND = "ZUK";
        //小辣椒
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        //红米
        public static final String REDMI_BRAND = "REDMI";
        //一加
        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        //努比亚
        public static final String NIUBIA_BRAND = "NUBIA";
    }

    /**
     * Maps an upper-case brand to a store package name. A null or unmatched
     * brand gets the Tencent store. Some brands use another brand's store: ONEPLUS gets the OPPO
     * store, SONY gets Google Play, and XIAOLAJIAO gets ZHUOYI.
     */
    private String getMarketPackage(String brand) {
        String marketPackage;
        if (BRAND.HUAWEI_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.HONOR_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.HONOR_PACKAGE_NAME;
        } else if (BRAND.OPPO_BRAND.equals(brand)) {
            // For OPPO_BRAND, the Android release alone decides here: Q (API 29) or later gives
            // HEYTAP_PACKAGE_NAME. This differs from the installed-version check startMarket makes
            // when a package is passed in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                marketPackage = PACKAGE_NAME.HEYTAP_PACKAGE_NAME;
            } else {
                marketPackage = PACKAGE_NAME.OPPO_PACKAGE_NAME;
            }
        } else if (BRAND.VIVO_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if (BRAND.XIAOMI_BRAND.equals(brand)| BRAND.REDMI_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if (BRAND.LENOVO_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
        } else if (BRAND.MEIZU_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.MEIZU_PACKAGE_NAME;
        } else if (BRAND.SAMSUNG_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.SAMSUNG_PACKAGE_NAME;
        }else if (BRAND.QH360_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.QH360_PACKAGE_NAME;
        }else if (BRAND.XIAOLAJIAO_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;
        }else if (BRAND.ZTE_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.ZTE_PACKAGE_NAME;
        } else if (BRAND.NIUBIA_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
        } else if (BRAND.ONE_PLUS_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.MEITU_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.MEITU_PACKAGE_NAME;
        } else if (BRAND.SONY_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        }  else if (BRAND.GOOGLE_BRAND.equals(brand)) {
            marketPackage = PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else {
            // equals is case-sensitive, so a brand that was not upper-cased first also ends up on
            // this default.
            marketPackage = PACKAGE_NAME.TENCENT_PACKAGE_NAME;
        }
        return marketPackage;
    }
}

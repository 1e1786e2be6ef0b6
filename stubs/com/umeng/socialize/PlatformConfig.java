// Stand-in for the share SDK's platform keys (the share SDK is not served by any registry): it keeps them.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret, weixinFileProvider;
    public static String qqId, qqSecret, qqFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQZone(String id, String secret) {
        qqId = id;
        qqSecret = secret;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}

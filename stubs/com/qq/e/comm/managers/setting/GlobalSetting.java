// Stand-in for the ad network's global privacy settings (ad services are not rebuilt here): it keeps
// the maps it is given.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    private static Map<String, Boolean> convOptimizeInfo;
    private static Map<String, Boolean> agreeReadPrivacyInfo;

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo = info;
    }

    public static Map<String, Boolean> getConvOptimizeInfo() {
        return convOptimizeInfo;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        agreeReadPrivacyInfo = info;
    }

    public static Map<String, Boolean> getAgreeReadPrivacyInfo() {
        return agreeReadPrivacyInfo;
    }
}

package com.cynorex.jdb.utils;

import android.os.Build;

public class LjUtils {

    /**
     * True on a Huawei or Honor device, by the build's brand.
     */
    public static boolean checkBrand() {
        String brand = Build.BRAND;
        return MarketUtils.BRAND.HUAWEI_BRAND.equalsIgnoreCase(brand) || MarketUtils.BRAND.HONOR_BRAND.equalsIgnoreCase(brand);
    }
}

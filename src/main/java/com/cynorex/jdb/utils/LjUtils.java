package com.cynorex.jdb.utils;

import android.os.Build;

public class LjUtils {

    /**
     * True on a Huawei or Honor device, by the build's brand.
     */
    public static boolean checkBrand() {
        String brand = Build.BRAND;
        return "HUAWEI".equalsIgnoreCase(brand) || "HONOR".equalsIgnoreCase(brand);
    }
}

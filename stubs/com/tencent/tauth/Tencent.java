// Stand-in for the QQ SDK's entry point (not served by any registry): it keeps the permission flag.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}

/*
 * Writes error-level messages to logcat under the fixed tag "jdb".
 */
package com.cynorex.jdb.utils;

import android.util.Log;

public class Logs {
    private static final String TAG = "jdb";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

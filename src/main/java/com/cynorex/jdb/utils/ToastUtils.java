/*
 * Shows a short toast with the given text in the given context.
 */
package com.cynorex.jdb.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

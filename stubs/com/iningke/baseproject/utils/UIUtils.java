// Working replacement for UIUtils of the maker's base library (not served by any registry):
// the screen size, dp conversions and toasts on the main thread.
package com.iningke.baseproject.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class UIUtils {
    public static int width;
    public static int height;
    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    private static float density() {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        return (int) (dip * density() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static void showToastSafe(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

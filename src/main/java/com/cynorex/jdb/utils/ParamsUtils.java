/*
 * A lazily created singleton that sets a view's width and height in pixels or LayoutParams
 * constants.
 */
package com.cynorex.jdb.utils;

import android.view.View;
import android.view.ViewGroup;

public class ParamsUtils {
    private static ParamsUtils instance;

    public static ParamsUtils get() {
        if (instance == null) {
            instance = new ParamsUtils();
        }
        return instance;
    }

    public void layoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets plain ViewGroup.LayoutParams of the requested size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}

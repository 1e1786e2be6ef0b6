/*
 * Holds two helpers for plugin screens behind a lazily created singleton. One is a depth-first
 * search for the first WebView under a view, and the other a reflective sweep that removes extra
 * windows attached to an activity. The sweep reads the hidden window lists of
 * android.view.WindowManagerGlobal, so it depends on those fields existing. Any reflection or
 * removal failure is printed, and the method returns without rethrowing.
 */
package com.cynorex.jdb.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.cynorex.jdb.PluginUtils;

import java.lang.reflect.Field;
import java.util.List;

public class WebUtils {

    private static WebUtils instance;

    private WebUtils(){

    }

    public static WebUtils get() {
        if (instance == null) {
            synchronized (WebUtils.class) {
                if (instance == null) {
                    instance = new WebUtils();
                }
            }
        }
        return instance;
    }

    public Activity app(){
        return PluginUtils.app();
    }

    /**
     * 递归查询当前View中，是否包含WebView，如果有，则返回
     */
    public WebView findWebView(View view) {
        // A null view fails both instanceof tests and yields null.
        if (view instanceof WebView) {
            return ((WebView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are searched in index order, so the first WebView in pre-order wins, and a
            // tree with no WebView yields null.
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                WebView result = findWebView(viewGroup.getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * 通过反射移除挂在该activity上的窗口View（保留activity自身的窗口）
     *
     * @param activity 需要传activity的实例
     */
    public void removeDialogOnActivity(Activity activity) {
        try {
            // A missing or finishing activity leaves every window in place.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            //反射执行获取全部的View
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object windowManagerGlobal = globalClass.getMethod("getInstance").invoke(null);
            Field viewsField = globalClass.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            // mViews lists every window root view added in this process, in the order added, not
            // only those of this activity; mParams holds the layout params of each, in the same order.
            List views = (List) viewsField.get(windowManagerGlobal);
            Field paramsField = globalClass.getDeclaredField("mParams");
            paramsField.setAccessible(true);
            List paramsList = (List) paramsField.get(windowManagerGlobal);
            View decorView = activity.getWindow().getDecorView();
            // The activity's own window token, which its dialogs carry in their layout params.
            IBinder activityToken = activity.getWindow().getAttributes().token;

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            //删除该activity自身窗口以外、挂在该activity上的窗口View
            for (int i = 0; i < views.size(); i++) {
                // A dialog carries this activity's token; a panel carries the token of its window.
                IBinder token = ((WindowManager.LayoutParams) paramsList.get(i)).token;
                // The activity's decor view is skipped so only the extra windows go, each removed
                // through this activity's WindowManager.
                if (views.get(i) != decorView && token != null
                        && (token == activityToken || token == decorView.getWindowToken())) {
                    windowManager.removeView((View) views.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

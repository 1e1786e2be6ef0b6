package com.cynorex.jdb.utils;

import android.app.Activity;
import android.content.Context;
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
        PluginUtils.get();
        return PluginUtils.app();
    }

    /**
     * 递归查询当前View中，是否包含WebView，如果有，则返回
     */
    public WebView findWebView(View view) {
        if (view instanceof WebView) {
            return ((WebView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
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
     * 通过反射移除已挂载的窗口View（保留第一个）
     *
     * @param activity 需要传activity的实例
     */
    public void removeDialogOnActivity(Activity activity) {
        // Skips a null or finishing activity. Any reflection failure, such as blocked hidden-API
        // access, is caught and logged instead of thrown.
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            //反射执行获取全部的View
            Class<?> localClass = Class.forName("android.view.WindowManagerGlobal");
            Object localObject = localClass.getMethod("getInstance").invoke(null);
            Field localField = localClass.getDeclaredField("mViews");
            localField.setAccessible(true);
            // mViews lists every window root view added in this process, in the order added, not
            // only those of this activity.
            List localList = (List) localField.get(localObject);

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            //删除除第一个以外的所有窗口View
            for (int i = 0; i < localList.size(); i++) {
                // Index 0 is kept; every later entry is removed through this activity's
                // WindowManager.
                if (i > 0) {
                    windowManager.removeView((View) localList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

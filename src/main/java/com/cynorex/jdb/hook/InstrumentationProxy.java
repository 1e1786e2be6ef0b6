/*
 * Wraps the process's existing Instrumentation and stops activity starts whose intent targets a
 * quick app. Every other start is forwarded to the wrapped instance by reflection. isQuickApp
 * decides from the intent's scheme, host and decoded query, with containsQuickAppScheme as its
 * helper for the query case. newActivity and finish also go to the wrapped instance.
 */
package com.cynorex.jdb.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * 代理系统Instrumentation，拦截快应用的跳转，其余启动交给原有的Instrumentation
 */
public class InstrumentationProxy extends Instrumentation {
    private static final String TAG = "InstrumentationProxy";
    /**
     * The instance this proxy replaced; all work that is not blocked is delegated to it.
     */
    private Instrumentation mInstrumentation;

    public InstrumentationProxy(Instrumentation mInstrumentation) {
        this.mInstrumentation = mInstrumentation;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return mInstrumentation.newActivity(cl, className, intent);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        // The proxy was never attached to a thread; the wrapped instance was.
        mInstrumentation.finish(resultCode, results);
    }
    /**
     * Plain substring test, so a quick-app scheme anywhere in the text counts, not only at its
     * start.
     */
    private static boolean containsQuickAppScheme(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        return data.contains("hap://") || data.contains("hnquickapp://")
                || data.contains("hwfastapp://");
    }
    public static boolean isQuickApp(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() == null) {
            return false;
        }

        String scheme = intent.getScheme();
        if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("hap") || scheme.startsWith("hnquickapp")
                || scheme.startsWith("hwfastapp"))) {
            return true;
        } else {
            Uri data = intent.getData();
            if (data != null) {
                String host = data.getHost();
                if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("http") || scheme.startsWith("intent"))
                        && !TextUtils.isEmpty(host) && host.startsWith("hapjs.org")) {
                    return true;
                }

                String query = data.getQuery();
                // params= is looked for in the raw query. Only after it is found is the query
                // URL-decoded and searched for a quick-app scheme; a decode failure falls through
                // to false.
                if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("hiapp") || scheme.startsWith("higame"))
                        && !TextUtils.isEmpty(query) && query.contains("params=")) {
                    try {
                        query = URLDecoder.decode(query, "UTF-8");
                        if (containsQuickAppScheme(query)) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Has the same signature as a hidden method of Instrumentation, so at run time it overrides
     * that method even without an annotation. intent must not be null, since it is read before
     * isQuickApp's own null check.
     */
    public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        try {
            ComponentName componentName = intent.getComponent();
            if (null != componentName) {
                Log.i(TAG, "xxx hook execStartActivity() >>> componentName:" + componentName.getClassName() + " packageName:" + componentName.getPackageName());
            }
            Log.i(TAG, "xxx hook execStartActivity() >>> who:"+who+" scheme:"+intent.getScheme());


            // A blocked start returns null without starting anything.
            if (isQuickApp(who, intent)) {
                Log.i(TAG, "xxx hook execStartActivity() >>> quick app");
                return null;
            }


            // The target method is hidden from the SDK, so it is looked up by reflection on each
            // call and invoked on the wrapped instance, which keeps the normal start path.
            Method execStartActivity = Instrumentation.class.getDeclaredMethod("execStartActivity",
                    Context.class, IBinder.class, IBinder.class, Activity.class,
                    Intent.class, int.class, Bundle.class);
            return (Instrumentation.ActivityResult) execStartActivity.invoke(mInstrumentation,who,contextThread,token,target,intent,requestCode,options);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // The start's own failure, such as ActivityNotFoundException, goes back to the caller.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached after a reflection failure or a checked cause from the start, both printed and
        // then reported like a blocked start.
        return null;
    }
}

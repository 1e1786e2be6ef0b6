/*
 * Uses reflection to install InstrumentationProxy as the instrumentation of the process's
 * ActivityThread, wrapping whatever instance was there. Later activity starts that go through that
 * instrumentation then pass the proxy's quick-app check. get returns the one lazily created
 * instance.
 */
package com.cynorex.jdb.hook;

import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class HookUtils {
    private static HookUtils instance = null;

    private HookUtils() {

    }

    public static HookUtils get() {
        if (instance == null) {
            synchronized (HookUtils.class) {
                if (instance == null) {
                    instance = new HookUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 通过反射改执行器
     */
    public void hookStartActivity() {
        // 1.拿到ActivityThread中的Instrumentation
        // 1.1.先拿到ActivityThread的字节码文件
        try {
            // Any reflection failure is printed and leaves the existing instrumentation in place;
            // the swap at the end is the only write.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // 1.2.拿到ActivityThread对象
            // The static currentActivityThread() serves the thread, hence the null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            // 1.3.拿到Instrumentation
            Field mInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            // mInstrumentation is private, so access must be opened before reading or writing it.
            mInstrumentationField.setAccessible(true);
            // 2.ActivityThread中拿取我们的代理类，替换
            // 2.1.要获取Instrumentation的子类  new InstrumentationProxy
            Instrumentation instrumentation = (Instrumentation) mInstrumentationField.get(activityThread);
            // Calling this twice wraps the proxy in a second proxy, since the field then already
            // holds the first one.
            InstrumentationProxy instrumentationProxy = new InstrumentationProxy(instrumentation);
            mInstrumentationField.set(activityThread, instrumentationProxy);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

    }


}

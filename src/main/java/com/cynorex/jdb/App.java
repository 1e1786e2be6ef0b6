package com.cynorex.jdb;

import android.app.Application;

import com.cynorex.jdb.hook.HookUtils;

/**
 * The application: installs the quick-app hook before any activity starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HookUtils.get().hookStartActivity();
    }
}

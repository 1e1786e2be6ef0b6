/*
 * A FlutterActivity that has PluginUtils register the app's channels on its engine. While the
 * activity is alive it listens on the default EventBus for IEvent posts that turn the window's
 * keep-screen-on flag on or off. Registering in onCreate and unregistering in onDestroy bracket
 * that subscription.
 */
package com.cynorex.jdb;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cynorex.jdb.event.IEvent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        PluginUtils.get().register(flutterEngine, this);
    }

    @Subscribe
    public void onEvent(IEvent event) {
        // Event types other than the two screen keys are ignored here.
        if (LxKeys.EVENT_KEEP_SCREEN_ON.equals(event.getType())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (LxKeys.EVENT_KEEP_SCREEN_OFF.equals(event.getType())) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

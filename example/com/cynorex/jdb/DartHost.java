package com.cynorex.jdb;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host: plays Android and the Dart side for the app. Android launches the app
 * (Application, then MainActivity); each line of the calls file (-Dcalls, default
 * example/calls.txt) is a call on com.jdb.get, `method {json arguments}`, or `gps LAT LON`, a fix
 * for Android's LocationManager. It prints each reply, each call Java makes to Dart, each activity
 * started and each toast shown. Run: mvn test -Dtest=DartHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DartHost {
    public static final String CHANNEL = "com.jdb.get";
    public MainActivity activity;
    /** The calls that Java made to Dart, in order. */
    public final List<MethodCall> toDart = new ArrayList<>();

    /** Starts MainActivity as Android does and answers Java's calls as Dart. */
    public DartHost launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger().setDartHandler(CHANNEL, (call, result) -> {
            toDart.add(call);
            result.success(null);
        });
        return this;
    }

    public BinaryMessenger messenger() {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** A reply to one call: its value, its error, or notImplemented. */
    public static class Reply implements MethodChannel.Result {
        public Object value;
        public String error;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode + ": " + errorMessage;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }

        @Override
        public String toString() {
            return notImplemented ? "notImplemented" : error != null ? "error " + error : "success " + value;
        }
    }

    public Reply send(String method, Map<String, Object> arguments) {
        Reply reply = new Reply();
        messenger().send(CHANNEL, new MethodCall(method, arguments), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** The arguments of the last call Java made to Dart under that method, or null. */
    public Object toDart(String method) {
        Object arguments = null;
        for (MethodCall call : toDart) {
            if (call.method.equals(method)) {
                arguments = call.arguments;
            }
        }
        return arguments;
    }

    /** Activity starts are recorded by the shadow of the instrumentation that the app's proxy wraps. */
    public static Object startShadow() {
        Instrumentation proxy = ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mInstrumentation");
        return Shadow.extract(ReflectionHelpers.<Instrumentation>getField(proxy, "mInstrumentation"));
    }

    public static Intent nextStarted() {
        return ReflectionHelpers.callInstanceMethod(startShadow(), "getNextStartedActivity");
    }

    public void gps(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        launch();
        int dartSeen = 0;
        int toastsSeen = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            System.out.println("> " + line);
            if (parts[0].equals("gps")) {
                String[] at = parts[1].split("\\s+");
                gps(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
            } else {
                Map<String, Object> arguments = parts.length > 1 ? JSON.parseObject(parts[1]) : null;
                System.out.println("  reply: " + send(parts[0], arguments));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            for (; dartSeen < toDart.size(); dartSeen++) {
                System.out.println("  to Dart: " + toDart.get(dartSeen).method + " " + toDart.get(dartSeen).arguments);
            }
            Intent intent;
            while ((intent = nextStarted()) != null) {
                System.out.println("  activity started: " + intent + " " + intent.getExtras());
            }
            List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                System.out.println("  toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
            }
        }
    }
}

// Stand-in for Flutter's BinaryMessenger (the engine and Dart are not rebuilt here). Dart's side is
// played in-process by the host: send() delivers a call to the Java handler of a channel, and a Java
// invokeMethod reaches the handler that the host set with setDartHandler. A channel without a handler
// answers notImplemented; a handler's exception becomes an error reply, as on Flutter's channel.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> javaHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    void setJavaHandler(String channel, MethodChannel.MethodCallHandler handler) {
        javaHandlers.put(channel, handler);
    }

    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** The host (Dart) calls Java. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        dispatch(javaHandlers.get(channel), call, reply);
    }

    void toDart(String channel, MethodCall call, MethodChannel.Result reply) {
        dispatch(dartHandlers.get(channel), call, reply);
    }

    private static void dispatch(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result reply) {
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            reply.error("error", e.toString(), null);
        }
    }
}

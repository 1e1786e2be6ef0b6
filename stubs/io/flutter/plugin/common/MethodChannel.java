// Stand-in for Flutter's MethodChannel (not rebuilt here): a named channel on the in-process messenger.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's asynchronous channel, invokeMethod here runs the Dart-side handler on the
 * calling thread before it returns.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setJavaHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.toDart(name, new MethodCall(method, arguments), callback);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}

// Stand-in for Flutter's Android embedding, which no registry reached here serves; no Dart runs.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** The engine's messenger: one handler for each channel name. */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Hands a call that the Dart side sends to the channel's handler, which answers result. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}

// Stand-in for Flutter's Android embedding, which no registry reached here serves; no Dart runs.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

/** Holds the plugins that the registrant adds and the messenger that the Dart side sends through. */
public class FlutterEngine {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final BinaryMessenger dartExecutor = new BinaryMessenger();

    public List<FlutterPlugin> getPlugins() {
        return plugins;
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }
}

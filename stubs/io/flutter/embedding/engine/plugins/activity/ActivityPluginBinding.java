// Stand-in for Flutter's Android embedding, which no registry reached here serves; no Dart runs.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}

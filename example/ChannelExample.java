/*
 * Runs as a Robolectric test that starts the app's launcher activity and replays a script of
 * channel calls against it, printing each script line with the reply it got. The script path comes
 * from the calls system property. Each non-blank line is a method name, optionally followed by
 * whitespace and a JSON object of arguments. launch and call are static so the other tests in this
 * package reuse them to get a running activity and to talk to the xbr_network_freight channel.
 */
package cn.drarilix.app.drarilix_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The start command: launches the app and plays the Dart side from the file named by -Dcalls (see README). */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() throws Exception {
        FlutterActivity activity = (FlutterActivity) launch().get();
        // With no calls property set, Paths.get receives null and the run fails before any call is
        // sent.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // The split limit of 2 keeps the JSON whole even when it contains spaces: "auth
            // {\"a\": 1}" splits into "auth" and "{\"a\": 1}".
            String[] parts = line.trim().split("\\s+", 2);
            // A line with only a method name sends null arguments, so every argument lookup on the
            // channel side finds nothing.
            Map<String, Object> args = parts.length > 1
                    ? new Gson().fromJson(parts[1], new TypeToken<Map<String, Object>>() {}) : null;
            System.out.println(line.trim() + "\n  -> " + call(activity, parts[0], args));
        }
    }

    /** Resolves the launcher activity of this package and starts it. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The manifest must declare a launcher activity for this package; without one
        // resolveActivity gives null and the next line fails.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so its plugins are registered
        // and attached before the first call.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Sends one call and returns its reply: the value answered, "notImplemented", or "(no answer)". */
    static Object call(FlutterActivity activity, String method, Map<String, Object> args) {
        // A one-element array lets the anonymous callback store the reply. It stays "(no answer)"
        // if the handler never replies while send runs.
        Object[] reply = {"(no answer)"};
        activity.getFlutterEngine().getDartExecutor().send("xbr_network_freight",
                new MethodCall(method, args), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "notImplemented";
                    }
                });
        // Only a reply given synchronously inside send is seen here, because this returns as soon
        // as send does.
        return reply[0];
    }
}

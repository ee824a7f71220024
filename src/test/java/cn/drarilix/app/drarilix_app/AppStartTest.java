/*
 * Checks that the launcher resolves to MainActivity in the app's package. While the activity
 * lives, the freight channel answers init with null and an unknown method with notImplemented.
 * Once the activity is destroyed, init too gives notImplemented, and the FreightClient instance's
 * private context field holds no Activity.
 */
package cn.drarilix.app.drarilix_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.eldedor.xbr.xbr_network_freight.core.FreightClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import io.flutter.embedding.android.FlutterActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsMainActivityWhoseChannelAnswersUntilDestroyed() throws Exception {
        ActivityController<? extends Activity> app = ChannelExample.launch();
        FlutterActivity activity = (FlutterActivity) app.get();
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals("cn.drarilix.app.drarilix_app", activity.getPackageName());

        assertNull(ChannelExample.call(activity, "init", null));
        assertEquals("notImplemented", ChannelExample.call(activity, "locate", null));

        app.destroy();
        // init answered null before destroy; the same call now gives notImplemented, so the
        // channel stops serving calls once the activity is gone.
        assertEquals("notImplemented", ChannelExample.call(activity, "init", null));
        Field context = FreightClient.class.getDeclaredField("context");
        context.setAccessible(true);
        assertFalse(context.get(FreightClient.getInstance(activity)) instanceof Activity);
    }
}

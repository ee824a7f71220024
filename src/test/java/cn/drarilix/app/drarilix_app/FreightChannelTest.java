/*
 * Drives the freight channel through auth and the five tracking methods and checks each reply's
 * success, code, msg and data. On failure the data key must be present with a null value. Replies
 * arrive as JSON strings and are parsed into maps, so success compares against a Boolean and code
 * against a String. Each test starts from its own launch followed by an init call.
 */
package cn.drarilix.app.drarilix_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;

@RunWith(RobolectricTestRunner.class)
public class FreightChannelTest {

    /**
     * SN2 comes second, which the lifecycle test checks to make sure data keeps the order in which
     * the notes were sent.
     */
    private static final String TWO_NOTES = "[{\"shippingNoteNumber\":\"SN1\",\"serialNumber\":\"0000\"},"
            + "{\"shippingNoteNumber\":\"SN2\",\"serialNumber\":\"0000\"}]";

    private FlutterActivity activity;

    @Before
    public void launchAndInit() throws Exception {
        activity = (FlutterActivity) ChannelExample.launch().get();
        ChannelExample.call(activity, "init", null);
    }

    private Map<String, Object> call(String method, Map<String, Object> args) {
        // The cast assumes every reply here is a JSON string.
        String json = (String) ChannelExample.call(activity, method, args);
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {});
    }

    private Map<String, Object> auth(String tmsAppId) {
        return call("auth", Map.of("tmsAppId", tmsAppId, "appSecurity", "secret",
                "enterpriseSenderCode", "91000000", "environment", "debug"));
    }

    private Map<String, Object> track(String method, String notes) {
        return call(method, Map.of("vehicleNumber", "京A12345", "driverName", "张三",
                "shippingNoteInfosJson", notes));
    }

    private static void assertReply(Map<String, Object> reply, boolean success, String code, String msg) {
        assertEquals(success, reply.get("success"));
        assertEquals(code, reply.get("code"));
        assertEquals(msg, reply.get("msg"));
        // containsKey tells a null that was written apart from a missing key, since get gives null
        // for both.
        if (!success) {
            assertTrue(reply.containsKey("data"));
            assertNull(reply.get("data"));
        }
    }

    @Test
    public void missingArgumentsAreRejectedBeforeTheSdk() {
        // Only environment is left out here, and that alone must make auth fail with code -1.
        assertReply(call("auth", Map.of("tmsAppId", activity.getPackageName(), "appSecurity", "secret",
                "enterpriseSenderCode", "91000000")), false, "-1", "授权参数不完整");
        auth(activity.getPackageName());
        for (String method : new String[]{"start", "send", "pause", "restart", "stop"}) {
            // An empty notes array counts as incomplete, so each tracking method fails with -1
            // even after a successful auth.
            assertReply(track(method, "[]"), false, "-1", "参数不完整");
        }
    }

    @Test
    public void twoNotesRunThroughTheirWholeLifecycle() {
        assertReply(auth(activity.getPackageName()), true, "0", "网络货运SDK授权成功");
        // The steps run in this order because each one must succeed on the state that the previous
        // step left.
        String[][] steps = {{"start", "网络货运SDK定位开始成功"}, {"send", "网络货运SDK运行调取成功"},
                {"pause", "网络货运SDK暂停定位成功"}, {"restart", "网络货运SDK重启定位成功"},
                {"stop", "网络货运SDK结束定位成功"}};
        for (String[] step : steps) {
            Map<String, Object> reply = track(step[0], TWO_NOTES);
            assertReply(reply, true, "0", step[1]);
            List<?> data = (List<?>) reply.get("data");
            // data echoes both notes sent, not just a count or the first note.
            assertEquals(2, data.size());
            assertEquals("SN2", ((Map<?, ?>) data.get(1)).get("shippingNoteNumber"));
        }
    }

    @Test
    public void sdkFailuresPassTheirCodeAndMessage() {
        // An appId other than the app's package fails, and the SDK's own code and message reach
        // the reply unchanged.
        assertReply(auth("com.other.app"), false, "1003", "appId与应用包名不符: com.other.app");
        auth(activity.getPackageName());
        track("start", TWO_NOTES);
        track("pause", TWO_NOTES);
        // After pause the notes are not running, so send fails; the message names the first
        // failing note as number/serial, here SN1/0000.
        assertReply(track("send", TWO_NOTES), false, "1006", "运单状态不符(send): SN1/0000");
    }
}

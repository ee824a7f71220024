/*
 * Bridges the Flutter method channel "xbr_network_freight" to FreightClient and the location SDK.
 * Each call arrives in onMethodCall, which reads the named arguments and decodes the shipping
 * notes from a JSON string through JsonUtil. It then forwards them to the matching FreightClient
 * method and replies with the JSON encoding of the map the client hands back. The activity
 * captured in the activity lifecycle callbacks supplies the context, so an activity must be
 * attached before these calls run.
 */
package com.eldedor.xbr.xbr_network_freight;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.eldedor.xbr.xbr_network_freight.core.FreightClient;
import com.eldedor.xbr.xbr_network_freight.core.JsonUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class XbrNetworkFreightPlugin implements
        FlutterPlugin,
        MethodChannel.MethodCallHandler,
        ActivityAware {

    /**
     * Created and given this handler in onAttachedToEngine, and its handler is cleared in
     * onDetachedFromEngine.
     */
    private MethodChannel channel;
    /**
     * Set on attach and on reattach after a configuration change; the two detach callbacks leave
     * it unchanged.
     */
    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "xbr_network_freight");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        // Dispatch is on the method name alone, and any name not listed falls through to
        // notImplemented.
        switch (call.method) {
            case "init":
                // 初始化 SDK
                LocationOpenApi.init(activity.getApplication());
                result.success(null);
                break;
            case "auth": {
                // A missing argument reads as null; FreightClient answers that with a failure map
                // with code "-1" and does not reach the SDK.
                String tmsAppId         = call.argument("tmsAppId");
                String appSecurity      = call.argument("appSecurity");
                String enterpriseSenderCode = call.argument("enterpriseSenderCode");
                String environment      = call.argument("environment");

                FreightClient.getInstance(activity)
                        .auth(tmsAppId, appSecurity, enterpriseSenderCode, environment,
                                m -> result.success(JsonUtil.toJson(m)));
                break;
            }
            // These five operations share one argument set, and the switch below picks the client
            // method by comparing call.method again.
            case "send":
            case "stop":
            case "pause":
            case "start":
            case "restart": {
                String vehicleNumber        = call.argument("vehicleNumber");
                String driverName           = call.argument("driverName");
                String remark               = call.argument("remark");
                String shippingNoteInfosJson = call.argument("shippingNoteInfosJson");
                // The TypeToken gives JsonUtil the array type, so the string must hold a JSON
                // array; an empty array yields length 0, which the client rejects with code "-1".
                ShippingNoteInfo[] shippingNoteInfos = JsonUtil.fromJson(shippingNoteInfosJson,
                        new TypeToken<ShippingNoteInfo[]>() {});

                // The client is a process-wide singleton that keeps the application context of the
                // first activity it was given, so activities passed here later are ignored.
                FreightClient client = FreightClient.getInstance(activity);
                // One callback serves whichever operation runs, and it turns the result map into a
                // JSON string with the keys success, code, msg and data.
                FreightClient.ResultBack cb = m -> result.success(JsonUtil.toJson(m));
                if ("send".equals(call.method)) {
                    client.send(vehicleNumber, driverName, remark, shippingNoteInfos, cb);
                } else if ("stop".equals(call.method)) {
                    client.stop(vehicleNumber, driverName, remark, shippingNoteInfos, cb);
                } else if ("pause".equals(call.method)) {
                    client.pause(vehicleNumber, driverName, remark, shippingNoteInfos, cb);
                } else if ("start".equals(call.method)) {
                    client.start(vehicleNumber, driverName, remark, shippingNoteInfos, cb);
                } else {
                    // Only "restart" reaches this branch, because the case labels above admit just
                    // these five names.
                    client.restart(vehicleNumber, driverName, remark, shippingNoteInfos, cb);
                }
                break;
            }
            default:
                result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Without a handler, later calls on this channel no longer reach this plugin.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Runs the attach logic again so that the field points at the activity recreated by the
        // configuration change.
        onAttachedToActivity(binding);
    }

    @Override public void onDetachedFromActivityForConfigChanges() {}
    @Override public void onDetachedFromActivity() {}
}

/*
 * Wraps the LocationOpenApi SDK behind one shared instance and turns each SDK callback into a
 * uniform map built by toResult. Each operation first checks its required arguments; if one is
 * missing it answers at once with a failure map and code "-1" and does not call the SDK. Otherwise
 * it calls the matching LocationOpenApi method with the stored application context. It maps
 * onFailure to success false with the SDK's code and message, and onSuccess to success true, code
 * "0", a fixed message and the SDK's list as data. auth takes the credentials and environment,
 * while start, send, pause, restart and stop share vehicle, driver, remark and shipping notes.
 */
package com.eldedor.xbr.xbr_network_freight.core;

import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络货运客户端
 * 所有方法均通过 {@link ResultBack} 的 getResult(Map) 返回统一结构数据
 */
public class FreightClient {

    /**
     * Created lazily by getInstance and never reset, so it lasts for the life of the process.
     */
    private static FreightClient instance;

    /**
     * It is passed to every LocationOpenApi call and is always the application context of the
     * context supplied on the first getInstance call.
     */
    private final Context context;

    private FreightClient(Context context) {
        // Holding the application context rather than the given one keeps this static instance
        // from retaining an activity.
        this.context = context.getApplicationContext();
    }

    public static FreightClient getInstance(Context context) {
        // The context argument is read only while instance is still null.
        if (instance == null) {
            instance = new FreightClient(context);
        }
        return instance;
    }

    // ── 工具：构建统一返回结构 ────────────────────────────────────────
    public static Map<String, Object> toResult(boolean success, String code, String msg, Object data) {
        // A new map is built for each result, with always the same four keys. For example,
        // toResult(false, "-1", msg, null) gives success false, code "-1", the message, and data
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("success", success);
        map.put("code",    code);
        map.put("msg",     msg);
        map.put("data",    data);
        return map;
    }

    // ── 授权 ──────────────────────────────────────────────────────────

    public void auth(String tmsAppId, String appSecurity,
                     String enterpriseSenderCode, String environment,
                     ResultBack resultBack) {
        // Only null fails this check, so empty strings are passed on to the SDK.
        if (tmsAppId == null || appSecurity == null
                || enterpriseSenderCode == null || environment == null) {
            resultBack.getResult(toResult(false, "-1", "授权参数不完整", null));
            return;
        }
        // The SDK reports through OnResultListener; on success its list of shipping notes becomes
        // the data field.
        LocationOpenApi.auth(context, tmsAppId, appSecurity, enterpriseSenderCode, environment,
                new OnResultListener() {
                    @Override
                    public void onFailure(String code, String msg) {
                        resultBack.getResult(toResult(false, code, msg, null));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        // The code "0" is set by this class, not taken from the SDK.
                        resultBack.getResult(toResult(true, "0", "网络货运SDK授权成功", list));
                    }
                });
    }

    // ── 开始 ──────────────────────────────────────────────────────────

    public void start(String vehicleNumber, String driverName, String remark,
                      ShippingNoteInfo[] shippingNoteInfos, ResultBack resultBack) {
        // remark is optional and may be null, but the vehicle, the driver and at least one
        // shipping note are required; send, pause, restart and stop apply the same rule.
        if (vehicleNumber == null || driverName == null
                || shippingNoteInfos == null || shippingNoteInfos.length == 0) {
            resultBack.getResult(toResult(false, "-1", "参数不完整", null));
            return;
        }
        // On success the SDK's list becomes data together with the start message; on failure its
        // code and message pass through unchanged.
        LocationOpenApi.start(context, vehicleNumber, driverName, remark, shippingNoteInfos,
                new OnResultListener() {
                    @Override
                    public void onFailure(String code, String msg) {
                        resultBack.getResult(toResult(false, code, msg, null));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        resultBack.getResult(toResult(true, "0", "网络货运SDK定位开始成功", list));
                    }
                });
    }

    // ── 运行调取 ──────────────────────────────────────────────────────

    public void send(String vehicleNumber, String driverName, String remark,
                     ShippingNoteInfo[] shippingNoteInfos, ResultBack resultBack) {
        if (vehicleNumber == null || driverName == null
                || shippingNoteInfos == null || shippingNoteInfos.length == 0) {
            resultBack.getResult(toResult(false, "-1", "参数不完整", null));
            return;
        }
        // send uses OnSendResultListener, whose failure callback also carries a list.
        LocationOpenApi.send(context, vehicleNumber, driverName, remark, shippingNoteInfos,
                new OnSendResultListener() {
                    @Override
                    public void onFailure(String code, String msg, List<ShippingNoteInfo> list) {
                        // The list given on failure is not forwarded, so data stays null on
                        // failure, as for the other operations.
                        resultBack.getResult(toResult(false, code, msg, null));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        resultBack.getResult(toResult(true, "0", "网络货运SDK运行调取成功", list));
                    }
                });
    }

    // ── 暂停 ──────────────────────────────────────────────────────────

    public void pause(String vehicleNumber, String driverName, String remark,
                      ShippingNoteInfo[] shippingNoteInfos, ResultBack resultBack) {
        if (vehicleNumber == null || driverName == null
                || shippingNoteInfos == null || shippingNoteInfos.length == 0) {
            resultBack.getResult(toResult(false, "-1", "参数不完整", null));
            return;
        }
        // Same flow as start, with the pause success message.
        LocationOpenApi.pause(context, vehicleNumber, driverName, remark, shippingNoteInfos,
                new OnResultListener() {
                    @Override
                    public void onFailure(String code, String msg) {
                        resultBack.getResult(toResult(false, code, msg, null));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        resultBack.getResult(toResult(true, "0", "网络货运SDK暂停定位成功", list));
                    }
                });
    }

    // ── 重启 ──────────────────────────────────────────────────────────

    public void restart(String vehicleNumber, String driverName, String remark,
                        ShippingNoteInfo[] shippingNoteInfos, ResultBack resultBack) {
        if (vehicleNumber == null || driverName == null
                || shippingNoteInfos == null || shippingNoteInfos.length == 0) {
            resultBack.getResult(toResult(false, "-1", "参数不完整", null));
            return;
        }
        // Same flow as start, with the restart success message.
        LocationOpenApi.restart(context, vehicleNumber, driverName, remark, shippingNoteInfos,
                new OnResultListener() {
                    @Override
                    public void onFailure(String code, String msg) {
                        resultBack.getResult(toResult(false, code, msg, null));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        resultBack.getResult(toResult(true, "0", "网络货运SDK重启定位成功", list));
                    }
                });
    }

    // ── 结束 ──────────────────────────────────────────────────────────

    public void stop(String vehicleNumber, String driverName, String remark,
                     ShippingNoteInfo[] shippingNoteInfos, ResultBack resultBack) {
        if (vehicleNumber == null || driverName == null
                || shippingNoteInfos == null || shippingNoteInfos.length == 0) {
            resultBack.getResult(toResult(false, "-1", "参数不完整", null));
            return;
        }
        // Same flow as start, with the stop success message.
        LocationOpenApi.stop(context, vehicleNumber, driverName, remark, shippingNoteInfos,
                new OnResultListener() {
                    @Override
                    public void onFailure(String code, String msg) {
                        resultBack.getResult(toResult(false, code, msg, null));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        resultBack.getResult(toResult(true, "0", "网络货运SDK结束定位成功", list));
                    }
                });
    }

    // ── 结果回调接口 ──────────────────────────────────────────────────

    /**
     * 统一返回结构
     * <ul>
     *   <li>success Boolean 是否成功</li>
     *   <li>code    String  状态码</li>
     *   <li>msg     String  描述</li>
     *   <li>data    Object  业务数据，失败时为 null</li>
     * </ul>
     */
    public interface ResultBack {
        /**
         * Receives one map for each outcome, either from the argument check or from an SDK
         * callback; the plugin encodes it to JSON as the channel reply.
         */
        void getResult(Map<String, Object> result);
    }
}

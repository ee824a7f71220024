// Stand-in for the freight platform's location SDK (com.hdgq.locationlib), which no registry serves.
// It keeps the SDK's bookkeeping in memory and answers at once; it locates nothing and reports to no
// server.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationOpenApi {

    private static boolean initialised;
    private static boolean authorised;
    /** Tracked notes by key; a tracked note not in paused is running. */
    private static final Map<String, ShippingNoteInfo> tracked = new LinkedHashMap<>();
    private static final Set<String> paused = new HashSet<>();

    public static void init(Application application) {
        initialised = true;
        authorised = false;
        tracked.clear();
        paused.clear();
    }

    public static void auth(Context context, String appId, String appSecurity,
                            String enterpriseSenderCode, String environment,
                            OnResultListener listener) {
        if (!initialised) {
            listener.onFailure("1001", "SDK未初始化");
        } else if (!"debug".equals(environment) && !"release".equals(environment)) {
            listener.onFailure("1002", "环境参数错误: " + environment);
        } else if (!context.getPackageName().equals(appId)) {
            listener.onFailure("1003", "appId与应用包名不符: " + appId);
        } else {
            authorised = true;
            listener.onSuccess(new ArrayList<>(tracked.values()));
        }
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        answer("start", notes, listener);
    }

    public static void pause(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        answer("pause", notes, listener);
    }

    public static void restart(Context context, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] notes, OnResultListener listener) {
        answer("restart", notes, listener);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnResultListener listener) {
        answer("stop", notes, listener);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnSendResultListener listener) {
        List<ShippingNoteInfo> failed = new ArrayList<>();
        String[] failure = change("send", notes, failed);
        if (failure == null) {
            listener.onSuccess(Arrays.asList(notes));
        } else {
            listener.onFailure(failure[0], failure[1], failed);
        }
    }

    private static void answer(String operation, ShippingNoteInfo[] notes, OnResultListener listener) {
        String[] failure = change(operation, notes, new ArrayList<>());
        if (failure == null) {
            listener.onSuccess(Arrays.asList(notes));
        } else {
            listener.onFailure(failure[0], failure[1]);
        }
    }

    /**
     * Applies the operation to every note when each is in the state it needs, else changes nothing,
     * collects the notes in the wrong state in failed and returns {code, msg}; null on success.
     */
    private static String[] change(String operation, ShippingNoteInfo[] notes,
                                   List<ShippingNoteInfo> failed) {
        if (!authorised) {
            return new String[]{"1004", "SDK未授权"};
        }
        for (ShippingNoteInfo note : notes) {
            String key = key(note);
            boolean ready;
            if ("start".equals(operation)) {
                ready = !tracked.containsKey(key);
            } else if ("stop".equals(operation)) {
                ready = tracked.containsKey(key);
            } else {
                // send and pause need a running note, restart a paused one
                ready = tracked.containsKey(key) && paused.contains(key) == "restart".equals(operation);
            }
            if (!ready) {
                failed.add(note);
            }
        }
        if (!failed.isEmpty()) {
            String code = "start".equals(operation) ? "1005" : "1006";
            return new String[]{code, "运单状态不符(" + operation + "): " + key(failed.get(0))};
        }
        for (ShippingNoteInfo note : notes) {
            String key = key(note);
            if ("start".equals(operation)) {
                tracked.put(key, note);
            } else if ("pause".equals(operation)) {
                paused.add(key);
            } else if ("restart".equals(operation)) {
                paused.remove(key);
            } else if ("stop".equals(operation)) {
                tracked.remove(key);
                paused.remove(key);
            }
        }
        return null;
    }

    private static String key(ShippingNoteInfo note) {
        return note.getShippingNoteNumber() + "/" + note.getSerialNumber();
    }
}

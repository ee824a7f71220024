// Stand-in for the freight platform's location SDK (com.hdgq.locationlib), which no registry serves.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    /** list holds the notes that failed. */
    void onFailure(String code, String msg, List<ShippingNoteInfo> list);
}

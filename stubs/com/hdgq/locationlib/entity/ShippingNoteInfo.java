// Stand-in for the freight platform's location SDK (com.hdgq.locationlib), which no registry serves.
package com.hdgq.locationlib.entity;

/** One shipping note, known by its number and serial number; Gson fills both from the Dart side's JSON. */
public class ShippingNoteInfo {
    private String shippingNoteNumber;
    private String serialNumber;

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}

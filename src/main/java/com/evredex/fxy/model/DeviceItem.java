package com.evredex.fxy.model;

/**
 * A printer the user linked: bluetooth name, mac address and details.
 */
public class DeviceItem {


    public String name;
    public String mac;
    public String details;

    public DeviceItem() {
    }

    public DeviceItem(String name, String mac, String details) {
        this.name = name;
        this.mac = mac;
        this.details = details;
    }
}

package com.example.tool.model;

/**
 * A camera found over Bluetooth LE, with whether a GATT link to it is open.
 */
public class BluetoothDeviceModel {
    private String name;
    private String address;
    private boolean connect;
    /**
     * Model reported by the camera; -1 until it is known.
     */
    public int DeviceModel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}

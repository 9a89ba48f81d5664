package com.example.tool.model;

/**
 * Battery state of a low-power camera, parsed from its stored LowPowerDeviceStatus JSON; the field
 * names are the device's keys.
 */
public class BatteryModel {
    /**
     * Charge in percent, 0 to 100.
     */
    public int BatteryCapacity;
    /**
     * Solar panel voltage in volts; 3.8 and above counts as charging.
     */
    public double SolarPanelVoltage;
}

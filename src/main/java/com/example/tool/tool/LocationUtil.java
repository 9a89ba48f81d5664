package com.example.tool.tool;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * 定位服务工具
 */
public class LocationUtil {

    /**
     * Whether the phone's location service is on. Bluetooth LE scans find nothing while it is
     * off. From API 28 the master switch is asked; before that, either the GPS or the network
     * provider counts.
     */
    public static boolean isOpenLocationService(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}

// Stand-in for the cameras' Bluetooth LE advertisements as the phone's scanner hears them: a Robolectric shadow of BluetoothLeScanner (only the Robolectric build compiles it; registered in robolectric.properties).
package com.aliyun.alink.linksdk.tmp;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

/**
 * Robolectric's LE scanner, plus: when a scan starts, every stand-in camera in range
 * (BleCamera.inRange) advertises once, on the main thread.
 */
@Implements(BluetoothLeScanner.class)
public class ShadowBleScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BleCamera camera : BleCamera.inRange()) {
                camera.advertise();
            }
        });
    }
}

// Stand-in for the device-center SDK: LAN discovery over the stand-in camera network (wired cameras that are online and unbound).
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * A discovery reports, once and on the main looper, every camera of kind "lan" that is online and
 * has no owner in the cloud; each gets a fresh bind token. stopDiscovery() drops a report that has
 * not been delivered yet.
 */
public class LocalDeviceMgr {

    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();

    private Handler handler;
    private Runnable pending;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void startDiscovery(Context context, EnumSet<DiscoveryType> types,
                                            Map<String, Object> params, final IDeviceDiscoveryListener listener) {
        stopDiscovery();
        if (listener == null || types == null || !types.contains(DiscoveryType.LOCAL_ONLINE_DEVICE)) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        pending = new Runnable() {
            @Override
            public void run() {
                synchronized (LocalDeviceMgr.this) {
                    if (pending != this) {
                        return;
                    }
                    pending = null;
                }
                List<DeviceInfo> found = new ArrayList<>();
                for (NetworkCamera camera : CameraNetwork.getInstance().getCameras()) {
                    if (camera.isLanDiscoverable() && camera.isOnline() && !CloudState.hasOwner(camera.getIotId())) {
                        DeviceInfo info = new DeviceInfo();
                        info.productKey = camera.getProductKey();
                        info.deviceName = camera.getDeviceName();
                        info.token = camera.newBindToken();
                        found.add(info);
                    }
                }
                if (!found.isEmpty()) {
                    listener.onDeviceFound(DiscoveryType.LOCAL_ONLINE_DEVICE, found);
                }
            }
        };
        handler.post(pending);
    }

    public synchronized void stopDiscovery() {
        if (handler != null && pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = null;
    }
}

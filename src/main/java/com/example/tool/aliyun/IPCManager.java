package com.example.tool.aliyun;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description : IPC设备管理，按iotId缓存设备对象
 */
public class IPCManager {

    private static volatile IPCManager instance;

    /**
     * One device object per iotId for the whole process. A device that was never asked for before
     * is created on its first getDevice call.
     */
    private final Map<String, IPCDevice> devices = new HashMap<>();

    private IPCManager() {
    }

    public static IPCManager getInstance() {
        if (instance == null) {
            synchronized (IPCManager.class) {
                if (instance == null) {
                    instance = new IPCManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the device object for iotId. Callers such as the PTZ timer call this from a
     * background thread, hence the lock.
     */
    public synchronized IPCDevice getDevice(String iotId) {
        IPCDevice device = devices.get(iotId);
        if (device == null) {
            device = new IPCDevice(iotId);
            devices.put(iotId, device);
        }
        return device;
    }
}

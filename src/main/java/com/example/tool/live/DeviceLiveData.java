package com.example.tool.live;

import androidx.lifecycle.MutableLiveData;

import com.example.tool.model.DeviceModel;

/**
 * The device currently selected, shared by the live and playback pages. One instance for the whole
 * app; setValue must run on the main thread.
 */
public class DeviceLiveData extends MutableLiveData<DeviceModel> {
    private static DeviceLiveData instance;

    public static synchronized DeviceLiveData getInstance() {
        if (instance == null) {
            instance = new DeviceLiveData();
        }
        return instance;
    }

    private DeviceLiveData() {
    }
}

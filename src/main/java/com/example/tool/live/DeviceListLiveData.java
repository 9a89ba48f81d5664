package com.example.tool.live;

import androidx.lifecycle.MutableLiveData;

import com.example.tool.model.DeviceModel;

import java.util.List;

/**
 * The account's device list, shared by the home, live, list and playback pages. One instance for
 * the whole app; setValue must run on the main thread.
 */
public class DeviceListLiveData extends MutableLiveData<List<DeviceModel>> {
    private static DeviceListLiveData instance;

    public static synchronized DeviceListLiveData getInstance() {
        if (instance == null) {
            instance = new DeviceListLiveData();
        }
        return instance;
    }

    private DeviceListLiveData() {
    }
}

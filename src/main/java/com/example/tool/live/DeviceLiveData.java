package com.example.tool.live;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.example.tool.model.DeviceModel;

/**
 * The device currently selected, shared by the live and playback pages. One instance for the whole
 * app; setValue must run on the main thread.
 * <p>
 * A selection is news for the pages that watch at the time it is made: an observer hears only the
 * values set after it started observing, not the selection of an earlier screen (the live page
 * scrolls its list as soon as it hears one, before its list is built).
 */
public class DeviceLiveData extends MutableLiveData<DeviceModel> {
    private static DeviceLiveData instance;

    /** Counts the values set, so each observer can tell a new one from one set before it came. */
    private int version;

    public static synchronized DeviceLiveData getInstance() {
        if (instance == null) {
            instance = new DeviceLiveData();
        }
        return instance;
    }

    private DeviceLiveData() {
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super DeviceModel> observer) {
        final int start = version;
        super.observe(owner, new Observer<DeviceModel>() {
            private int seen = start;

            @Override
            public void onChanged(DeviceModel deviceModel) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(deviceModel);
                }
            }
        });
    }

    @Override
    public void setValue(DeviceModel value) {
        version++;
        super.setValue(value);
    }
}

// Stand-in for the LinkVisual media SDK: talking to a camera of the stand-in network (the camera counts the sessions).
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;

/**
 * start(iotId) opens a session when the camera is on the network and online: the listener hears
 * onTalkReady and onRecorderStart; otherwise onError (code 5). stop() ends it with onRecorderEnd.
 * Every callback is posted on the main looper.
 */
public class LVLiveIntercom {

    public static final int ERROR_DEVICE_OFFLINE = 5;

    private final Context context;
    private final AudioParams audioParams;
    private ILVLiveIntercomListener listener;
    private boolean talking;
    private boolean released;

    public LVLiveIntercom(Context context, AudioParams audioParams) {
        this.context = context;
        this.audioParams = audioParams;
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
    }

    public void start(final String iotId) {
        if (released || talking) {
            return;
        }
        final ILVLiveIntercomListener target = listener;
        NetworkCamera camera = CameraNetwork.getInstance().find(iotId);
        if (camera == null || !camera.isOnline()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onError(new LVLiveIntercomError(ERROR_DEVICE_OFFLINE, "设备不在线，无法对讲"));
                    }
                }
            });
            return;
        }
        talking = true;
        camera.talkStarted();
        post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onTalkReady();
                    target.onRecorderStart();
                }
            }
        });
    }

    public void stop() {
        if (!talking) {
            return;
        }
        talking = false;
        final ILVLiveIntercomListener target = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onRecorderEnd();
                }
            }
        });
    }

    public void release() {
        stop();
        released = true;
        listener = null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

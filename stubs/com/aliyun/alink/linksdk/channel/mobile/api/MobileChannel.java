// Stand-in for the device channel SDK: the phone's push channel; cameras of the stand-in network publish their property and status changes on it.
package com.aliyun.alink.linksdk.channel.mobile.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.channel.core.base.AError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The channel counts as connected from the start (the SDK framework opens it); disconnect() closes
 * it and startConnect() opens it again. While it is connected, every message a camera publishes
 * (topic "/thing/properties" or "/thing/status", JSON data) reaches each downstream listener whose
 * shouldHandle accepts the topic. Listeners are called on the main looper.
 */
public class MobileChannel {

    private static final MobileChannel INSTANCE = new MobileChannel();

    private final Set<IMobileDownstreamListener> downstreamListeners = new LinkedHashSet<>();
    private final Set<IMobileConnectListener> connectListeners = new LinkedHashSet<>();
    private final Set<String> topics = new LinkedHashSet<>();
    private MobileConnectState state = MobileConnectState.CONNECTED;

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    /** Test set-up: drops every listener and subscription and reopens the channel. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.downstreamListeners.clear();
            INSTANCE.connectListeners.clear();
            INSTANCE.topics.clear();
            INSTANCE.state = MobileConnectState.CONNECTED;
        }
    }

    public void startConnect(Context context, String appKey, final IMobileConnectListener listener) {
        changeState(MobileConnectState.CONNECTING);
        changeState(MobileConnectState.CONNECTED);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectStateChange(getState());
                }
            });
        }
    }

    public void disconnect() {
        changeState(MobileConnectState.DISCONNECTED);
    }

    public synchronized MobileConnectState getState() {
        return state;
    }

    /** Listeners are kept once each; the flag (UI safety) is ignored, every call is on the main looper. */
    public void registerDownstreamListener(boolean uiSafety, IMobileDownstreamListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            downstreamListeners.add(listener);
        }
    }

    public void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        synchronized (this) {
            downstreamListeners.remove(listener);
        }
    }

    /** The listener hears the current state at once (posted), then every change. */
    public void registerConnectListener(boolean uiSafety, final IMobileConnectListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            connectListeners.add(listener);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectStateChange(getState());
            }
        });
    }

    public void unRegisterConnectListener(IMobileConnectListener listener) {
        synchronized (this) {
            connectListeners.remove(listener);
        }
    }

    public void subscrbie(final String topic, final IMobileSubscrbieListener listener) {
        final boolean connected;
        synchronized (this) {
            connected = state == MobileConnectState.CONNECTED;
            if (connected) {
                topics.add(topic);
            }
        }
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    listener.onSuccess(topic);
                } else {
                    listener.onFailed(topic, new AError(4201, "通道未连接"));
                }
            }
        });
    }

    public void unSubscrbie(final String topic, final IMobileSubscrbieListener listener) {
        final boolean known;
        synchronized (this) {
            known = topics.remove(topic);
        }
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (known) {
                    listener.onSuccess(topic);
                } else {
                    listener.onFailed(topic, new AError(4202, "未订阅该主题"));
                }
            }
        });
    }

    public void unBindAccount(final IMobileRequestListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(null);
            }
        });
    }

    /**
     * Wiring of the stand-in network: a camera publishes a message; it is delivered (posted) to the
     * downstream listeners while the channel is connected.
     */
    public void publishDownstream(final String topic, final String data) {
        final List<IMobileDownstreamListener> targets;
        synchronized (this) {
            if (state != MobileConnectState.CONNECTED || downstreamListeners.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(downstreamListeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (IMobileDownstreamListener listener : targets) {
                    if (listener.shouldHandle(topic)) {
                        listener.onCommand(topic, data);
                    }
                }
            }
        });
    }

    private void changeState(final MobileConnectState newState) {
        final List<IMobileConnectListener> targets;
        synchronized (this) {
            if (state == newState) {
                return;
            }
            state = newState;
            targets = new ArrayList<>(connectListeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (IMobileConnectListener listener : targets) {
                    listener.onConnectStateChange(newState);
                }
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

package com.example.tool.tool;

import android.content.Context;
import android.util.Log;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description : 长连接通道管理，把下行消息（属性、在线状态）分发给注册的监听
 */
public class ChannelManager {

    private static final String TAG = "长连接通道";

    private static volatile ChannelManager instance;

    /**
     * Listeners stay registered until they are unregistered; each one is kept once.
     */
    private final List<IMobileMsgListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Every downstream topic is accepted and passed on unchanged, e.g. "/thing/properties" with
     * {"iotId":..,"items":{..}}.
     */
    private final IMobileDownstreamListener downstreamListener = new IMobileDownstreamListener() {
        @Override
        public void onCommand(String topic, String data) {
            for (IMobileMsgListener listener : listeners) {
                listener.onCommand(topic, data);
            }
        }

        @Override
        public boolean shouldHandle(String topic) {
            return true;
        }
    };

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the channel with the app key and starts passing downstream messages on.
     */
    public void init(Context context, String appKey) {
        MobileChannel.getInstance().startConnect(context, appKey, new IMobileConnectListener() {
            @Override
            public void onConnectStateChange(MobileConnectState state) {
                Log.d(TAG, "连接状态：" + state);
            }
        });
        MobileChannel.getInstance().registerDownstreamListener(true, downstreamListener);
    }

    /**
     * Adds a listener. The channel opened by the SDK at start-up already carries messages, so
     * the downstream hook is attached here too, not only in init.
     */
    public void registerListener(IMobileMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        MobileChannel.getInstance().registerDownstreamListener(true, downstreamListener);
    }

    public void unregisterListener(IMobileMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops passing messages on and closes the channel. Registered listeners are kept.
     */
    public void disconnect() {
        MobileChannel.getInstance().unRegisterDownstreamListener(downstreamListener);
        MobileChannel.getInstance().disconnect();
    }

    public interface IMobileMsgListener {
        void onCommand(String topic, String data);
    }
}

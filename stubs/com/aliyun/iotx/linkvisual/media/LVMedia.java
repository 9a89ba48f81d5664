// Stand-in for the LinkVisual media SDK: the library object; remembers which live streams were connected ahead of playing.
package com.aliyun.iotx.linkvisual.media;

import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;

import java.util.HashSet;
import java.util.Set;

public class LVMedia {

    private static final LVMedia INSTANCE = new LVMedia();

    private final Set<String> preConnected = new HashSet<>();

    public static LVMedia getInstance() {
        return INSTANCE;
    }

    /** Opens the stream early; a live player that then starts it gets its first frame sooner. */
    public synchronized void preConnectByIotId(String iotId, LVStreamType streamType) {
        if (iotId != null) {
            preConnected.add(iotId + "|" + streamType);
        }
    }

    /** Wiring of the stand-in: a live player takes the pre-connected stream (true) or opens its own (false). */
    public synchronized boolean takePreConnected(String iotId, LVStreamType streamType) {
        return preConnected.remove(iotId + "|" + streamType);
    }
}

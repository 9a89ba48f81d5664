// Stand-in for the cameras on the network: which cameras exist (read from the data file standin/cameras.json), in memory.
package com.aliyun.alink.linksdk.tmp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cameras of the stand-in network. The list comes from the class-path resource
 * standin/cameras.json (source: stubs/resources/standin/cameras.json, also read from that path
 * relative to the working directory when the resource is not on the class path).
 *
 * Data file: {"defaults": {property: value, ...}, "cameras": [camera, ...]}, where a camera is
 * {"iotId", "productKey", "deviceName", "productName", "nickName", "kind" (wifi | 4g | nvr |
 * lowpower | lan), "nodeType", "netType" (both derived from kind when absent), "online" (default
 * true), "owner" (absent: unbound; "*": bound as owner to the first account that uses the cloud;
 * otherwise the account name, phone or e-mail, that owns it), "latestFirmware", "opticalZoomMax",
 * "properties": {...} (over the defaults), "records": {"days": n, "segments": [["HH:mm:ss",
 * "HH:mm:ss", type], ...]} (recordings on each of the last n local days up to now; type 1 is an
 * alarm recording and also becomes a cloud event), "channels": [camera, ...] (an NVR's cameras),
 * "ble": {"name", "address"} (an unbound Wi-Fi camera's Bluetooth LE name and address: it
 * advertises them when the phone scans, see BleCamera)}.
 */
public final class CameraNetwork {

    public static final String RESOURCE = "standin/cameras.json";
    public static final String SOURCE_PATH = "stubs/resources/standin/cameras.json";

    private static CameraNetwork instance;

    /** Every camera, channels included, by iotId, in data-file order. */
    private final Map<String, NetworkCamera> cameras = new LinkedHashMap<>();
    /** The data file's "defaults" properties, given to every camera. */
    private JSONObject defaults = new JSONObject();

    private CameraNetwork() {
    }

    public static synchronized CameraNetwork getInstance() {
        if (instance == null) {
            instance = parse(readDataFile());
        }
        return instance;
    }

    /** Test set-up: forgets every change and reads the data file again. */
    public static synchronized void reset() {
        instance = parse(readDataFile());
    }

    /** Test set-up: replaces the network by the cameras of this JSON text (data-file format). */
    public static synchronized void load(String json) {
        instance = parse(json);
    }

    public synchronized NetworkCamera find(String iotId) {
        return iotId == null ? null : cameras.get(iotId);
    }

    public synchronized NetworkCamera findByName(String productKey, String deviceName) {
        for (NetworkCamera camera : cameras.values()) {
            if (camera.getProductKey().equals(productKey) && camera.getDeviceName().equals(deviceName)) {
                return camera;
            }
        }
        return null;
    }

    /** Every camera, NVR channels included. */
    public synchronized List<NetworkCamera> getCameras() {
        return new ArrayList<>(cameras.values());
    }

    /**
     * Test set-up: puts a new camera on the network (online, unbound, the default properties, no
     * recordings). Bind it with CloudState.bind.
     */
    public synchronized NetworkCamera addCamera(String iotId, String productKey, String deviceName, String kind) {
        NetworkCamera camera = new NetworkCamera(iotId, productKey, deviceName, null, null, kind, null, null);
        seedDefaults(camera);
        cameras.put(iotId, camera);
        return camera;
    }

    /** Test set-up: puts a new camera on the network as a channel of an NVR. */
    public synchronized NetworkCamera addChannel(String nvrIotId, String iotId, String productKey, String deviceName) {
        NetworkCamera nvr = cameras.get(nvrIotId);
        NetworkCamera camera = new NetworkCamera(iotId, productKey, deviceName, null, null, "channel", null, null);
        seedDefaults(camera);
        if (nvr != null) {
            nvr.addChannel(camera);
        }
        cameras.put(iotId, camera);
        return camera;
    }

    // ---- data file ----

    private static String readDataFile() {
        try {
            InputStream in = CameraNetwork.class.getClassLoader() == null ? null
                    : CameraNetwork.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in == null) {
                File file = new File(System.getProperty("user.dir"), SOURCE_PATH);
                if (!file.isFile()) {
                    return "{}";
                }
                in = new FileInputStream(file);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "{}";
        }
    }

    private static CameraNetwork parse(String json) {
        CameraNetwork network = new CameraNetwork();
        JSONObject root = JSON.parseObject(json);
        if (root == null) {
            return network;
        }
        if (root.getJSONObject("defaults") != null) {
            network.defaults = root.getJSONObject("defaults");
        }
        JSONArray list = root.getJSONArray("cameras");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                network.addFromData(list.getJSONObject(i), null);
            }
        }
        return network;
    }

    private void seedDefaults(NetworkCamera camera) {
        for (String key : defaults.keySet()) {
            camera.seedProperty(key, defaults.get(key));
        }
    }

    private void addFromData(JSONObject c, NetworkCamera parent) {
        String kind = c.getString("kind");
        if (kind == null && parent != null) {
            kind = "channel";
        }
        NetworkCamera camera = new NetworkCamera(c.getString("iotId"), c.getString("productKey"),
                c.getString("deviceName"), c.getString("productName"), c.getString("nickName"),
                kind, c.getString("nodeType"), c.getString("netType"));
        seedDefaults(camera);
        JSONObject properties = c.getJSONObject("properties");
        if (properties != null) {
            for (String key : properties.keySet()) {
                camera.seedProperty(key, properties.get(key));
            }
        }
        camera.setSeedOwner(c.getString("owner"));
        camera.setLatestFirmware(c.getString("latestFirmware"));
        JSONObject ble = c.getJSONObject("ble");
        if (ble != null) {
            camera.setBle(ble.getString("name"), ble.getString("address"));
        }
        if (c.containsKey("opticalZoomMax")) {
            camera.setOpticalZoomMax(c.getIntValue("opticalZoomMax"));
        }
        addRecords(camera, c.getJSONObject("records"));
        if (parent != null) {
            parent.addChannel(camera);
        }
        cameras.put(camera.getIotId(), camera);
        if (c.containsKey("online")) {
            camera.seedOnline(c.getBooleanValue("online"));
        }
        JSONArray channels = c.getJSONArray("channels");
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                addFromData(channels.getJSONObject(i), camera);
            }
        }
    }

    /** The same day segments on each of the last n local days, cut at the present moment. */
    private static void addRecords(NetworkCamera camera, JSONObject records) {
        if (records == null) {
            return;
        }
        int days = Math.max(1, records.getIntValue("days"));
        JSONArray segments = records.getJSONArray("segments");
        if (segments == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = days - 1; d >= 0; d--) {
            Calendar start = (Calendar) day.clone();
            start.add(Calendar.DAY_OF_MONTH, -d);
            long dayStart = start.getTimeInMillis() / 1000;
            for (int i = 0; i < segments.size(); i++) {
                JSONArray s = segments.getJSONArray(i);
                long begin = dayStart + secondsOfDay(s.getString(0));
                long end = dayStart + secondsOfDay(s.getString(1));
                if (begin >= now) {
                    continue;
                }
                camera.addRecord(begin, Math.min(end, now), s.size() > 2 ? s.getIntValue(2) : 0);
            }
        }
    }

    private static long secondsOfDay(String hms) {
        String[] parts = hms.split(":");
        long sec = 0;
        for (String part : parts) {
            sec = sec * 60 + Long.parseLong(part.trim());
        }
        for (int i = parts.length; i < 3; i++) {
            sec *= 60;
        }
        return sec;
    }
}

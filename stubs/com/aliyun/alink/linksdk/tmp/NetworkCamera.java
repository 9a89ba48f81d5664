// Stand-in for the cameras on the network: one camera's identity, properties, services, SD card and PTZ state, in memory.
package com.aliyun.alink.linksdk.tmp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.TimeZone;

/**
 * One camera of the stand-in network (CameraNetwork). A property set is what the next get returns;
 * every service call is answered from this state and kept in the call log.
 *
 * Kinds: "wifi", "4g", "nvr" (a gateway whose channels are cameras of kind "channel"),
 * "lowpower", "lan" (wired, found by LAN discovery).
 */
public class NetworkCamera {

    /** Thrown by a service or property call the camera cannot serve; PanelDevice answers it as a failure. */
    public static class CallException extends Exception {
        public final int code;

        public CallException(int code, String localizedMsg) {
            super(localizedMsg);
            this.code = code;
        }
    }

    public static final int CODE_OFFLINE = 9201;
    public static final int CODE_NO_SERVICE = 9202;
    public static final int CODE_NO_CARD = 9203;
    public static final int CODE_NO_PRESET = 9204;

    /** The property that carries the firmware version (the app's Constants.FIRMWARE_VERSION). */
    private static final String FIRMWARE_PROPERTY = "IpcVersion";

    private static final int FORMAT_FAILED = 0;
    private static final int FORMAT_RUNNING = 1;
    private static final int FORMAT_DONE = 2;

    private final String iotId;
    private final String productKey;
    private final String deviceName;
    private final String productName;
    private final String defaultNickName;
    private final String kind;
    private final String nodeType;
    private final String netType;
    private String parentIotId;
    private final List<NetworkCamera> channels = new ArrayList<>();
    /** Seed binding from the data file: null (unbound), "*" (the first account that signs in) or an account name. */
    private String seedOwner;
    private String latestFirmware;
    private int opticalZoomMax = 1;
    /** Bluetooth LE name and address from the data file (a Wi-Fi camera waiting to be provisioned), or null. */
    private String bleName;
    private String bleAddress;

    private boolean online = true;
    private long statusTime = System.currentTimeMillis();
    private String bindToken;

    private final JSONObject initialProperties = new JSONObject();
    private final JSONObject properties = new JSONObject();
    private final Map<String, Long> propertyTimes = new HashMap<>();
    private long clockOffsetSec;

    /** Recordings on the SD card: {begin, end, type} in epoch seconds; type 0 plan, 1 alarm. */
    private final List<long[]> records = new ArrayList<>();
    private int formatStatus = FORMAT_DONE;
    private int formatQueriesLeft;

    private int pan;
    private int tilt;
    private final Map<Integer, int[]> presets = new TreeMap<>();
    private int zoom = 1;
    private int lens = 1;
    private int rebootCount;
    private int resetCount;
    private int talkCount;

    private final List<JSONObject> callLog = new ArrayList<>();

    public NetworkCamera(String iotId, String productKey, String deviceName, String productName,
                         String nickName, String kind, String nodeType, String netType) {
        this.iotId = iotId;
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.productName = productName == null ? "摄像机" : productName;
        this.defaultNickName = nickName == null ? this.productName : nickName;
        this.kind = kind == null ? "wifi" : kind;
        this.nodeType = nodeType != null ? nodeType : ("nvr".equals(this.kind) ? "GATEWAY" : "DEVICE");
        this.netType = netType != null ? netType : defaultNetType(this.kind);
    }

    private static String defaultNetType(String kind) {
        switch (kind) {
            case "4g":
                return "NET_CELLULAR";
            case "lan":
            case "nvr":
                return "NET_ETHERNET";
            default:
                return "NET_WIFI";
        }
    }

    // ---- identity ----

    public String getIotId() {
        return iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductName() {
        return productName;
    }

    public String getDefaultNickName() {
        return defaultNickName;
    }

    public String getKind() {
        return kind;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getNetType() {
        return netType;
    }

    public String getParentIotId() {
        return parentIotId;
    }

    public synchronized List<NetworkCamera> getChannels() {
        return new ArrayList<>(channels);
    }

    public synchronized void addChannel(NetworkCamera channel) {
        channel.parentIotId = iotId;
        channels.add(channel);
    }

    public String getSeedOwner() {
        return seedOwner;
    }

    public void setSeedOwner(String seedOwner) {
        this.seedOwner = seedOwner;
    }

    public String getBleName() {
        return bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBle(String name, String address) {
        this.bleName = name;
        this.bleAddress = address;
    }

    public boolean isLanDiscoverable() {
        return "lan".equals(kind);
    }

    // ---- online state ----

    public synchronized boolean isOnline() {
        if (parentIotId != null) {
            NetworkCamera parent = CameraNetwork.getInstance().find(parentIotId);
            if (parent != null && !parent.isOnline()) {
                return false;
            }
        }
        return online;
    }

    /**
     * A battery camera that sleeps (LowPowerMode.LowPowerStatus 0) sends no video until it is woken
     * (LowPowerWakeUp 1).
     */
    public synchronized boolean isAsleep() {
        Object mode = properties.get("LowPowerMode");
        return mode instanceof JSONObject && ((JSONObject) mode).getIntValue("LowPowerStatus") == 0;
    }

    /** Milliseconds of the last change of the online state. */
    public synchronized long getStatusTime() {
        return statusTime;
    }

    /** The online state from the data file, set before anyone listens. */
    void seedOnline(boolean online) {
        this.online = online;
    }

    /**
     * Takes the camera on or off the network; the change is pushed on the channel as /thing/status.
     */
    public void setOnline(boolean online) {
        synchronized (this) {
            if (this.online == online) {
                return;
            }
            this.online = online;
            statusTime = System.currentTimeMillis();
        }
        JSONObject status = new JSONObject();
        status.put("value", online ? 1 : 3);
        status.put("time", statusTime);
        JSONObject payload = basePayload();
        payload.put("status", status);
        MobileChannel.getInstance().publishDownstream("/thing/status", payload.toJSONString());
    }

    // ---- firmware ----

    public synchronized String getFirmwareVersion() {
        return properties.getString(FIRMWARE_PROPERTY);
    }

    public synchronized String getLatestFirmware() {
        return latestFirmware == null ? getFirmwareVersion() : latestFirmware;
    }

    public synchronized void setLatestFirmware(String latestFirmware) {
        this.latestFirmware = latestFirmware;
    }

    /** An OTA upgrade that finished: the camera now runs this version. */
    public void installFirmware(String version) {
        Map<String, Object> items = new HashMap<>();
        items.put(FIRMWARE_PROPERTY, version);
        setProperties(items);
    }

    void setOpticalZoomMax(int opticalZoomMax) {
        this.opticalZoomMax = Math.max(1, opticalZoomMax);
    }

    // ---- LAN discovery ----

    /** A fresh bind token, handed out when LAN discovery finds the camera. */
    public synchronized String newBindToken() {
        bindToken = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        return bindToken;
    }

    public synchronized String getBindToken() {
        return bindToken;
    }

    // ---- properties ----

    /** Seeds a property from the data file; device reset brings it back to this value. */
    void seedProperty(String identifier, Object value) {
        Object json = JSON.toJSON(value);
        initialProperties.put(identifier, json);
        properties.put(identifier, copy(json));
        propertyTimes.put(identifier, System.currentTimeMillis());
    }

    public synchronized Object getProperty(String identifier) {
        if ("DeviceTime".equals(identifier)) {
            return liveDeviceTime();
        }
        return properties.get(identifier);
    }

    /** Same as a property set from the app: stored, then pushed on the channel as /thing/properties. */
    public void setProperty(String identifier, Object value) {
        Map<String, Object> items = new HashMap<>();
        items.put(identifier, value);
        setProperties(items);
    }

    /**
     * Stores every item (values are taken as fastjson sees them, so beans become objects) and pushes
     * the changed items on the channel.
     */
    public void setProperties(Map<String, Object> items) {
        JSONObject pushed = new JSONObject();
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> e : items.entrySet()) {
                Object value = JSON.toJSON(e.getValue());
                if ("DeviceTime".equals(e.getKey()) && value instanceof JSONObject) {
                    Long sec = clockSeconds((JSONObject) value);
                    if (sec != null) {
                        clockOffsetSec = sec - now / 1000;
                    }
                }
                properties.put(e.getKey(), value);
                propertyTimes.put(e.getKey(), now);
                pushed.put(e.getKey(), item(value, now));
                // A low-power camera asked to wake up reports itself awake.
                if ("LowPowerWakeUp".equals(e.getKey()) && isOne(value)
                        && properties.get("LowPowerMode") instanceof JSONObject) {
                    JSONObject mode = properties.getJSONObject("LowPowerMode").clone();
                    mode.put("LowPowerStatus", 1);
                    properties.put("LowPowerMode", mode);
                    propertyTimes.put("LowPowerMode", now);
                    pushed.put("LowPowerMode", item(mode, now));
                }
                // A camera given a Wi-Fi network reports that it has one.
                if ("WifiModelInfo".equals(e.getKey()) && value instanceof JSONObject
                        && !((JSONObject) value).getString("SSID").isEmpty()) {
                    properties.put("WifiConfigIsExist", 1);
                    propertyTimes.put("WifiConfigIsExist", now);
                    pushed.put("WifiConfigIsExist", item(1, now));
                }
            }
            record("setProperties", (JSONObject) JSON.toJSON(new HashMap<String, Object>(items)));
        }
        JSONObject payload = basePayload();
        payload.put("items", pushed);
        MobileChannel.getInstance().publishDownstream("/thing/properties", payload.toJSONString());
    }

    /** {identifier: {"value": v, "time": ms}} for every property. */
    public synchronized JSONObject propertiesReply() {
        JSONObject data = new JSONObject();
        for (String key : properties.keySet()) {
            Object value = "DeviceTime".equals(key) ? liveDeviceTime() : properties.get(key);
            Long time = propertyTimes.get(key);
            data.put(key, item(value, time == null ? statusTime : time));
        }
        return data;
    }

    private Object liveDeviceTime() {
        Object value = properties.get("DeviceTime");
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject time = ((JSONObject) value).clone();
        long now = System.currentTimeMillis() / 1000 + clockOffsetSec;
        if (time.containsKey("time")) {
            time.put("time", now);
        } else {
            time.put("Time", now);
        }
        return time;
    }

    private static Long clockSeconds(JSONObject time) {
        Object t = time.containsKey("Time") ? time.get("Time") : time.get("time");
        return t instanceof Number ? ((Number) t).longValue() : null;
    }

    // ---- services ----

    /**
     * Runs one service and returns its output data. The call is logged whether or not it succeeds.
     */
    public JSONObject invokeService(String identifier, JSONObject args) throws CallException {
        synchronized (this) {
            record(identifier, args);
            if (!isOnline()) {
                throw new CallException(CODE_OFFLINE, "设备不在线");
            }
            switch (identifier) {
                case "Restart":
                    rebootCount++;
                    statusTime = System.currentTimeMillis();
                    return new JSONObject();
                case "DeviceDefault":
                    return factoryReset();
                case "FormatStorageMedium":
                    return formatCard();
                case "QueryTFCard":
                    return queryCard();
                case "QueryRecordDateList":
                    return recordDates();
                case "QueryRecordTimeList":
                    return recordTimes(args);
                case "PTZActionControl":
                    return ptzMove(args);
                case "PresetAddControl":
                    return presetAdd(args);
                case "PresetLocateControl":
                    return presetLocate(args);
                case "ZoomActionControl":
                    return opticalZoom(args);
                case "EZoomActionControl":
                    return electronicZoom(args);
                default:
                    throw new CallException(CODE_NO_SERVICE, "设备不支持该服务：" + identifier);
            }
        }
    }

    private JSONObject factoryReset() {
        resetCount++;
        String firmware = getFirmwareVersion();
        properties.clear();
        for (String key : initialProperties.keySet()) {
            properties.put(key, copy(initialProperties.get(key)));
            propertyTimes.put(key, System.currentTimeMillis());
        }
        if (firmware != null) {
            properties.put(FIRMWARE_PROPERTY, firmware);
        }
        clockOffsetSec = 0;
        presets.clear();
        pan = 0;
        tilt = 0;
        zoom = 1;
        lens = 1;
        return new JSONObject();
    }

    private boolean hasCard() {
        Integer status = properties.getInteger("StorageStatus");
        return status == null || status != 0;
    }

    private JSONObject formatCard() throws CallException {
        if (!hasCard()) {
            formatStatus = FORMAT_FAILED;
            throw new CallException(CODE_NO_CARD, "未检测到存储卡");
        }
        records.clear();
        if (properties.containsKey("StorageTotalCapacity")) {
            properties.put("StorageRemainCapacity", properties.get("StorageTotalCapacity"));
        }
        formatStatus = FORMAT_RUNNING;
        formatQueriesLeft = 1;
        return new JSONObject();
    }

    /** While a format runs, the first query reports 1 (formatting) and the next 2 (done). */
    private JSONObject queryCard() {
        JSONObject data = new JSONObject();
        int status;
        if (!hasCard()) {
            status = FORMAT_FAILED;
        } else if (formatStatus == FORMAT_RUNNING) {
            if (formatQueriesLeft > 0) {
                formatQueriesLeft--;
                status = FORMAT_RUNNING;
            } else {
                formatStatus = FORMAT_DONE;
                status = FORMAT_DONE;
            }
        } else {
            status = formatStatus;
        }
        data.put("TFCardFormatStatus", status);
        data.put("StorageStatus", properties.get("StorageStatus"));
        data.put("StorageTotalCapacity", properties.get("StorageTotalCapacity"));
        data.put("StorageRemainCapacity", properties.get("StorageRemainCapacity"));
        return data;
    }

    /** The local days (midnight, epoch seconds) that have recordings. */
    private JSONObject recordDates() {
        TreeSet<Long> days = new TreeSet<>();
        TimeZone zone = TimeZone.getDefault();
        for (long[] r : records) {
            long ms = r[0] * 1000;
            long local = ms + zone.getOffset(ms);
            long dayStartLocal = local - Math.floorMod(local, 86400000L);
            days.add((dayStartLocal - zone.getOffset(dayStartLocal)) / 1000);
        }
        JSONArray list = new JSONArray();
        for (Long day : days) {
            JSONObject d = new JSONObject();
            d.put("Date", day);
            list.add(d);
        }
        JSONObject data = new JSONObject();
        data.put("DateList", list);
        return data;
    }

    /** Recordings overlapping [BeginTime, EndTime]; Type 0 means every type, QuerySize 0 no limit. */
    private JSONObject recordTimes(JSONObject args) {
        long begin = args.getLongValue("BeginTime");
        long end = args.getLongValue("EndTime");
        int type = args.getIntValue("Type");
        int size = args.getIntValue("QuerySize");
        List<long[]> sorted = new ArrayList<>(records);
        Collections.sort(sorted, (a, b) -> Long.compare(a[0], b[0]));
        JSONArray list = new JSONArray();
        for (long[] r : sorted) {
            if (r[1] < begin || r[0] > end || (type != 0 && r[2] != type)) {
                continue;
            }
            if (size > 0 && list.size() >= size) {
                break;
            }
            JSONObject t = new JSONObject();
            t.put("BeginTime", r[0]);
            t.put("EndTime", r[1]);
            t.put("Type", r[2]);
            list.add(t);
        }
        JSONObject data = new JSONObject();
        data.put("TimeList", list);
        return data;
    }

    /**
     * ActionType 0 left, 1 right, 2 up, 3 down, 4 up-left, 5 down-left, 6 up-right, 7 down-right;
     * each call moves one step of (Speed + 1) degrees. Other action types are only logged.
     */
    private JSONObject ptzMove(JSONObject args) {
        int action = args.getIntValue("ActionType");
        int step = args.getIntValue("Speed") + 1;
        int dx = 0;
        int dy = 0;
        switch (action) {
            case 0: dx = -1; break;
            case 1: dx = 1; break;
            case 2: dy = 1; break;
            case 3: dy = -1; break;
            case 4: dx = -1; dy = 1; break;
            case 5: dx = -1; dy = -1; break;
            case 6: dx = 1; dy = 1; break;
            case 7: dx = 1; dy = -1; break;
            default: break;
        }
        pan = Math.floorMod(pan + dx * step, 360);
        tilt = Math.max(-90, Math.min(90, tilt + dy * step));
        return position();
    }

    private JSONObject presetAdd(JSONObject args) {
        presets.put(args.getIntValue("PresetID"), new int[]{pan, tilt});
        return position();
    }

    private JSONObject presetLocate(JSONObject args) throws CallException {
        int[] p = presets.get(args.getIntValue("PresetID"));
        if (p == null) {
            throw new CallException(CODE_NO_PRESET, "预置点不存在");
        }
        pan = p[0];
        tilt = p[1];
        return position();
    }

    private JSONObject position() {
        JSONObject data = new JSONObject();
        data.put("Pan", pan);
        data.put("Tilt", tilt);
        return data;
    }

    /** ActionType 1 zooms in one step, 0 out; the optical range is 1..ZoomMax. */
    private JSONObject opticalZoom(JSONObject args) {
        int action = args.getIntValue("ActionType");
        zoom = Math.max(1, Math.min(opticalZoomMax, zoom + (action == 1 ? 1 : -1)));
        JSONObject data = new JSONObject();
        data.put("ZoomMax", opticalZoomMax);
        data.put("ZoomIsMax", zoom >= opticalZoomMax);
        data.put("Zoom", zoom);
        return data;
    }

    /**
     * ActionType 1 zooms in one lens step, 0 out; the range is 1..MaxEzoom of the asked Channel's
     * entry in StreamChnMaxEzoom ([{"Channel", "MaxEzoom"}, ...]; 4 when the channel has none).
     */
    private JSONObject electronicZoom(JSONObject args) {
        int action = args.getIntValue("ActionType");
        int lensMax = 4;
        Object limits = properties.get("StreamChnMaxEzoom");
        if (limits instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) limits).size(); i++) {
                JSONObject limit = ((JSONArray) limits).getJSONObject(i);
                if (limit != null && limit.getIntValue("Channel") == args.getIntValue("Channel")
                        && limit.getIntValue("MaxEzoom") >= 1) {
                    lensMax = limit.getIntValue("MaxEzoom");
                }
            }
        }
        lens = Math.max(1, Math.min(lensMax, lens + (action == 1 ? 1 : -1)));
        JSONObject data = new JSONObject();
        data.put("ZoomMax", lensMax);
        data.put("ZoomIsMax", lens >= lensMax ? 1 : 0);
        data.put("Lens", lens);
        return data;
    }

    // ---- SD card recordings ----

    public synchronized void addRecord(long beginSec, long endSec, int type) {
        records.add(new long[]{beginSec, endSec, type});
    }

    /** Copies of the recordings: {begin, end, type} in epoch seconds. */
    public synchronized List<long[]> getRecords() {
        List<long[]> copy = new ArrayList<>();
        for (long[] r : records) {
            copy.add(r.clone());
        }
        return copy;
    }

    // ---- what the camera was asked ----

    /** Every call in order: {"identifier": ..., "args": {...}} ("setProperties" for property sets, "talk" for intercom). */
    public synchronized List<JSONObject> getCallLog() {
        return new ArrayList<>(callLog);
    }

    public synchronized int getRebootCount() {
        return rebootCount;
    }

    public synchronized int getResetCount() {
        return resetCount;
    }

    public synchronized int getTalkCount() {
        return talkCount;
    }

    public synchronized int[] getPtzPosition() {
        return new int[]{pan, tilt};
    }

    public synchronized boolean hasPreset(int presetId) {
        return presets.containsKey(presetId);
    }

    /** The intercom opened a talk session with this camera. */
    public synchronized void talkStarted() {
        talkCount++;
        record("talk", new JSONObject());
    }

    private void record(String identifier, JSONObject args) {
        JSONObject call = new JSONObject();
        call.put("identifier", identifier);
        call.put("args", args);
        call.put("time", System.currentTimeMillis());
        callLog.add(call);
    }

    private JSONObject basePayload() {
        JSONObject payload = new JSONObject();
        payload.put("iotId", iotId);
        payload.put("productKey", productKey);
        payload.put("deviceName", deviceName);
        return payload;
    }

    private static JSONObject item(Object value, long time) {
        JSONObject item = new JSONObject();
        item.put("value", value);
        item.put("time", time);
        return item;
    }

    private static boolean isOne(Object value) {
        return value instanceof Number ? ((Number) value).intValue() == 1 : "1".equals(String.valueOf(value));
    }

    private static Object copy(Object json) {
        if (json instanceof JSONObject || json instanceof JSONArray) {
            return JSON.parse(JSON.toJSONString(json));
        }
        return json;
    }
}

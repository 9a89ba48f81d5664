package com.example.tool.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.framework.AApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Per-camera property store. Every camera (by iotId) has one JSON object of its properties,
 * named as the camera names them (see Constants), kept in memory and saved in the
 * "device_properties" SharedPreferences file, so the last known values survive a restart.
 * <p>
 * SettingsCtrl.getProperties fills it from the camera; the setters write single values after
 * the camera has accepted them. A getter for a property the camera never reported returns the
 * default its callers rely on: 0, "", or the value named in its comment.
 * <p>
 * Flags derived from other properties:
 * <ul>
 * <li>IvpExSwitch is a bit mask: bit 0 humanoid tracking on, bit 1 cross line on, bit 2 area
 * detection on. IvpAbility uses the same bits for what the camera can do, plus bit 3 (TlrClRgn)
 * when cross line and area detection may run together.</li>
 * <li>getFloodlightSwitchShow, getExpHighLightShow, getPowerModeShow, getAlarmLightSwitchDisplay,
 * getRecordQualityAbility, getDoubleNetWork and getPwmCtrl are 1 when the camera reports the
 * property they guard, and 0 otherwise.</li>
 * </ul>
 * The app-wide ad switch lives apart from the cameras, and clear() leaves it.
 */
public class SharePreferenceManager {

    private static final String PROPERTY_FILE = "device_properties";
    private static final String SETTING_FILE = "app_settings";
    private static final String AD_SWITCH = "ADSwitch";

    /**
     * Stored on the phone only; the camera never sees it.
     */
    private static final String PTZ_LINKAGE_TRACK_SWITCH = "PTZLinkageTrackSwitch";
    private static final String ALARM_PLAN_VERSION = "AlarmPlanVersion";
    private static final String EVENT_RECORD = "EventRecord";
    private static final String NEW_SUPPORT_EZOOM = "NewSupportEZOOM";
    private static final String SUPPORT_ZOOM = "SupportZoom";
    private static final String MIX_ZOOM = "MixZoom";
    /**
     * Fields of the DeviceTime object: epoch seconds and the zone ID.
     */
    private static final String FIELD_TIME = "Time";
    private static final String FIELD_TZ = "TZ";
    /**
     * Fields of the NetworkInfo object.
     */
    private static final String FIELD_IP = "IP";
    private static final String FIELD_MAC = "MAC";

    private static final int BIT_HUMANOID_TRACKING = 0;
    private static final int BIT_CROSS_LINE = 1;
    private static final int BIT_AREA_DETECT = 2;
    private static final int BIT_TLR_CL_RGN = 3;

    private static SharePreferenceManager instance;

    /**
     * The application the files below belong to. When another one runs (a new process), the
     * cache is dropped and the files are opened again from it.
     */
    private Context mContext;
    private SharedPreferences mPropertySp;
    private SharedPreferences mSettingSp;
    private final Map<String, JSONObject> mCache = new HashMap<>();
    /**
     * Weak, so a screen that registers and is then destroyed is not kept alive by this store.
     */
    private final Set<OnCallSetListener> mListeners = Collections.newSetFromMap(new WeakHashMap<OnCallSetListener, Boolean>());

    /**
     * Hears every value written through a setter: the property key and the new value as text.
     * Called on the writer's thread.
     */
    public interface OnCallSetListener {
        void onCallSet(String key, String value);
    }

    private SharePreferenceManager() {
    }

    public static synchronized SharePreferenceManager getInstance() {
        if (instance == null) {
            instance = new SharePreferenceManager();
        }
        return instance;
    }

    /**
     * Registering the same listener again changes nothing.
     */
    public synchronized void registerOnCallSetListener(OnCallSetListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Merges properties reported by the camera into its stored set. Each value replaces the one
     * stored under the same key; keys the report does not mention keep their value.
     */
    synchronized void saveProperties(String iotId, Map<String, Object> properties) {
        JSONObject props = props(iotId);
        props.putAll(properties);
        persist(iotId, props);
    }

    /**
     * Forgets every camera's properties, on disk too. The ad switch stays.
     */
    public synchronized void clear() {
        mCache.clear();
        propertySp().edit().clear().apply();
    }

    // ---- app-wide ----

    /**
     * 0 not decided yet, 1 ads on, 2 ads off.
     */
    public synchronized int getADSwitch() {
        return settingSp().getInt(AD_SWITCH, 0);
    }

    public void setADSwitch(int value) {
        synchronized (this) {
            settingSp().edit().putInt(AD_SWITCH, value).apply();
        }
        notifyListeners(AD_SWITCH, String.valueOf(value));
    }

    // ---- video, image, audio ----

    /**
     * 0 low, 1 medium, 2 high.
     */
    public int getStreamVideoQuality(String iotId) {
        return getInt(iotId, Constants.STREAM_VIDEO_QUALITY_MODEL_NAME, 0);
    }

    public void setStreamVideoQuality(String iotId, int value) {
        put(iotId, Constants.STREAM_VIDEO_QUALITY_MODEL_NAME, value);
    }

    public int getImageFlip(String iotId) {
        return getInt(iotId, Constants.IMAGE_FLIP_STATE_MODEL_NAME, 0);
    }

    public void setImageFlip(String iotId, int value) {
        put(iotId, Constants.IMAGE_FLIP_STATE_MODEL_NAME, value);
    }

    public int getAOVolumeSize(String iotId) {
        return getInt(iotId, Constants.AOVolumeSize, 0);
    }

    public void setAOVolumeSize(String iotId, int value) {
        put(iotId, Constants.AOVolumeSize, value);
    }

    public String getCustom_IPCOSD_Name(String iotId) {
        return getString(iotId, Constants.Custom_IPCOSD_Name);
    }

    public void setCustom_IPCOSD_Name(String iotId, String value) {
        put(iotId, Constants.Custom_IPCOSD_Name, value);
    }

    /**
     * Per-channel electronic zoom limits, a JSON array (ZoomModel).
     */
    public String getStreamChnMaxEzoom(String iotId) {
        return getString(iotId, Constants.StreamChnMaxEzoom);
    }

    public int getNewSupportEZOOM(String iotId) {
        return getInt(iotId, NEW_SUPPORT_EZOOM, 0);
    }

    public int getSupportZoom(String iotId) {
        return getInt(iotId, SUPPORT_ZOOM, 0);
    }

    public int getMixZoom(String iotId) {
        return getInt(iotId, MIX_ZOOM, 0);
    }

    // ---- night vision and lights ----

    /**
     * Index into the InfrarredMode array.
     */
    public int getDayNightMode(String iotId) {
        return getInt(iotId, Constants.DAY_NIGHT_MODE_MODEL_NAME, 0);
    }

    public void setDayNightMode(String iotId, int value) {
        put(iotId, Constants.DAY_NIGHT_MODE_MODEL_NAME, value);
    }

    public int getNightVisionHide(String iotId) {
        return getInt(iotId, Constants.NightVisionHide, 0);
    }

    /**
     * Bit mask of the night vision modes offered, bit n for mode n; -1 when the camera sets no
     * mask and every mode is offered.
     */
    public int getNightVisionModeShowCtrl(String iotId) {
        return getInt(iotId, Constants.NightVisionModeShowCtrl, -1);
    }

    /**
     * 1 when the camera has adjustable light brightness (it reports WhiteLightBrightness or
     * IRLightBrightness).
     */
    public int getPwmCtrl(String iotId) {
        return has(iotId, Constants.WhiteLightBrightness) || has(iotId, Constants.IRLightBrightness) ? 1 : 0;
    }

    public int getWhiteLightBrightness(String iotId) {
        return getInt(iotId, Constants.WhiteLightBrightness, 0);
    }

    public int getIRLightBrightness(String iotId) {
        return getInt(iotId, Constants.IRLightBrightness, 0);
    }

    public int getFloodlightSwitchShow(String iotId) {
        return has(iotId, Constants.FloodlightSwitch) ? 1 : 0;
    }

    public int getFloodlightSwitch(String iotId) {
        return getInt(iotId, Constants.FloodlightSwitch, 0);
    }

    public void setFloodlightSwitch(String iotId, int value) {
        put(iotId, Constants.FloodlightSwitch, value);
    }

    public int getFloodlightScheduleEnable(String iotId) {
        return getInt(iotId, Constants.FloodlightScheduleEnable, 0);
    }

    public void setFloodlightScheduleEnable(String iotId, int value) {
        put(iotId, Constants.FloodlightScheduleEnable, value);
    }

    public int getExpHighLightShow(String iotId) {
        return has(iotId, Constants.ExpHighLight) ? 1 : 0;
    }

    /**
     * JSON object (ExpHighLight: Enable, Level).
     */
    public String getExpHighLight(String iotId) {
        return getString(iotId, Constants.ExpHighLight);
    }

    public void setExpHighLight(String iotId, String json) {
        put(iotId, Constants.ExpHighLight, parseJson(json));
    }

    // ---- alarm and detection ----

    /**
     * 0 smart, 1 all day, 2 timed.
     */
    public int getAlarmMode(String iotId) {
        return getInt(iotId, Constants.ALARM_MODE_NAME, 0);
    }

    public void setAlarmMode(String iotId, int value) {
        put(iotId, Constants.ALARM_MODE_NAME, value);
    }

    /**
     * 0 opens the older alarm plan screen, anything else the plan list.
     */
    public int getAlarmPlanVersion(String iotId) {
        return getInt(iotId, ALARM_PLAN_VERSION, 0);
    }

    /**
     * The alarm plan as JSON (AlarmPlanBean), "" when none.
     */
    public String getAlarmPlanJson(String iotId) {
        return getString(iotId, Constants.ALARM_NOTIFY_PLAN_MODEL_NAME);
    }

    public boolean getAlertSwitch(String iotId) {
        return getInt(iotId, Constants.ALERT_SWITCH, 0) == 1;
    }

    public void setAlertSwitch(String iotId, boolean on) {
        put(iotId, Constants.ALERT_SWITCH, on ? 1 : 0);
    }

    public boolean getPushSwitch(String iotId) {
        return getInt(iotId, Constants.PUSH_SWITCH, 0) == 1;
    }

    public void setPushSwitch(String iotId, boolean on) {
        put(iotId, Constants.PUSH_SWITCH, on ? 1 : 0);
    }

    public int getStrongReminderSwitch(String iotId) {
        return getInt(iotId, Constants.StrongReminderSwitch, 0);
    }

    public void setStrongReminderSwitch(String iotId, int value) {
        put(iotId, Constants.StrongReminderSwitch, value);
    }

    /**
     * 1 when the push switches follow the cloud event-record configuration.
     */
    public int getEventRecord(String iotId) {
        return getInt(iotId, EVENT_RECORD, 0);
    }

    public int getAlarmLightSwitchDisplay(String iotId) {
        return has(iotId, Constants.AlarmLightSwitch) ? 1 : 0;
    }

    public int getAlarmLightSwitch(String iotId) {
        return getInt(iotId, Constants.AlarmLightSwitch, 0);
    }

    public void setAlarmLightSwitch(String iotId, int value) {
        put(iotId, Constants.AlarmLightSwitch, value);
    }

    public int getSupportMotionDetect(String iotId) {
        return getInt(iotId, Constants.SupportMotionDetect, 0);
    }

    /**
     * Index into the MotionDetectSensitivity array; 0 is off.
     */
    public int getMotionDetectSensitivity(String iotId) {
        return getInt(iotId, Constants.MOTION_DETECT_SENSITIVITY_MODEL_NAME, 0);
    }

    public void setMotionDetectSensitivity(String iotId, int value) {
        put(iotId, Constants.MOTION_DETECT_SENSITIVITY_MODEL_NAME, value);
    }

    /**
     * Humanoid detection sensitivity, an index into FaceDetectSensitivity; -1 when the camera
     * has no humanoid detection.
     */
    public int getFaceDetectMode(String iotId) {
        return getInt(iotId, Constants.FACE_DETECT_SENSITIVITY, -1);
    }

    public void setFaceDetectMode(String iotId, int value) {
        put(iotId, Constants.FACE_DETECT_SENSITIVITY, value);
    }

    /**
     * Mobile tracking (IntelligentTracking) on cameras without humanoid tracking.
     */
    public int getIntelligentMode(String iotId) {
        return getInt(iotId, Constants.INTELLIGENT_TRACKING, 0);
    }

    public void setIntelligentMode(String iotId, int value) {
        put(iotId, Constants.INTELLIGENT_TRACKING, value);
    }

    public int getHumanoidTracking(String iotId) {
        return getBit(iotId, Constants.IvpAbility, BIT_HUMANOID_TRACKING);
    }

    public int getCrossLine(String iotId) {
        return getBit(iotId, Constants.IvpAbility, BIT_CROSS_LINE);
    }

    public int getAreaDetect(String iotId) {
        return getBit(iotId, Constants.IvpAbility, BIT_AREA_DETECT);
    }

    /**
     * 1 when cross line, area detection and humanoid tracking may be on together; otherwise
     * only one of them at a time.
     */
    public int getTlrClRgn(String iotId) {
        return getBit(iotId, Constants.IvpAbility, BIT_TLR_CL_RGN);
    }

    public int getHumanoidTrackingEnable(String iotId) {
        return getBit(iotId, Constants.IvpExSwitch, BIT_HUMANOID_TRACKING);
    }

    public void setHumanoidTrackingEnable(String iotId, int value) {
        setBit(iotId, Constants.IvpExSwitch, BIT_HUMANOID_TRACKING, value);
    }

    public int getCrossLineEnable(String iotId) {
        return getBit(iotId, Constants.IvpExSwitch, BIT_CROSS_LINE);
    }

    public void setCrossLineEnable(String iotId, int value) {
        setBit(iotId, Constants.IvpExSwitch, BIT_CROSS_LINE, value);
    }

    public int getAreaDetectEnable(String iotId) {
        return getBit(iotId, Constants.IvpExSwitch, BIT_AREA_DETECT);
    }

    public void setAreaDetectEnable(String iotId, int value) {
        setBit(iotId, Constants.IvpExSwitch, BIT_AREA_DETECT, value);
    }

    /**
     * The cross line settings (CrossLineDetectBean) as JSON.
     */
    public void setCrossLineDetect(String iotId, String json) {
        put(iotId, Constants.Cross_Line_Detect, parseJson(json));
    }

    public int getIvpZoomEnable(String iotId) {
        return getInt(iotId, Constants.IvpZoomEnable, 0);
    }

    public void setIvpZoomEnable(String iotId, int value) {
        put(iotId, Constants.IvpZoomEnable, value);
    }

    /**
     * Whether the bullet camera drives the PTZ camera. Kept on the phone only.
     */
    public int getPTZLinkageTrackSwitch(String iotId) {
        return getInt(iotId, PTZ_LINKAGE_TRACK_SWITCH, 0);
    }

    public void setPTZLinkageTrackSwitch(String iotId, int value) {
        put(iotId, PTZ_LINKAGE_TRACK_SWITCH, value);
    }

    // ---- storage ----

    /**
     * 0 no card, 1 normal, 2 not formatted, 4 card inserted.
     */
    public int getStorageStatus(String iotId) {
        return getInt(iotId, Constants.STORAGE_STATUS_MODEL_NAME, 0);
    }

    /**
     * In MB.
     */
    public int getStorageTotalCapacity(String iotId) {
        return getInt(iotId, Constants.STORAGE_TOTAL_CAPACITY_MODEL_NAME, 0);
    }

    /**
     * In MB.
     */
    public int getStorageRemainingCapacity(String iotId) {
        return getInt(iotId, Constants.STORAGE_REMAIN_CAPACITY_MODEL_NAME, 0);
    }

    /**
     * 1-based: 1 alarm recording, 2 all-day recording. 1 when unknown.
     */
    public int getStorageRecordMode(String iotId) {
        return getInt(iotId, Constants.STORAGE_RECORD_MODE_MODEL_NAME, 1);
    }

    public void setStorageRecordMode(String iotId, int value) {
        put(iotId, Constants.STORAGE_RECORD_MODE_MODEL_NAME, value);
    }

    public int getRecordQualityAbility(String iotId) {
        return has(iotId, Constants.StorageRecordQuality) ? 1 : 0;
    }

    /**
     * Index into the record quality list.
     */
    public int getRecordQuality(String iotId) {
        return getInt(iotId, Constants.StorageRecordQuality, 0);
    }

    public void setRecordQuality(String iotId, int value) {
        put(iotId, Constants.StorageRecordQuality, value);
    }

    // ---- device information ----

    /**
     * Epoch seconds of the camera clock, from DeviceTime.
     */
    public int getDeviceTime(String iotId) {
        Object value = getField(iotId, Constants.DEVICE_TIME, FIELD_TIME);
        return toInt(value, 0);
    }

    public void setDeviceTime(String iotId, int seconds) {
        putField(iotId, Constants.DEVICE_TIME, FIELD_TIME, seconds);
    }

    /**
     * The camera's time zone ID, e.g. "Asia/Shanghai", from DeviceTime.
     */
    public String getDeviceTZ(String iotId) {
        return toText(getField(iotId, Constants.DEVICE_TIME, FIELD_TZ));
    }

    public void setDeviceTZ(String iotId, String tz) {
        putField(iotId, Constants.DEVICE_TIME, FIELD_TZ, tz);
    }

    public String getDeviceIP(String iotId) {
        return toText(getField(iotId, Constants.NETWORK_INFO, FIELD_IP));
    }

    public String getDeviceMAC(String iotId) {
        return toText(getField(iotId, Constants.NETWORK_INFO, FIELD_MAC));
    }

    public String getDeviceOwner(String iotId) {
        return getString(iotId, Constants.DEVICE_OWNER);
    }

    public void setDeviceOwner(String iotId, String owner) {
        put(iotId, Constants.DEVICE_OWNER, owner);
    }

    public String getFirmwareVersion(String iotId) {
        return getString(iotId, Constants.FIRMWARE_VERSION);
    }

    /**
     * Records the version a finished upgrade installed, so the firmware version shows it before
     * the camera reports again.
     */
    public void setFirstUpdateVersion(String iotId, String version) {
        put(iotId, Constants.FIRMWARE_VERSION, version);
    }

    /**
     * The NVR's channels, a JSON array of ChannelNumberModel.
     */
    public String getChannelList(String iotId) {
        return getString(iotId, Constants.ChannelList);
    }

    /**
     * Page control bits: bit 7 timed reboot screen, bit 19 dual-SIM switch screen.
     */
    public int getPageControlEx(String iotId) {
        return getInt(iotId, Constants.PageControlEx, 0);
    }

    public void setRebootSchedule(String iotId, String json) {
        put(iotId, Constants.RebootSchedule, parseJson(json));
    }

    // ---- power ----

    /**
     * 1 for a battery (low-power) camera.
     */
    public int getLowPower(String iotId) {
        return getInt(iotId, Constants.LowPowerAbility, 0);
    }

    /**
     * 0 asleep, 1 awake; -1 when unknown. The camera reports it inside LowPowerMode
     * ({"LowPowerStatus": n}), as the live view reads it from the property push.
     */
    public int getLowPowerStatus(String iotId) {
        return toInt(getField(iotId, Constants.LowPowerMode, Constants.LowPowerStatus), -1);
    }

    /**
     * Battery state as JSON (BatteryModel).
     */
    public String getLowPowerDeviceStatus(String iotId) {
        return getString(iotId, Constants.LowPowerDeviceStatus);
    }

    public int getPowerModeShow(String iotId) {
        return has(iotId, Constants.PowerMode) ? 1 : 0;
    }

    public int getPowerMode(String iotId) {
        return getInt(iotId, Constants.PowerMode, 0);
    }

    public void setPowerMode(String iotId, int value) {
        put(iotId, Constants.PowerMode, value);
    }

    // ---- network and 4G ----

    public int getSupport4G(String iotId) {
        return getInt(iotId, Constants.SUPPORT_4G, 0);
    }

    public int getNetState(String iotId) {
        return getInt(iotId, Constants.NetState, 0);
    }

    /**
     * 1 when the camera has both 4G and Wi-Fi (it reports Net4GEnableSwitch).
     */
    public int getDoubleNetWork(String iotId) {
        return has(iotId, Constants.Net4GEnableSwitch) ? 1 : 0;
    }

    /**
     * Index into the switch_4g array.
     */
    public int getNet4GEnableSwitch(String iotId) {
        return getInt(iotId, Constants.Net4GEnableSwitch, 0);
    }

    public int getWifiConfigIsExist(String iotId) {
        return getInt(iotId, Constants.WifiConfigIsExist, 0);
    }

    /**
     * 1 main SIM card, 2 secondary card. 1 when unknown.
     */
    public int getNet4GMode(String iotId) {
        return getInt(iotId, Constants.Net4GMode, 1);
    }

    public void setNet4GMode(String iotId, int value) {
        put(iotId, Constants.Net4GMode, value);
    }

    public String getNet4gVersion(String iotId) {
        return getString(iotId, Constants.Net4gVersion);
    }

    public String getNet4GPlansUrl(String iotId) {
        return getString(iotId, Constants.Net4GPlansUrl);
    }

    public String getIccId(String iotId) {
        return getString(iotId, Constants.ICCID);
    }

    public String getIccId1(String iotId) {
        return getString(iotId, Constants.ICCID1);
    }

    public String getIccId2(String iotId) {
        return getString(iotId, Constants.ICCID2);
    }

    public String getCarrier1(String iotId) {
        return getString(iotId, Constants.Carrier1);
    }

    public String getCarrier2(String iotId) {
        return getString(iotId, Constants.Carrier2);
    }

    public String getImei(String iotId) {
        return getString(iotId, Constants.IMEI);
    }

    public int getHideSIMPlans(String iotId) {
        return getInt(iotId, Constants.HideSIMPlans, 0);
    }

    /**
     * SIM vendor: 0 the default traffic portal, 1 and 2 use URL, 3 uses the IMEI code.
     */
    public int getVendorID(String iotId) {
        return getInt(iotId, Constants.VendorID, 0);
    }

    public int getEnable(String iotId) {
        return getInt(iotId, Constants.Enable, 0);
    }

    public String getURL(String iotId) {
        return getString(iotId, Constants.URL);
    }

    // ---- storage helpers ----

    private void followApplication() {
        Context context = appContext();
        if (context != mContext) {
            mContext = context;
            mPropertySp = null;
            mSettingSp = null;
            mCache.clear();
        }
    }

    private SharedPreferences propertySp() {
        followApplication();
        if (mPropertySp == null) {
            mPropertySp = appContext().getSharedPreferences(PROPERTY_FILE, Context.MODE_PRIVATE);
        }
        return mPropertySp;
    }

    private SharedPreferences settingSp() {
        followApplication();
        if (mSettingSp == null) {
            mSettingSp = appContext().getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE);
        }
        return mSettingSp;
    }

    private static Context appContext() {
        return AApplication.getInstance().getApplicationContext();
    }

    private static String id(String iotId) {
        return iotId == null ? "" : iotId;
    }

    /**
     * The camera's property object, loaded from disk on first use.
     */
    private JSONObject props(String iotId) {
        followApplication();
        String id = id(iotId);
        JSONObject props = mCache.get(id);
        if (props == null) {
            String saved = propertySp().getString(id, null);
            try {
                props = saved == null ? null : JSON.parseObject(saved);
            } catch (Exception e) {
                props = null;
            }
            if (props == null) {
                props = new JSONObject();
            }
            mCache.put(id, props);
        }
        return props;
    }

    private void persist(String iotId, JSONObject props) {
        propertySp().edit().putString(id(iotId), props.toJSONString()).apply();
    }

    private synchronized boolean has(String iotId, String key) {
        return props(iotId).get(key) != null;
    }

    private synchronized int getInt(String iotId, String key, int defValue) {
        return toInt(props(iotId).get(key), defValue);
    }

    private synchronized String getString(String iotId, String key) {
        return toText(props(iotId).get(key));
    }

    private int getBit(String iotId, String key, int bit) {
        return (getInt(iotId, key, 0) >> bit) & 1;
    }

    private void setBit(String iotId, String key, int bit, int value) {
        int mask;
        synchronized (this) {
            mask = getInt(iotId, key, 0);
            mask = value != 0 ? (mask | (1 << bit)) : (mask & ~(1 << bit));
            JSONObject props = props(iotId);
            props.put(key, mask);
            persist(iotId, props);
        }
        notifyListeners(key, JSON.toJSONString(mask));
    }

    /**
     * A field of an object property. Field names are matched ignoring case, since cameras send
     * both "TZ" and "tz".
     */
    private synchronized Object getField(String iotId, String key, String field) {
        Object value = props(iotId).get(key);
        if (value instanceof String) {
            value = parseJson((String) value);
        }
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(field)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private void putField(String iotId, String key, String field, Object fieldValue) {
        synchronized (this) {
            JSONObject props = props(iotId);
            Object value = props.get(key);
            if (value instanceof String) {
                value = parseJson((String) value);
            }
            JSONObject object = value instanceof JSONObject ? (JSONObject) value : new JSONObject();
            String name = field;
            for (String existing : object.keySet()) {
                if (existing.equalsIgnoreCase(field)) {
                    name = existing;
                    break;
                }
            }
            object.put(name, fieldValue);
            props.put(key, object);
            persist(iotId, props);
        }
        notifyListeners(key, String.valueOf(fieldValue));
    }

    private void put(String iotId, String key, Object value) {
        synchronized (this) {
            JSONObject props = props(iotId);
            props.put(key, value);
            persist(iotId, props);
        }
        notifyListeners(key, value instanceof String ? (String) value : JSON.toJSONString(value));
    }

    private void notifyListeners(String key, String value) {
        List<OnCallSetListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        for (OnCallSetListener listener : listeners) {
            listener.onCallSet(key, value);
        }
    }

    /**
     * JSON text as a JSONObject or JSONArray; text that is not JSON is kept as it is.
     */
    private static Object parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object parsed = JSON.parse(json);
            if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
                return parsed;
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    private static int toInt(Object value, int defValue) {
        if (value == null) {
            return defValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        try {
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Objects and arrays come back as JSON text; a missing value as "".
     */
    private static String toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return JSON.toJSONString(value);
        }
        return String.valueOf(value);
    }
}

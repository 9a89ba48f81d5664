/*
 * Declares only public static final String fields, each set from a string literal, with no methods
 * and no changing state, so nothing here depends on call order. Every value is a compile-time
 * constant, so Java copies it into each class that reads it when that class is compiled. A changed
 * value reaches other code only after those classes are recompiled too. Several field names differ
 * from the text they hold, and two fields hold the same text, so search by value as well as by
 * name before renaming or editing one.
 */
package com.example.tool.tool;

public class Constants {
    /**
     * Each value is kept exactly as written. String comparison is case-sensitive, so "MicSwitch"
     * and "micswitch" would be different keys.
     */
    public final static String MIC_SWITCH_MODEL_NAME = "MicSwitch";
    public final static String SPEAKER_SWITCH_MODEL_NAME = "SpeakerSwitch";
    public final static String IMAGE_FLIP_STATE_MODEL_NAME = "ImageFlipState";
    /**
     * The name speaks of day and night mode, but the value is "NightVisionMode", the same stem as
     * NightVisionModeShowCtrl and NightVisionHide further down.
     */
    public final static String DAY_NIGHT_MODE_MODEL_NAME = "NightVisionMode";
    public final static String STATUS_LIGHT_SWITCH_MODEL_NAME = "StatusLightSwitch";
    public final static String STORAGE_STATUS_MODEL_NAME = "StorageStatus";
    public final static String STORAGE_RECORD_MODE_MODEL_NAME = "StorageRecordMode";
    public final static String STORAGE_TOTAL_CAPACITY_MODEL_NAME = "StorageTotalCapacity";
    public final static String STORAGE_REMAIN_CAPACITY_MODEL_NAME = "StorageRemainCapacity";
    /**
     * The main-stream and sub-stream quality values differ only by the "Sub" prefix. Dropping that
     * prefix in an edit would make the two fields hold the same text.
     */
    public final static String STREAM_VIDEO_QUALITY_MODEL_NAME = "StreamVideoQuality";
    public final static String SUBSTREAM_VIDEO_QUALITY_MODEL_NAME = "SubStreamVideoQuality";
    public final static String SUPPORT_4G = "Support4G";

    public final static String SUPPORT_PTZ_EX = "SupportPtzEx";
    public final static String PTZ_ABILITY_EX = "PtzAbilityEx";

    public final static String DEVICE_TIME =  "DeviceTime";
    public final static String DEVICE_ID =  "DeviceID";
    /**
     * FIRMWARE_VERSION holds "IpcVersion", so searching the code for a value containing "Firmware"
     * will not find this key.
     */
    public final static String FIRMWARE_VERSION =  "IpcVersion";
    public final static String DEVICE_NAME =  "DeviceName";
    public final static String DEVICE_OWNER =  "DeviceOwner";
    public final static String ENCRYPT_SWITCH_MODEL_NAME = "EncryptSwitch";
    public final static String ENCRYPT_TYPE_LIST_MODEL_NAME = "EncryptTypeList";
    public final static String WIRELESS = "Wireless";

    public final static String ALARM_NOTIFY_PLAN_MODEL_NAME = "AlarmNotifyPlan";

    /**
     * SUPPORT_MOTION_DETECT and SupportMotionDetect further down both hold "SupportMotionDetect".
     * They are separate fields, so editing one leaves the other unchanged, and code using the two
     * would then disagree.
     */
    public final static String SUPPORT_MOTION_DETECT = "SupportMotionDetect";
    public final static String MOTION_DETECT_SENSITIVITY_MODEL_NAME = "MotionDetectSensitivity";

    /**
     * The value reads "VoiceDetectionSensitivity", with "Detection", while the motion key above
     * uses "Detect". Copy the exact literal rather than rebuilding it from the field name.
     */
    public final static String VOICE_DETECT_SENSITIVITY_MODEL_NAME = "VoiceDetectionSensitivity";
    public final static String FACE_DETECT_SENSITIVITY = "FaceDetectSensitivity";

    /**
     * From here on, many fields use their value as the field name in mixed case, alongside the
     * upper-case names above. Both styles are plain constants and behave the same.
     */
    public final static String MaxLens = "MaxLens";
    public final static String StreamChnMaxEzoom = "StreamChnMaxEzoom";
    public final static String ExpHighLight = "ExpHighLight";
    public final static String SmartP = "SmartP";

    public static final String Enable = "Enable";
    public static final String DSTSwitch = "DSTSwitch";

    public final static String ALARM_SWITCH_MODEL_NAME = "AlarmSwitch";
    public final static String ALARM_FREQUENCY_LEVEL_MODEL_NAME = "AlarmFrequencyLevel";
    /**
     * ALERT_SWITCH holds "AlarmPromptSwitch", which is distinct from the "AlarmSwitch" held by
     * ALARM_SWITCH_MODEL_NAME just above.
     */
    public final static String ALERT_SWITCH = "AlarmPromptSwitch";
    public final static String INTELLIGENT_TRACKING = "IntelligentTracking";

    /**
     * ICCID1 and ICCID2 are upper-case literals, while ICCID below holds "IccId". A case-sensitive
     * comparison treats these as three different strings.
     */
    public final static String ICCID1 = "ICCID1";
    public final static String ICCID2 = "ICCID2";
    public final static String HideSIMPlans = "HideSIMPlans"; //控制套餐页面是否隐藏
    public final static String IMEI = "IMEI";
    public final static String ICCID = "IccId";
    public final static String Carrier1 = "Carrier1";
    public final static String Carrier2 = "Carrier2";
    public final static String APNConfig = "APNConfig";
    public final static String WlanDhcpConf = "WlanDhcpConf";
    public final static String EthernetDhcpConf = "EthernetDhcpConf";
    public final static String NatWLANSwitch = "NatWLANSwitch";
    public final static String NatETHSwitch = "NatETHSwitch";
    public final static String NatAPSecurityConf = "NatAPSecurityConf";
    public final static String NatAPConfigEx = "NatAPConfigEx";
    public final static String NatAPConfig = "NatAPConfig";
    public final static String WifiConfigIsExist = "WifiConfigIsExist";
    public final static String WifiModelInfo = "WifiModelInfo";
    public final static String AlarmSchedule = "AlarmSchedule";

    public final static String LowPowerStatus = "LowPowerStatus";
    public final static String WakeUpData = "WakeUpData";

    public final static String AOVolumeSize = "AOVolumeSize";
    public final static String VendorID = "VendorID";

    public final static String LowPowerMode = "LowPowerMode";

    public final static String SupportMotionDetect = "SupportMotionDetect";
    public final static String IvpZoomEnable = "IvpZoomEnable";
    public final static String IvpExSwitch = "IvpExSwitch";

    public final static String AlarmLightSwitch = "AlarmLightSwitch";
    public final static String ALARM_MODE_NAME = "AlarmMode";

    /**
     * 低功耗相关字段
     */
    public static final String NETWORK_INFO = "NetworkInfo";
    /**
     * Java documentation tools attach the Javadoc above to NETWORK_INFO alone. Nothing in the code
     * groups the fields that follow under it.
     */
    public static final String ChannelList = "ChannelList";
    public static final String ChannelNumber = "ChannelNumber";
    public static final String AlarmAudioRecord = "AlarmAudioRecord";
    /**
     * The underscored names Cross_Line_Detect and Custom_IPCOSD_Name hold values without
     * underscores: "CrossLineDetect" and "CustomIPCOSDName".
     */
    public static final String Cross_Line_Detect = "CrossLineDetect";
    public static final String RegionDetect = "RegionDetect";
    public static final String Custom_IPCOSD_Name = "CustomIPCOSDName";
    public static final String FakeDualEnable = "FakeDualEnable";
    public static final String LocationAbility = "LocationAbility";
    public static final String NetState = "NetState";
    public static final String PageControlEx = "PageControlEx";
    public static final String IvpAbility = "IvpAbility";
    /**
     * Net4gVersion below spells the g in lower case, unlike Net4GPlans and the other Net4G keys,
     * so match its literal exactly.
     */
    public static final String Net4GPlans = "Net4GPlans";
    public static final String Net4GPlansUrl = "Net4GPlansUrl";
    public static final String PUSH_SWITCH = "PushSwitch";//单次求救开关
    public static final String LowPowerAbility = "LowPowerAbility";  //电池供电能力（AOV)
    public static final String TFStorageIVP = "TFStorageIVP";  //ipv存储
    public static final String LowPowerDeviceStatus = "LowPowerDeviceStatus";
    public static final String LowPowerAppStatus = "LowPowerAppStatus";
    public static final String Net4GMode = "Net4GMode";
    public static final String Net4GEnableSwitch = "Net4GEnableSwitch";
    public static final String LowPowerWorkModeMask  = "LowPowerWorkModeMask";
    public static final String LowPowerWorkMode = "LowPowerWorkMode";
    public static final String Net4GVSIMMode = "Net4GVSIMMode";
    public static final String Net4gVersion = "Net4gVersion";
    public static final String FloodlightSchedule = "FloodlightSchedule";
    public static final String FloodlightScheduleEnable = "FloodlightScheduleEnable";
    public static final String RebootSchedule = "RebootSchedule";
    public static final String IRLightBrightness = "IRLightBrightness";
    public static final String WhiteLightBrightness = "WhiteLightBrightness";
    /**
     * Writing "final static" or "static final" makes no difference. Both forms give the same
     * compile-time constant.
     */
    public final static String NightVisionModeShowCtrl = "NightVisionModeShowCtrl";
    public static final String NightVisionHide = "NightVisionHide";
    public final static String StorageRecordQuality = "StorageRecordQuality";
    public static final String PowerMode = "PowerMode";
    public static final String TandemVuNightVisionHide = "TandemVuNightVisionHide";
    public static final String FloodlightSwitch = "FloodlightSwitch"; //聚光灯开关
    public static final String PTZHide = "PTZHide"; //ptz是否隐藏
    public static final String StrongReminderSwitch = "StrongReminderSwitch"; //告警增强开关
    public static final String PTZLinkageSwitch = "PTZLinkageSwitch";
    public static final String LowPowerSwitch = "LowPowerSwitch";
    public static final String LowPowerWakeUp = "LowPowerWakeUp";
    public static final String TimeRecordEnable = "TimeRecordEnable"; //定时录制开关
    public static final String TimeRecordPlan = "TimeRecordPlan"; //定时录制星期
    public static final String LowPowerAOVMode4GSwitch = "LowPowerAOVMode4GSwitch";  //低功耗AOVMode 4g开关
    public static final String PreviewSwitch= "PreviewSwitch";  //预览开关
    public static final String URL= "URL";  //url信息
    public static final String URLSlave= "URLSlave";  //url信息从
    /**
     * UserMallUrl ends the list. A key added after it is a plain constant like the rest and needs
     * no other entry in this class.
     */
    public final static String UserMallUrl = "UserMallUrl"; //套餐购买url en

}

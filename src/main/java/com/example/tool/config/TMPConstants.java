/*
 * String identifiers of device services, grouped by function: PTZ motion and presets, zoom and
 * focus, SD card records and storage, Wi-Fi and network state, remote keys, reboot and factory
 * reset. Every field is a public static final String literal, so each is a compile-time constant
 * copied into the code that uses it. Two names hold the same value and compare equal.
 */
package com.example.tool.config;

/**
 * @Description : TMP服务标识
 */
public class TMPConstants {
    //WATCH_POS 开始巡航
    public static final String IDENTIFIER_WATCH_POS = "WatchPos";
    //启动PTZ
    public static final String IDENTIFIER_START_PTZ = "StartPTZAction";
    //停止PTZ中
    public static final String IDENTIFIER_STOP_PTZ = "StopPTZAction";
    //获取SD卡录像文件列表
    public static final String IDENTIFIER_QUERY_FILE_LIST = "QueryFileList";
    //删除SD卡录像文件
    public static final String IDENTIFIER_DELETE_FILE = "DeleteFile";
    //查询AP列表
    public static final String IDENTIFIER_QUERY_AP_LIST = "QueryAPList";
    //查询远程录像
    public static final String IDENTIFIER_QUERY_RECORD_LIST = "QueryRecordTimeList";
    //查询SD卡容量
    public static final String QueryTFCard = "QueryTFCard";
    /**
     * Like QueryTFCard above, these four are named exactly after their values; this value differs
     * from IDENTIFIER_START_PTZ_EX's.
     */
    public static final String PTZPointControl = "PTZPointControl";
    /**
     * Differs from IDENTIFIER_ZOOM_ACTION_CONTROL by its leading E, so the two are separate
     * identifiers.
     */
    public static final String EZoomActionControl = "EZoomActionControl";
    /**
     * No other constant here shares this value.
     */
    public static final String QueryPresetMap = "QueryPresetMap";
    /**
     * Same string as IDENTIFIER_PRESET_DELETE_CONTROL; the two constants are equal and
     * interchangeable.
     */
    public static final String PresetDeleteControl = "PresetDeleteControl";

    // 开始云台动作
    public static final String IDENTIFIER_START_PTZ_EX = "PTZActionControl";
    // 点击遥控器上的对准中心按钮
    public static final String IDENTIFIER_PRESET_LOCATION_CONTROL = "PresetLocateControl";
    // 点击遥控器上的添加预置点按钮
    public static final String IDENTIFIER_ADD_CONTROL = "PresetAddControl";
    // 点击遥控器上的删除预置点按钮
    public static final String IDENTIFIER_PRESET_DELETE_CONTROL = "PresetDeleteControl";
    // 放大动作
    public static final String IDENTIFIER_ZOOM_ACTION_CONTROL = "ZoomActionControl";
    // 调焦动作
    public static final String IDENTIFIER_FOCUS_ACTION_CONTROL = "FocusActionControl";
    // 格式化卡
    public static final String IDENTIFIER_FORMAT_STORAGE_MEDIUM = "FormatStorageMedium";
    // 重启
    public static final String IDENTIFIER_REBOOT = "Restart";
    // 获取温度
    public static final String IDENTIFIER_GetCuTemperature = "GetCuTemperature";
    // 获取电量
    public static final String IDENTIFIER_GetBatteryPercentage = "GetBatteryPercentage";
    // 获取网络模式
    public static final String IDENTIFIER_QueryNetModeStatus = "QueryNetModeStatus";
    //设置wifi
    public static final String IDENTIFIER_SET_WIFI = "SetWifi";
    // 获取摇控器wifi状态
    public static final String IDENTIFIER_QUERY_RF_KEY_STATUS = "QueryRFKeyStatus";
    // 获取摇控器信息
    public static final String IDENTIFIER_GET_RF_KEY_LIST = "GetRFKeyList";
    // 添加摇控器
    public static final String IDENTIFIER_ADD_RF_KEY = "AddRFKey";
    // 摇控器动作
    public static final String IDENTIFIER_RF_ACTION_CONTROL = "RFActionControl";
    // 删除摇控器
    public static final String IDENTIFIER_DELETE_RF_KEY = "DeleteRFKey";
    // 查询有录像的日期一个月中的哪几天
    public static final String IDENTIFIER_QUERY_RECORD_DATE_LIST = "QueryRecordDateList";
    //恢复初始化设置
    public static final String IDENTIFIER_DEVICE_DEFAULT = "DeviceDefault";

}

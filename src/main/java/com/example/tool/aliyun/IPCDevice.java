/*
 * Wraps one camera's PanelDevice, built from its iotId, and turns each typed call into the JSON
 * string the panel expects. Property writes send {"iotId", "items": map} and the property read
 * sends an empty items array. Every service call goes through invokeService as {"iotId",
 * "identifier", "args"}, with the method's parameters copied into args under the device's
 * capitalised names. The reply is passed straight to the caller's IPanelCallback without being
 * parsed. The constructor is package-private, and IPCManager.getDevice creates one object per
 * iotId and hands that same object out on later calls.
 */
package com.example.tool.aliyun;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.example.tool.config.TMPConstants;

import java.util.Map;

/**
 * @Description : 单个IPC设备，属性读写与服务调用
 * Every call goes to the device's panel. The callback receives the device reply as a JSON string:
 * {"code":200,"data":{...}} on success, or success false with {"code":..,"localizedMsg":..}.
 */
public class IPCDevice {

    /**
     * Fixed for the life of the object and added to every request.
     */
    private final String iotId;
    private final PanelDevice panelDevice;

    /**
     * The PanelDevice is created once here, so every call on this object goes through the same
     * panel.
     */
    IPCDevice(String iotId) {
        this.iotId = iotId;
        this.panelDevice = new PanelDevice(iotId);
    }

    /**
     * 设置属性，如 {"StreamVideoQuality": 1}
     */
    public void setProperties(Map<String, Object> properties, IPanelCallback callback) {
        JSONObject params = new JSONObject();
        params.put("iotId", iotId);
        // The map goes in as it is, so its keys must be the device's property names and its values
        // must be something fastjson can write.
        params.put("items", properties);
        panelDevice.setProperties(params.toJSONString(), callback);
    }

    /**
     * 获取全部属性，data为 {"属性名": {"value": 值, "time": 毫秒}}
     */
    public void getProperties(IPanelCallback callback) {
        JSONObject params = new JSONObject();
        params.put("iotId", iotId);
        // An empty array, not null or a list of names, is what this read sends when it asks for
        // all properties.
        params.put("items", new JSONArray());
        panelDevice.getProperties(params.toJSONString(), callback);
    }

    /**
     * 重启
     */
    public void reboot(IPanelCallback callback) {
        // Reboot, reset and format take no inputs, but args is still sent, as an empty object.
        invokeService(TMPConstants.IDENTIFIER_REBOOT, new JSONObject(), callback);
    }

    /**
     * 恢复出厂设置
     */
    public void reset(IPanelCallback callback) {
        invokeService(TMPConstants.IDENTIFIER_DEVICE_DEFAULT, new JSONObject(), callback);
    }

    /**
     * 格式化存储卡
     */
    public void formatStorageMedium(IPanelCallback callback) {
        invokeService(TMPConstants.IDENTIFIER_FORMAT_STORAGE_MEDIUM, new JSONObject(), callback);
    }

    /**
     * 查询存储卡，data含 TFCardFormatStatus（0失败 1格式化中 2完成）
     */
    public void queryTFCard(IPanelCallback callback) {
        invokeService(TMPConstants.QueryTFCard, new JSONObject(), callback);
    }

    /**
     * 查询有录像的日期，data为 {"DateList": [{"Date": 当天0点的秒}]}
     */
    public void QueryRecordTimeList(IPanelCallback callback) {
        invokeService(TMPConstants.IDENTIFIER_QUERY_RECORD_DATE_LIST, new JSONObject(), callback);
    }

    /**
     * 查询卡录像，时间为秒；type 0 为全部类型，querySize 0 为不限条数。
     * data为 {"TimeList": [{"BeginTime", "EndTime", "Type"}]}
     */
    public void queryCardRecordList(int beginTime, int endTime, int type, int querySize, IPanelCallback callback) {
        JSONObject args = new JSONObject();
        args.put("BeginTime", beginTime);
        args.put("EndTime", endTime);
        args.put("Type", type);
        args.put("QuerySize", querySize);
        // For example, beginTime 3600, endTime 7200, type 0 and querySize 0 give args
        // {"BeginTime":3600,"EndTime":7200,"Type":0,"QuerySize":0}.
        invokeService(TMPConstants.IDENTIFIER_QUERY_RECORD_LIST, args, callback);
    }

    /**
     * 云台转动一步
     */
    public void startPTZEx(int actionType, int speed, IPanelCallback callback) {
        JSONObject args = new JSONObject();
        args.put("ActionType", actionType);
        args.put("Speed", speed);
        invokeService(TMPConstants.IDENTIFIER_START_PTZ_EX, args, callback);
    }

    /**
     * 转到预置点
     */
    public void changePresetLocation(int presetId, IPanelCallback callback) {
        JSONObject args = new JSONObject();
        args.put("PresetID", presetId);
        invokeService(TMPConstants.IDENTIFIER_PRESET_LOCATION_CONTROL, args, callback);
    }

    /**
     * 把当前位置存为预置点
     */
    public void addPresetLocation(int presetId, IPanelCallback callback) {
        JSONObject args = new JSONObject();
        args.put("PresetID", presetId);
        invokeService(TMPConstants.IDENTIFIER_ADD_CONTROL, args, callback);
    }

    /**
     * 光学变焦，actionType 1 放大 0 缩小；data含 ZoomMax、ZoomIsMax
     */
    public void changeZoom(int actionType, double times, IPanelCallback callback) {
        JSONObject args = new JSONObject();
        args.put("ActionType", actionType);
        // Times is put in as a double, so a fractional step such as 1.5 reaches the device as it
        // is.
        args.put("Times", times);
        invokeService(TMPConstants.IDENTIFIER_ZOOM_ACTION_CONTROL, args, callback);
    }

    /**
     * 电子变焦，actionType 1 放大 0 缩小；data含 ZoomMax、ZoomIsMax（1为最大）、Lens
     */
    public void changeEZoom(int actionType, int channel, int streamType, IPanelCallback callback) {
        JSONObject args = new JSONObject();
        args.put("ActionType", actionType);
        args.put("Channel", channel);
        args.put("StreamType", streamType);
        invokeService(TMPConstants.EZoomActionControl, args, callback);
    }

    /**
     * Every service call ends here: identifier chooses the device function and args carries its
     * input. For example, changePresetLocation(3, cb) sends args {"PresetID":3} under the preset
     * control identifier.
     */
    private void invokeService(String identifier, JSONObject args, IPanelCallback callback) {
        JSONObject params = new JSONObject();
        params.put("iotId", iotId);
        params.put("identifier", identifier);
        params.put("args", args);
        panelDevice.invokeService(params.toJSONString(), callback);
    }
}

package com.example.tool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera bound to the account, as listed by /uc/listBindingByAccount, /subdevices/list and
 * /uc/getShareNoticeList. Lists are parsed with fastjson and stored back as JSON (MMKV, ARouter
 * extras), so every property read from the cloud has a getter and a setter under its JSON key.
 */
public class DeviceModel {
    private String iotId;
    private String productKey;
    private String deviceName;
    private String nickName;
    /**
     * 1 online, 3 offline; a share record uses -1 for "not yet accepted".
     */
    private int status;
    /**
     * 1 when the account owns the device, 0 when it was shared to it.
     */
    private int owned;
    /**
     * For example "NET_WIFI", "NET_CELLULAR" or "NET_OTHER".
     */
    private String netType;
    /**
     * "GATEWAY" for a multi-camera recorder, otherwise "DEVICE".
     */
    private String nodeType;
    /**
     * Share records: 1 when this account is the receiver.
     */
    private int isReceiver;
    /**
     * Share records: the id to accept or refuse.
     */
    private String recordId;
    /**
     * Local only: the user pinned the device to the front of the list.
     */
    private boolean like;
    /**
     * Local only: iotId of the gateway a child camera was listed under.
     */
    private String nvrIot;
    /**
     * Local only: the live stream quality last set, 0 to 3.
     */
    private int videoQuality;
    /**
     * Message records of /message/center/record/query: the text of the message.
     */
    private String body;
    /**
     * Message records: when the message was made, epoch milliseconds.
     */
    private long gmtCreate;
    /**
     * Whether this channel's PTZ linkage tracking is on, as AlarmSettingActivity marks it.
     */
    private boolean checked;

    /**
     * The cameras of a gateway, in channel order; empty for a plain camera.
     */
    public List<DeviceModel> childDevices = new ArrayList<>();

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The name shown for the device: its nickname, or its deviceName while it has none.
     */
    public String getName() {
        if (nickName == null || nickName.isEmpty()) {
            return deviceName;
        }
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public int getIsReceiver() {
        return isReceiver;
    }

    public void setIsReceiver(int isReceiver) {
        this.isReceiver = isReceiver;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setNvrIot(String nvrIot) {
        this.nvrIot = nvrIot;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public List<DeviceModel> getChildDevices() {
        return childDevices;
    }

    public void setChildDevices(List<DeviceModel> childDevices) {
        this.childDevices = childDevices;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

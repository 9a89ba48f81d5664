/*
 * Persists device data in the default MMKV store as JSON strings or ints, with the full device
 * list also mirrored in AppConfig.userDevices. Per-device entries use the key prefix plus an
 * underscore and the device id. Every method is static synchronized, so calls through this class
 * are serialised on the class lock.
 */
package com.example.tool.tool;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.tool.config.AppConfig;
import com.example.tool.model.DeviceModel;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class MMKVUtils {

    private final static String USER_DEVICE="user_device";
    private final static String DEVICE_PREVIEW="device_preview";
    private final static String DEVICE_TIME="device_time";
    private final static String CHILD_DEVICE="child_devices";
    private final static String LIKE_DEVICE="like_device";

    /**
     * Fetched once when the class is first loaded and shared by all methods.
     */
    private static MMKV kv=MMKV.defaultMMKV();

    public synchronized static List<DeviceModel> getUserDevice(){
        // A non-empty cached list wins; a null or empty cache falls back to parsing the stored
        // JSON, which is returned without refilling the cache.
        if(AppConfig.userDevices!=null&&AppConfig.userDevices.size()!=0){

        }
        else{
            List<DeviceModel> lst=JSON.parseArray(kv.decodeString(USER_DEVICE),DeviceModel.class);
            Log.e("全部设备",kv.decodeString(USER_DEVICE)+"");
            return lst;
        }
        return AppConfig.userDevices;
    }

    public synchronized static void setUserDevice(List<DeviceModel> lst){
        Log.e("全部设备","设置");
        // Cache and storage are written together so the next getUserDevice sees the same list
        // either way.
        AppConfig.userDevices=lst;
        kv.encode(USER_DEVICE, JSONObject.toJSONString(lst));
    }

    public synchronized static String getDevicePreview(String deviceid){
        Log.e("预览图获取",deviceid+"  "+kv.decodeString(DEVICE_PREVIEW+"_"+deviceid));
        // For device id abc the key is device_preview_abc.
        return kv.decodeString(DEVICE_PREVIEW+"_"+deviceid);
    }

    public synchronized static void setDevicePreview(String deviceid,String url){
        Log.e("预览图保存",deviceid+"  "+url);
        kv.encode(DEVICE_PREVIEW+"_"+deviceid,url);
    }

    public synchronized static int getDeviceTime(String deviceid){
        // A device with no stored time yields MMKV's default int, 0.
        return kv.decodeInt(DEVICE_TIME+"_"+deviceid);
    }

    public synchronized static void setDeviceTime(String deviceid,int time){
        kv.encode(DEVICE_TIME+"_"+deviceid,time);
    }

    public synchronized static List<DeviceModel> getChildDevices(String deviceid){
        return JSON.parseArray(kv.decodeString(CHILD_DEVICE+"_"+deviceid), DeviceModel.class);
    }

    public synchronized static  void setChildDevices(String deviceid,List<DeviceModel> list){
        kv.encode(CHILD_DEVICE+"_"+deviceid,JSONObject.toJSONString(list));
    }

    public synchronized static List<String> getLikeDevice(){
        return JSON.parseArray(kv.decodeString(LIKE_DEVICE),String.class);
    }

    public synchronized static void setLikeDevice(List<String> list){
        kv.encode(LIKE_DEVICE,JSONObject.toJSONString(list));
    }
}

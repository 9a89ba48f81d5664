/*
 * Process-wide settings kept as static fields, most of them mutable, so any code that reads or
 * assigns them shares one copy; PTZ_CONTROL_TIME is the only final field.
 */
package com.example.tool.config;

import com.example.tool.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : app固定参数定义
 */
public class AppConfig {

    //翻译中使用，本地化时使用
    public static boolean isChina = true;
    public static boolean Horizontal_Slide = true;
    public static boolean Vertical_Slide = true;
    //记录选中的摄像机，选中的摄像机信息
    public static DeviceModel nowDevice = null;
    public static long time = 0;
    public static int ClickInterval = 1000;
    /**
     * Being final with a literal value, it is a compile-time constant inlined into callers.
     */
    public static final int PTZ_CONTROL_TIME = 100;
    public static int MAIN_FRAGMENT = 0;
    public static int HOME_FRAGMENT = 0;
    public static int MODEL_0 = 0;
    public static int MODEL_1 = 1;
    /**
     * Copies MODEL_0's value (0) once at class initialisation; later changes to MODEL_0 do not
     * change it.
     */
    public static int DEVICES_MODEL = MODEL_0;

    public static List<DeviceModel> userDevices = new ArrayList<>();

    public static int Position = 0;

    //推送时间间隔
    public static int PushInterval = 60;
    //广告ID
    public static String AD_APP_ID = "AD_APP_ID_PLACEHOLDER";

    //超时登出
    public static long INACTIVITY_DELAY = 5 * 60 * 1000;

    public static String Agreement = "www.vendor.example/agreement/index.html";
    public static String Privacy = "www.vendor.example/privacy/index.html";
}

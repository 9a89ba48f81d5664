package com.example.tool.config;

/**
 * @Description : 接口地址配置
 */
public class APIConstants {

    //获取录像列表
    public static final String API_PATH_VIDEO_LIST_QUERY = "/vision/customer/storage/device/record/query";
    //获取按月份视频列表
    public static final String API_PATH_VIDEO_MONTH_QUERY = "/vision/customer/storage/device/monthrecord/query";
    //获取事件录像列表
    public static final String API_PATH_EVENT_LIST_QUERY = "/vision/customer/storage/device/event/query";
    //截图后上传图片
    public static final String API_PATH_CAPTURE = "/vision/customer/storage/picture/capture";


    //新增时间模版
    public static final String API_PATH_TIME_TEMPLATE_SET = "/vision/customer/template/set";
    //删除时间模版
    public static final String API_PATH_TIME_TEMPLATE_DELETE = "/vision/customer/template/delete";
    //获取时间模版
    public static final String API_PATH_TIME_TEMPLATE_GET = "/vision/customer/template/get";
    //更新时间模版
    public static final String API_PATH_TIME_TEMPLATE_UPDATE = "/vision/customer/template/update";
    //查询时间模版
    public static final String API_PATH_TIME_TEMPLATE_QUERY = "/vision/customer/template/query";

    //录像计划设置同步
    public static final String API_PATH_RECORD_PLAN_SET = "/vision/customer/eventrecord/plan/set";
    //录像计划修改同步
    public static final String API_PATH_RECORD_PLAN_UPDATE = "/vision/customer/eventrecord/plan/update";
    //获取录像计划
    public static final String API_PATH_RECORD_PLAN_GET = "/vision/customer/eventrecord/plan/get";
    //查询录像计划
    public static final String API_PATH_RECORD_PLAN_QUERY = "/vision/customer/eventrecord/plan/query";
    //删除录像计划
    public static final String API_PATH_RECORD_PLAN_DELETE = "/vision/customer/eventrecord/plan/delete";

    //为设备添加录像计划信息
    public static final String API_PATH_DEV_PLAN_ADD = "/vision/customer/eventrecord/plan/device/add";
    //获取设备录像计划信息
    public static final String API_PATH_DEV_PLAN_GET = "/vision/customer/eventrecord/plan/info/getbydev";
    //为设备删除录像计划信息
    public static final String API_PATH_DEV_PLAN_DELETE = "/vision/customer/eventrecord/plan/device/delete";
    //为设备更新录像计划信息
    public static final String API_PATH_DEV_PLAN_UPDATE = "/vision/customer/eventrecord/plan/device/update";

    //查询设备抓拍端文件接口
    public static final String API_PATH_PICTURE_QUERY_FILE_LIST = "/vision/customer/picture/device/query";
    //上报设备端要删除的文件
    public static final String API_PATH_PICTURE_DELETE_FILE = "/vision/customer/picture/device/delete";
    //根据ID查询单个设备端截图接口
    public static final String API_PATH_PICTURE_GET_BY_ID = "/vision/customer/picture/device/get";
    //按批删除设备端上传的图片
    public static final String API_PATH_PICTURE_DELETE_FILE_BATCH = "/vision/customer/pic/dev/delete/batch";

}

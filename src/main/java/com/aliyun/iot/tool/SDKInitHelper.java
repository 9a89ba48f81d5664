/*
 * Starts the third-party SDKs the app needs after the privacy agreement. init runs preInit, onInit
 * and postInit in that order and then starts crash reporting. preInit stores the Google and
 * Facebook sign-in IDs before the IoT SDK starts. onInit builds the IoT configuration and starts
 * the SDK, and postInit then customizes the account screens that the SDK's login adapter uses.
 * initAD and onInitDefault are alternative setups that init does not call.
 */
package com.aliyun.iot.tool;

import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIConfigs;
import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.oa.OALoginAdapter;
import com.aliyun.iot.ui.CountrySelectActivity;
import com.aliyun.iot.ui.LoginActivity;
import com.example.tool.R;
import com.example.tool.config.AppConfig;
import com.example.tool.tool.LogUtil;
import com.facebook.FacebookSdk;
import com.tencent.bugly.crashreport.CrashReport;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSPrivacyConfig;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public class SDKInitHelper {
    private static final String TAG = "SDKInitHelper";

    public static void init(AApplication app) {
        // A null application skips all setup, including crash reporting.
        if (app == null) {
            return;
        }

        preInit(app);
        // 在同意隐私协议后再调用初始化
        onInit(app);

        postInit(app);

        //BUGLY
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Registers the ad SDK with the app ID from AppConfig; the privacy override returns the
     * default answer, and both callbacks only log.
     */
    private static void initAD(AApplication app) {
        //AMPS 广告
        AMPSSDK.init(app, new AMPSInitConfig.Builder()
                .setAppId(AppConfig.AD_APP_ID)
                .setAppName("米拉星")
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig(){
                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }})
                .build(), new IAMPSInitCallback() {
                    @Override
                    public void successCallback() {
                        LogUtil.i("AMPS_LOG_TAG", "initAMPSSDK successCallback");
                    }

                    @Override
                    public void failCallback(AMPSError ampsError) {
                        LogUtil.i("AMPS_LOG_TAG", "initAMPSSDK failCallback ampsError : " + ampsError.toString());
                    }
                });
    }

    private static void preInit(AApplication app) {
        // Both IDs come from string resources, so they must be present in every build flavor.
        ConfigManager.getInstance().setGoogleClientId(app.getString(R.string.server_client_id));

        String facebookAppId = app.getString(R.string.facebook_app_id);
        FacebookSdk.setApplicationId(facebookAppId);
        ConfigManager.getInstance().setFacebookId(facebookAppId);
    }

    /**
     * Starts IoTSmart without an InitConfig after pointing the API environment at "pre" and the
     * bone environment at "test".
     */
    private static void onInitDefault(AApplication app) {
        GlobalConfig.getInstance().setApiEnv("pre");
        GlobalConfig.getInstance().setBoneEnv("test");
        IoTSmart.init(app);
    }

    private static void onInit(AApplication app) {
        IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig();
        // 初始化您创建的应用的regionId、环境、AppKeyConfig、PushConfig信息
        initConfig.setRegionType(0)   //设置区域类型
                .setProductEnv("production")    //设置待绑定设备的状态为发布状态
                .setDebug(true);    //开启Debuggable
        // The key and secret here go to the SDK, while CustomSecurityImp signs requests with its
        // own values.
        IoTSmart.AppKeyConfig appKeyConfig = new IoTSmart.AppKeyConfig();
        appKeyConfig.appKey = "YOUR_APP_KEY";
        appKeyConfig.appSecret = "YOUR_APP_SECRET";
        initConfig.setAppKeyConfig(appKeyConfig);

        initConfig.setCustomSecurity(new CustomSecurityImp());
        //设置推送配置
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        pushConfig.fcmApplicationId = "fcmid";
        pushConfig.fcmSendId = "fcmsendid";
        pushConfig.xiaomiAppId = "YOUR_XIAOMI_APP_ID";
        pushConfig.xiaomiAppkey = "YOUR_XIAOMI_APP_KEY";
        pushConfig.oppoAppKey = "YOUR_OPPO_APP_KEY";
        pushConfig.oppoAppSecret = "YOUR_OPPO_APP_SECRET";
        initConfig.setPushConfig(pushConfig);

        //设置产品范围为已发布
        IoTSmart.setProductScope("product_scope_published");

        IoTSmart.init(app, initConfig);
        // Applied after init, this turns the local-search IP address option off.
        TmpSdk.setTmpAbilityConfigMap("KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS", "false");
    }

    private static void postInit(AApplication app) {
        //设置默认的登录页签
        OALoginAdapter loginAdapter = (OALoginAdapter) LoginBusiness.getLoginAdapter();
        if (null != loginAdapter) {
            //设置自定义的登录页签
            loginAdapter.setDefaultLoginClass(LoginActivity.class);
        }

        // 支持境外手机号，并设置国家选择页
        OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers = true;
        OpenAccountUIConfigs.AccountPasswordLoginFlow.mobileCountrySelectorActvityClazz = CountrySelectActivity.class;

        OpenAccountUIConfigs.ChangeMobileFlow.supportForeignMobileNumbers = true;
        OpenAccountUIConfigs.ChangeMobileFlow.mobileCountrySelectorActvityClazz = CountrySelectActivity.class;

        OpenAccountUIConfigs.MobileRegisterFlow.supportForeignMobileNumbers = true;
        OpenAccountUIConfigs.MobileRegisterFlow.mobileCountrySelectorActvityClazz = CountrySelectActivity.class;

        OpenAccountUIConfigs.MobileResetPasswordLoginFlow.supportForeignMobileNumbers = true;
        OpenAccountUIConfigs.MobileResetPasswordLoginFlow.mobileCountrySelectorActvityClazz = CountrySelectActivity.class;

        OpenAccountUIConfigs.OneStepMobileRegisterFlow.supportForeignMobileNumbers = true;
        OpenAccountUIConfigs.OneStepMobileRegisterFlow.mobileCountrySelectorActvityClazz = CountrySelectActivity.class;
    }

}

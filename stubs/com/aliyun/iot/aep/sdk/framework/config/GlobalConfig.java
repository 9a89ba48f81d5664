// Stand-in for the IoT SDK framework: the global environment settings.
package com.aliyun.iot.aep.sdk.framework.config;

public class GlobalConfig {

    /** The security image this stand-in ships: the app key is registered under it by IoTSmart.init. */
    private static final String DEFAULT_AUTH_CODE = "product_china";

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private String apiEnv = "release";
    private String boneEnv = "release";
    private String authCode = DEFAULT_AUTH_CODE;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public void setApiEnv(String apiEnv) {
        this.apiEnv = apiEnv;
    }

    public void setBoneEnv(String boneEnv) {
        this.boneEnv = boneEnv;
    }

    public String getAuthCode() {
        return authCode;
    }
}

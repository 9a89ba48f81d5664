// Stand-in for the IoT Smart SDK entry point: keeps the init configuration, region, country and language in memory.
package com.aliyun.iot.aep.sdk;

import android.app.Application;

import com.aliyun.alink.linksdk.securesigner.ISecuritySource;
import com.aliyun.iot.aep.sdk.apiclient.adapter.APIGatewayHttpAdapterImpl;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import example.sms.SmsApiStandIn;

public class IoTSmart {

    private static InitConfig sInitConfig;
    private static String sProductScope;
    private static Country sCountry;
    /** ISO codes of the countries served by the Europe region. */
    private static final List<String> EUROPE = Arrays.asList("GBR", "DEU", "FRA", "RUS");

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }

    public static class PushConfig {
        public String fcmApplicationId;
        public String fcmSendId;
        public String xiaomiAppId;
        public String xiaomiAppkey;
        public String oppoAppKey;
        public String oppoAppSecret;
    }

    public static class InitConfig {
        private int regionType;
        private String productEnv;
        private boolean debug;
        private AppKeyConfig appKeyConfig;
        private ISecuritySource customSecurity;
        private PushConfig pushConfig;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setProductEnv(String productEnv) {
            this.productEnv = productEnv;
            return this;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitConfig setAppKeyConfig(AppKeyConfig appKeyConfig) {
            this.appKeyConfig = appKeyConfig;
            return this;
        }

        public InitConfig setCustomSecurity(ISecuritySource customSecurity) {
            this.customSecurity = customSecurity;
            return this;
        }

        public InitConfig setPushConfig(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }
    }

    public static class Country {
        public String code;
        public String areaName;
        public String domainAbbreviation;
        public String isoCode;
        public String pinyin;
    }

    public interface ICountrySelectCallBack {
        void onCountrySelect(Country country);
    }

    public interface ICountrySetCallBack {
        /**
         * @param countryChanged true when another country was already set, so the app must restart
         */
        void onCountrySet(boolean countryChanged);
    }

    public static void init(Application application) {
        init(application, new InitConfig());
    }

    public static synchronized void init(Application application, InitConfig config) {
        if (application == null || config == null) {
            return;
        }
        sInitConfig = config;
        String appKey = null;
        if (config.appKeyConfig != null) {
            appKey = config.appKeyConfig.appKey;
        }
        if (appKey == null && config.customSecurity != null) {
            appKey = config.customSecurity.getAppKey();
        }
        APIGatewayHttpAdapterImpl.registerAppKey(GlobalConfig.getInstance().getAuthCode(), appKey);
        // the SIM-card billing API that the app asks beside the SDK serves from here
        SmsApiStandIn.start();
    }

    public static synchronized void setProductScope(String productScope) {
        sProductScope = productScope;
    }

    /**
     * Stores the country. The callback says whether a different country had been set before.
     */
    public static void setCountry(Country country, ICountrySetCallBack callBack) {
        boolean changed;
        synchronized (IoTSmart.class) {
            changed = sCountry != null && country != null
                    && !String.valueOf(sCountry.isoCode).equals(String.valueOf(country.isoCode));
            if (country != null) {
                sCountry = country;
            }
        }
        if (callBack != null) {
            callBack.onCountrySet(changed);
        }
    }

    /**
     * The region of the chosen country as its short id: 0 mainland China, 3 United States, 4 Europe,
     * 1 elsewhere; before a choice the init configuration's region ("0" before init).
     */
    public static synchronized String getShortRegionId() {
        if (sCountry != null) {
            return "CHN".equals(sCountry.isoCode) ? "0" : "USA".equals(sCountry.isoCode) ? "3"
                    : EUROPE.contains(sCountry.isoCode) ? "4" : "1";
        }
        return String.valueOf(sInitConfig == null ? 0 : sInitConfig.regionType);
    }

    /**
     * The language of the SDK screens as a tag such as zh-CN, from the phone's locale.
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}

// Stand-in for the OpenAccount SDK: its configuration, kept in memory.
package com.alibaba.sdk.android.openaccount;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private String bundleName;
    private String googleClientId;
    private String facebookId;
    private String languageCode;
    private boolean supportOfflineLogin;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Whether the sign-in button skips the network check (off unless configured).
     */
    public boolean isSupportOfflineLogin() {
        return supportOfflineLogin;
    }
}

// Stand-in for the AdScope AMPS ad SDK: its init configuration.
package xyz.adscope.amps.init;

import xyz.adscope.amps.config.AMPSPrivacyConfig;

public class AMPSInitConfig {

    private final String appId;
    private final String appName;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.privacyConfig = builder.privacyConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private AMPSPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}

// Stand-in for the AdScope AMPS ad SDK: what the ad SDK may read on the phone.
package xyz.adscope.amps.config;

public class AMPSPrivacyConfig {

    public boolean isCanUsePhoneState() {
        return false;
    }
}

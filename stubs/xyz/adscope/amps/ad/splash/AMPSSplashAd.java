// Stand-in for the AdScope AMPS ad SDK: a splash ad (no ad server is reachable, so loading fails).
package xyz.adscope.amps.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {

    private AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Activity activity, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAmpsAdFailed(new AMPSError("-1", "无可用广告"));
        }
    }

    public void show(ViewGroup container) {
        // Nothing was loaded, so there is nothing to show.
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for the IoT SDK credential manager: keeps the listener for IoT token invalidation and tells it when the cloud refuses the session.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

public class IoTCredentialManageImpl {

    private static IoTCredentialManageImpl sInstance;

    private IoTTokenInvalidListener tokenInvalidListener;

    private IoTCredentialManageImpl() {
    }

    public static synchronized IoTCredentialManageImpl getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new IoTCredentialManageImpl();
        }
        return sInstance;
    }

    public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        this.tokenInvalidListener = listener;
    }

    /**
     * Wiring of this stand-in, called by the cloud stand-in when it refuses the session's token.
     */
    public void onTokenRefused() {
        if (tokenInvalidListener != null) {
            tokenInvalidListener.onIoTTokenInvalid();
        }
    }
}

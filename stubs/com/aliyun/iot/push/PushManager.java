// Stand-in for the IoT push SDK: binds the signed-in user to this phone's push channel, in memory.
package com.aliyun.iot.push;

import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** openId of the user whose messages are pushed to this phone; null when none is bound. */
    private String boundUser;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void bindUser() {
        UserInfo userInfo = LoginBusiness.getUserInfo();
        boundUser = userInfo == null ? null : userInfo.openId;
    }

    public synchronized void unbindUser() {
        boundUser = null;
    }
}

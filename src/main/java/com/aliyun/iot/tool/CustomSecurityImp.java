/*
 * Signs request strings for the IoT SDK with MD5 or an HMAC keyed by the app secret, returning
 * lowercase text, and supplies the app key.
 */
package com.aliyun.iot.tool;

import com.aliyun.alink.linksdk.securesigner.ISecuritySource;
import com.aliyun.alink.linksdk.securesigner.util.Utils;

public class CustomSecurityImp implements ISecuritySource {
    @Override
    public String sign(String encode, String signMethod) {
        if ("MD5".equals(signMethod)) {
            return Utils.getMD5String(encode).toLowerCase();
        } else if ("HmacSHA256".equals(signMethod)) {
            return Utils.hmacSha256("YOUR_APP_SECRET".getBytes(), encode.getBytes()).toLowerCase();
        } else {
            // Any other method name, including null, falls through to HMAC-SHA1.
            return Utils.hmacSha1("YOUR_APP_SECRET", encode).toLowerCase();
        }

    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

}

// Stand-in for the IoT SDK OpenAccount language helper: keeps the language of the account screens.
package com.aliyun.iot.aep.oa;

import java.util.Locale;

public class OALanguageHelper {

    private static Locale languageCode = Locale.getDefault();

    public static void setLanguageCode(Locale locale) {
        if (locale != null) {
            languageCode = locale;
        }
    }
}

package com.example.tool.tool;

import android.content.Context;
import android.content.res.Configuration;

import com.aliyun.iot.aep.oa.OALanguageHelper;

import java.util.Locale;

/**
 * Language for the account (OpenAccount) screens.
 */
public class OALanguageUtils {

    /**
     * Wraps context in the phone language when the app offers it, otherwise in en-US, matched
     * against R.array.languages by LanguageUtil.getRealLanguage. The account module is told the
     * same locale.
     */
    public static Context attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale phoneLocale = configuration.getLocales().get(0);
        String tag = phoneLocale.getLanguage() + "-" + phoneLocale.getCountry();
        Locale locale = Locale.forLanguageTag(LanguageUtil.getRealLanguage(context, tag));
        OALanguageHelper.setLanguageCode(locale);
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

/*
 * Maps the app's language setting onto the language codes of the account SDK. getRealLanguage
 * normalises a requested tag against the languages resource array. attachBaseContext applies the
 * IoTSmart language and the locale stored by setLocale to ConfigManager and OALanguageHelper, then
 * returns the same context unchanged, so setLocale must run first.
 */
package com.example.tool.tool;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.aliyun.iot.aep.oa.OALanguageHelper;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.example.tool.R;

import java.util.Locale;

public class LanguageUtil {

    public static String getRealLanguage(Context context, String language) {
        String[] languages = context.getResources().getStringArray(R.array.languages);
        for (String str : languages) {
            // Matching ignores case but returns the array's own spelling; anything not listed,
            // including null, falls back to en-US.
            if (str.equalsIgnoreCase(language)) {
                return str;
            }
        }
        return "en-US";
    }

    public static Context attachBaseContext(Context context) {
        setLanguage(context);
        return context;
    }

    /**
     * Shared across calls and read by setLanguage, so it must be set through setLocale beforehand.
     */
    private static Locale locale;

    private static void setLanguage(Context context) {
        String languageName = IoTSmart.getLanguage();
        Log.d("applog", "setLanguage: " + languageName);
        // Only the exact tag zh-CN selects Chinese here; every other language, such as fr-FR, maps
        // to en_US.
        if (languageName.equals("zh-CN")) {
            ConfigManager.getInstance().setLanguageCode("zh_CN");
        } else {
            ConfigManager.getInstance().setLanguageCode("en_US");
        }

        // Branches are tested in order and the first substring match wins; a language matching
        // none of them falls back to Locale.US.
        if (locale.getLanguage().contains("zh")) {
            OALanguageHelper.setLanguageCode(Locale.SIMPLIFIED_CHINESE);
        } else if (locale.getLanguage().contains("en")) {
            OALanguageHelper.setLanguageCode(Locale.US);
        } else if (locale.getLanguage().contains("fr")) {
            OALanguageHelper.setLanguageCode(Locale.FRANCE);
        } else if (locale.getLanguage().contains("de")) {
            OALanguageHelper.setLanguageCode(Locale.GERMANY);
        } else if (locale.getLanguage().contains("ja")) {
            OALanguageHelper.setLanguageCode(Locale.JAPAN);
        } else if (locale.getLanguage().contains("ko")) {
            OALanguageHelper.setLanguageCode(Locale.KOREA);
        } else if (locale.getLanguage().contains("es")) {
            OALanguageHelper.setLanguageCode(new Locale("es", "ES"));
        } else if (locale.getLanguage().contains("ru")) {
            OALanguageHelper.setLanguageCode(new Locale("ru", "RU"));
        } else {

            OALanguageHelper.setLanguageCode(Locale.US);

        }

    }

    public static void setLocale(Locale locale) {
        LanguageUtil.locale = locale;
    }

}

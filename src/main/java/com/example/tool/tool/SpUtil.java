package com.example.tool.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key-value storage in one private SharedPreferences file.
 */
public class SpUtil {

    private static final String FILE_NAME = "sp_util";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when nothing is stored under key.
     */
    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * Replaces the value under key. The write is applied in memory at once and saved to disk in
     * the background, so a getString right after sees the new value.
     */
    public static void putValue(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}

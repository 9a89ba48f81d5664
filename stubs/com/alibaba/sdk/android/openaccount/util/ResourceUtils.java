// Stand-in for the OpenAccount SDK utilities: app resources looked up by name.
package com.alibaba.sdk.android.openaccount.util;

import android.content.Context;

public class ResourceUtils {

    /**
     * The id of the view named name; 0 when the app has no such id.
     */
    public static int getRId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * The string resource named name (Resources.NotFoundException when the app has none).
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}

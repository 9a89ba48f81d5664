package com.example.tool.tool;

import android.content.Context;
import android.util.TypedValue;

/**
 * 像素转换工具
 */
public class PixelUtil {

    /**
     * dp 转 px. TypedValue applies the display density, and the result is rounded, so 300dp on a
     * 2.0 density screen gives 600.
     */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}

package com.example.tool.tool;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.example.tool.R;

/**
 * <p>Description : 复制的工具类 .<p>
 */

public class CopyUtil {

    /**
     * Replaces the clipboard contents with text. The success toast follows on every call, because
     * setText reports no result.
     */
    public static void Copy(Context context, String text) {
        ((ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(text);
        Toast.makeText(context, context.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }
}

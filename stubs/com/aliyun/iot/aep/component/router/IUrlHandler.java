// Stand-in for the IoT SDK router: a handler that opens the pages registered for a URL.
package com.aliyun.iot.aep.component.router;

import android.content.Context;
import android.os.Bundle;

public interface IUrlHandler {
    void onUrlHandle(Context context, String url, Bundle bundle, boolean startActForResult, int reqCode);
}

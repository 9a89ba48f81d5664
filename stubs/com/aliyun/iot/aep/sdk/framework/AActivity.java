// Stand-in for the IoT SDK framework: the base activity of the app's screens.
package com.aliyun.iot.aep.sdk.framework;

import androidx.appcompat.app.AppCompatActivity;

public class AActivity extends AppCompatActivity {
}

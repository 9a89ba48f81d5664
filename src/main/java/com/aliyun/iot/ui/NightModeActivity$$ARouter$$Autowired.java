/*
 * Fills the deviceModel field of a NightModeActivity by looking up ARouter's SerializationService,
 * reading the activity intent's "deviceModel" string extra and parsing it into a DeviceModel.
 * Without that service it only logs an error and leaves the field unchanged.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class NightModeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The lookup runs on every inject call, so the field holds the service found most
        // recently.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NightModeActivity substitute = (NightModeActivity)target;
        if (null != serializationService) {
            substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'NightModeActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}

/*
 * Fills the deviceModel field of a DeviceInfoActivity from the intent that started it. inject asks
 * ARouter for its SerializationService and parses the "deviceModel" string extra into a
 * DeviceModel. With no such service registered, the field is left untouched and only an error is
 * logged.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class DeviceInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceInfoActivity substitute = (DeviceInfoActivity)target;
    if (null != serializationService) {
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'DeviceInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

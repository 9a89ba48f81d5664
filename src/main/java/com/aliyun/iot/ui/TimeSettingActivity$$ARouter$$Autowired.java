/*
 * Fills the deviceModel field of a TimeSettingActivity from its launching intent. The
 * "deviceModel" string extra is parsed into a DeviceModel by the SerializationService that ARouter
 * locates. When no such service is found, only an error is logged and the field is left as it was.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class TimeSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TimeSettingActivity substitute = (TimeSettingActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the generic type, so parseObject knows to build
      // a DeviceModel from the string.
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'TimeSettingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

/*
 * Fills SettingActivity's deviceModel field from the launching intent. The deviceModel string
 * extra is parsed into a DeviceModel through the SerializationService that ARouter provides.
 * Without that service the field stays unset and an error is logged.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call, and a null result takes the logging
    // branch.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    if (null != serializationService) {
      substitute.deviceModel = (DeviceModel) serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'SettingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

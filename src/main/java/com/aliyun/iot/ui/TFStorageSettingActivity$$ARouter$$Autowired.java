/*
 * Fills the activity's deviceModel field from its launch intent. inject looks up a
 * SerializationService through ARouter and parses the "deviceModel" string extra into a
 * DeviceModel using a TypeWrapper type. If no such service is available, it only logs an error and
 * leaves the field as it was.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class TFStorageSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TFStorageSettingActivity substitute = (TFStorageSettingActivity)target;
    if (null != serializationService) {
      substitute.deviceModel = (DeviceModel) serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'TFStorageSettingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

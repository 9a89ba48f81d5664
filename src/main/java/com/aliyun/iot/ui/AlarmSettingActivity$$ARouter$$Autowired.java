/*
 * Fills AlarmSettingActivity's deviceModel field from the "deviceModel" string extra of its
 * launching intent, which ARouter's SerializationService parses back into a DeviceModel.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class AlarmSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on each inject call. When no implementation is registered, the
    // field keeps its current value and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmSettingActivity substitute = (AlarmSettingActivity)target;
    if (null != serializationService) {
      substitute.deviceModel = (DeviceModel) serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'AlarmSettingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

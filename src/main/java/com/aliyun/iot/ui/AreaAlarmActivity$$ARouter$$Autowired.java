/*
 * Fills the target AreaAlarmActivity's deviceModel field from its launching Intent. The
 * "deviceModel" extra is read as a string and parsed into a DeviceModel by the
 * SerializationService that ARouter looks up. If no such service is registered, the field is left
 * as it was and an error is logged.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class AreaAlarmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AreaAlarmActivity substitute = (AreaAlarmActivity)target;
    if (null != serializationService) {
        // The anonymous TypeWrapper subclass keeps the generic type, so parseObject knows to build
        // a DeviceModel. If the extra is absent, getStringExtra returns null and that null is
        // passed to parseObject.
        substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'AreaAlarmActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

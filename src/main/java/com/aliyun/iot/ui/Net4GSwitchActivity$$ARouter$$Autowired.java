/*
 * Fills the activity's deviceModel field from the launching intent: inject looks up ARouter's
 * SerializationService, reads the "deviceModel" string extra and parses it into a DeviceModel.
 * When no serialization service is registered, the field stays unset and only an error is logged.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class Net4GSwitchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Net4GSwitchActivity substitute = (Net4GSwitchActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic DeviceModel type at runtime, so the
      // service knows what to deserialize into.
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'Net4GSwitchActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

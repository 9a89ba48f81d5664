/*
 * Fills the deviceModel field of a DiyAlertActivity from the "deviceModel" string extra of its
 * Intent. The text is parsed by the SerializationService that ARouter returns; when ARouter
 * returns none, an error is logged instead and the field is not set.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class DiyAlertActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a DiyAlertActivity fails here with ClassCastException.
    DiyAlertActivity substitute = (DiyAlertActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps DeviceModel as the type to parse into.
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'DiyAlertActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

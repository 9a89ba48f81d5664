/*
 * Fills the deviceModel field of an AlarmModeActivity from the intent that launched it. It looks
 * up ARouter's SerializationService and, if one is registered, parses the intent's "deviceModel"
 * string extra into a DeviceModel. Otherwise it only logs an error and leaves the field unset.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class AlarmModeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmModeActivity substitute = (AlarmModeActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic DeviceModel type, so the service
      // knows which class to parse the JSON into.
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'AlarmModeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

/*
 * Fills CrossLineActivity's deviceModel field by fetching ARouter's SerializationService and
 * deserializing the activity intent's "deviceModel" string extra into a DeviceModel; if no such
 * service is registered, it only logs an error and leaves the field untouched.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CrossLineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, and the result overwrites this field
    // each time.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CrossLineActivity substitute = (CrossLineActivity)target;
    if (null != serializationService) {
      substitute.deviceModel = (com.example.tool.model.DeviceModel) serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<com.example.tool.model.DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'CrossLineActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

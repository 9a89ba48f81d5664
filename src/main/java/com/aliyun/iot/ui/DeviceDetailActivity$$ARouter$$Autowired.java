/*
 * Fills the two DeviceModel fields of a DeviceDetailActivity from the Intent that launched it.
 * Each field is read as a string extra keyed by the field's name, then turned into a DeviceModel
 * by the SerializationService that ARouter looks up. If no such service is found, both fields keep
 * their current values and one error is logged per field.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class DeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call, and the result overwrites the cached
    // field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceDetailActivity substitute = (DeviceDetailActivity)target;
    if (null != serializationService) {
      // The TypeWrapper subclass supplies the full DeviceModel type to parseObject.
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'DeviceDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.deviceModel1 = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel1"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel1' in class 'DeviceDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

/*
 * Fills a ShareUserActivity's deviceModel field from its launching Intent. The "deviceModel"
 * string extra is parsed into a DeviceModel through ARouter's SerializationService, which is
 * looked up on every inject call. When no service is available, the field stays unchanged and an
 * error is logged instead.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class ShareUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareUserActivity substitute = (ShareUserActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the DeviceModel generic type for parseObject.
      substitute.deviceModel = (DeviceModel)serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'ShareUserActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

/*
 * Fills a ShareManageActivity's deviceModel field from its launching Intent. The "deviceModel"
 * string extra is parsed into a DeviceModel through ARouter's SerializationService, which is
 * looked up again on every inject call. When no such service exists, the field is left as it was
 * and only an error is logged.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class ShareManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareManageActivity substitute = (ShareManageActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type DeviceModel, so parseObject
      // knows which class to build from the extra.
      substitute.deviceModel = (DeviceModel)serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'ShareManageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

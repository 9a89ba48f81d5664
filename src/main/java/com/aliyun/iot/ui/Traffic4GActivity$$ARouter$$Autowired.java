/*
 * Fills the two injected fields of a Traffic4GActivity from its launching intent. deviceModel
 * arrives as a string extra, which the SerializationService located through ARouter parses into a
 * DeviceModel; if no service is found, an error is logged and that field is left unset. iccid is a
 * plain string extra and is copied in either case.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

public class Traffic4GActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Traffic4GActivity substitute = (Traffic4GActivity)target;
    if (null != serializationService) {
      // The TypeWrapper subclass keeps the DeviceModel type so parseObject can build that class
      // from the string.
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'Traffic4GActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.iccid = substitute.getIntent().getStringExtra("iccid");
  }
}

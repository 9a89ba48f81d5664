package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;

/**
 * deviceModel arrives as a serialized string extra and is parsed by the registered
 * SerializationService. wifiJsonString is a plain string extra, absent when the screen is opened
 * from the network-info row.
 */
public class WiFiListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WiFiListActivity substitute = (WiFiListActivity)target;
    //deviceModel
    if (null != serializationService) {
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'WiFiListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.wifiJsonString = substitute.getIntent().getStringExtra("wifiJsonString");
  }
}

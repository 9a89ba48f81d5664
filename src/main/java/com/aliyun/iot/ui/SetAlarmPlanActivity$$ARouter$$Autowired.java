package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.AlarmPlanBean;

public class SetAlarmPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // bean arrives as a JSON string extra and needs a SerializationService; isEdit is a plain
    // string and position an int that keeps the field's value when the extra is missing.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetAlarmPlanActivity substitute = (SetAlarmPlanActivity)target;
    if (null != serializationService) {
      substitute.bean = serializationService.parseObject(substitute.getIntent().getStringExtra("bean"), new TypeWrapper<AlarmPlanBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'bean' in class 'SetAlarmPlanActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.isEdit = substitute.getIntent().getStringExtra("isEdit");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

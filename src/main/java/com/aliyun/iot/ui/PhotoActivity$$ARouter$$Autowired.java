/*
 * Copies the intent extras "json", "isFromPicture", "isHttpUrl" and "pos" into the matching public
 * fields of the PhotoActivity passed to inject. The boolean and int reads pass the field's current
 * value as the default, so a missing extra keeps the field initializer, for example pos stays -1;
 * json becomes null.
 */
package com.aliyun.iot.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoActivity substitute = (PhotoActivity)target;
    substitute.json = substitute.getIntent().getStringExtra("json");
    substitute.isFromPicture = substitute.getIntent().getBooleanExtra("isFromPicture", substitute.isFromPicture);
    substitute.isHttpUrl = substitute.getIntent().getBooleanExtra("isHttpUrl", substitute.isHttpUrl);
    substitute.pos = substitute.getIntent().getIntExtra("pos", substitute.pos);
  }
}

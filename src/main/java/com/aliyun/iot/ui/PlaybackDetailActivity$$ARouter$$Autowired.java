/*
 * Fills the routed fields of a PlaybackDetailActivity from the Intent that started it. The device
 * model and the two lists arrive as strings and are parsed into objects by the
 * SerializationService looked up through ARouter. When no such service is found, each of those
 * three fields keeps its value and an error is logged instead. The long and int extras are read
 * directly, and each falls back to the field's current value when the extra is absent, so the
 * activity's initializers act as defaults.
 */
package com.aliyun.iot.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.VideoInfo;
import com.example.tool.view.TimeRulerView;

import java.util.List;

public class PlaybackDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlaybackDetailActivity substitute = (PlaybackDetailActivity)target;
    if (null != serializationService) {
      substitute.deviceModel = serializationService.parseObject(substitute.getIntent().getStringExtra("deviceModel"), new TypeWrapper<DeviceModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceModel' in class 'PlaybackDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser can build a
      // List<VideoInfo> rather than a raw list. The extra key is "VideoInfo", not the field name.
      substitute.videoInfoList = serializationService.parseObject(substitute.getIntent().getStringExtra("VideoInfo"), new TypeWrapper<List<VideoInfo>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'videoInfoList' in class 'PlaybackDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

    if (null != serializationService) {
      substitute.timeParts = serializationService.parseObject(substitute.getIntent().getStringExtra("timeParts"), new TypeWrapper<List<TimeRulerView.TimePart>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'timeParts' in class 'PlaybackDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

    substitute.pauseLong = substitute.getIntent().getLongExtra("pauseLong", substitute.pauseLong);

    substitute.curBeginTime = substitute.getIntent().getIntExtra("curBeginTime", substitute.curBeginTime);

    substitute.curEndTime = substitute.getIntent().getIntExtra("curEndTime", substitute.curEndTime);

    substitute.storageStatus = substitute.getIntent().getIntExtra("storageStatus", substitute.storageStatus);
  }
}

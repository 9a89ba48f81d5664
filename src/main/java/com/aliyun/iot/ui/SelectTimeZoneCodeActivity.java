/*
 * Lists the time zones from Utils.readTimeZoneList and marks the entry whose code equals the
 * "TimeZone" extra, also showing that entry's code and name in the header. Tapping a row returns
 * to the caller, with RESULT_OK, a new TimeZoneCodeModel that holds only the row's code, under
 * "deviceTimeZone". A FINISH event from EventBus closes the screen.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActSelectTimeZoneCodeBinding;
import com.example.tool.adapter.SelectTimeZoneAdapter;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.TimeZoneCodeModel;
import com.example.tool.tool.Utils;
import com.seculink.lite.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/SelectTimeZoneCodeActivity")
public class SelectTimeZoneCodeActivity extends BaseActivity {

    private ActSelectTimeZoneCodeBinding mDataBinding;
    private SelectTimeZoneAdapter mAdapter;
    private List<TimeZoneCodeModel> timeZoneCodeModels;
    private String iotId;
    private String timeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_select_time_zone_code);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        iotId = getIntent().getStringExtra("iotId");
        timeZone = getIntent().getStringExtra("TimeZone");
        timeZoneCodeModels = Utils.readTimeZoneList(this);
        for (TimeZoneCodeModel timeZoneCodeModel : timeZoneCodeModels) {
            // When the extra is missing, timeZone is null and no entry is marked. When several
            // codes match, each is marked and the header keeps the last one.
            if (timeZoneCodeModel.getCode().equals(timeZone)) {
                timeZoneCodeModel.setCheck(true);
                mDataBinding.tvDeviceTimezone.setText(timeZoneCodeModel.getCode() + " " + timeZoneCodeModel.getName());
            }
        }
        mAdapter = new SelectTimeZoneAdapter(this, timeZoneCodeModels);
        mDataBinding.rvTimeZone.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvTimeZone.setAdapter(mAdapter);
    }

    /**
     * mAdapter is created in initView, so this must run after it.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(mAdapterListener);
    }

    private SelectTimeZoneAdapter.OnItemClickListener mAdapterListener = new SelectTimeZoneAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            Intent intent = new Intent();
            // Only the code is copied into the result; name and check state stay unset.
            TimeZoneCodeModel timeZoneCodeModel = new TimeZoneCodeModel();
            timeZoneCodeModel.setCode(timeZoneCodeModels.get(pos).getCode());
            intent.putExtra("deviceTimeZone", timeZoneCodeModel);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

}

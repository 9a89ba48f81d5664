/*
 * Lists camera names passed in the "names" extra and returns the chosen index to the caller. The
 * "pos" extra picks the first highlighted row. Tapping a row or its select button records that
 * position and closes the screen. finish is overridden so every call to it, including the one from
 * a FINISH event, returns RESULT_OK with the current pos, and closing without a choice reports the
 * starting position.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActChooseCameraBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tool.adapter.CameraDeviceInfoAdapter;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.seculink.lite.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/ChooseCameraActivity")
public class ChooseCameraActivity extends BaseActivity {
    private ActChooseCameraBinding mDataBinding;

    private CameraDeviceInfoAdapter cameraDeviceInfoAdapter;

    private List<String> names;

    /**
     * The selected index. It starts from the "pos" extra and is updated on each tap.
     */
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_choose_camera);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK, so callers read "pos" rather than checking for
        // cancellation.
        Intent intent = new Intent();
        intent.putExtra("pos", pos);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) return;
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        mDataBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        cameraDeviceInfoAdapter = new CameraDeviceInfoAdapter(com.example.tool.R.layout.item_choose_camera);
        cameraDeviceInfoAdapter.bindToRecyclerView(mDataBinding.recyclerview);
        cameraDeviceInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the bt_select child view selects; other clickable children in the row are
                // ignored.
                if (view.getId() == R.id.bt_select) {
                    pos = position;
                    cameraDeviceInfoAdapter.setPos(position);
                    finish();
                }
            }
        });
        cameraDeviceInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                cameraDeviceInfoAdapter.setPos(position);
                finish();
            }
        });

        // The list comes straight from the extra and is null if the caller did not supply it.
        names = getIntent().getStringArrayListExtra("names");

        pos = getIntent().getIntExtra("pos", 0);

        cameraDeviceInfoAdapter.replaceData(names);

        // Highlights the row given by the starting pos, which defaults to 0 when the extra is
        // missing.
        cameraDeviceInfoAdapter.setPos(pos);

    }

    private void initListener() {
    }
}

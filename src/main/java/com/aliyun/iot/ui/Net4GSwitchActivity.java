/*
 * Shows a device's 4G SIM cards and lets the user open each card's traffic page, switch the active
 * card and reach customer support. onCreate binds the layout and registers with EventBus. onResume
 * and the refresh button call setData on the first child device, or on the device itself when it
 * has none. setData reads cached ICCIDs, carriers and the card mode from SharePreferenceManager
 * and starts one HTTP status query per present card. Picking a card in the dialog sends the
 * Net4GMode property through IPCManager. On success the mode is cached and the rows are updated,
 * and after five seconds a FINISH event closes this screen and any other subscriber.
 */
package com.aliyun.iot.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActNet4gSwitchBinding;
import com.bumptech.glide.Glide;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.FileUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/Net4GSwitchActivity")
public class Net4GSwitchActivity extends BaseActivity {

    private ActNet4gSwitchBinding mDataBinding;
    /**
     * The device that setData last showed. Its iotId is used by the dialogs, the click handlers
     * and net4gMode, so it can be a child device rather than deviceModel.
     */
    public DeviceModel selectModel;
    private DeviceController deviceController = new DeviceController();
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread.
     * Network and SDK callbacks post their view updates through it.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * 1 means card 1 and 2 means card 2. It picks the mode label and decides which SIM row is
     * marked selected.
     */
    private int net4gSwitch = 1; //默认是卡1
    /**
     * Loaded in setData from a string-array resource. Index 0 is the label for mode 1 and index 1
     * the label for mode 2.
     */
    private String[] net4GModeArr;
    /**
     * Indexed in step with operatorName and operatorStr by setOperator.
     */
    private int[] operatorIcon = new int[]{R.mipmap.ic_mobile, R.mipmap.ic_unicom, R.mipmap.ic_telecom};
    private int[] operatorColor = new int[]{com.beizi.ad.R.color.white, com.beizi.ad.R.color.white, com.beizi.ad.R.color.white};
    //只有中国移动，中国联通，中国电信这三个。
    private String[] operatorName = new String[]{"中国移动", "中国联通", "中国电信"};
    /**
     * Matched against the cached carrier strings. A match at index i picks icon i and name i. A
     * carrier that matches none leaves the operator views unchanged.
     */
    private String[] operatorStr = new String[]{"China Mobile", "China Unicom", "China Telecom"};
    /**
     * Filled by the generated ARouter injector from the "deviceModel" intent extra. onResume
     * dereferences it, so it must be set by then.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_net_4g_switch);
        initView();
        initListener();
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so cache values changed on other screens are read again. For a
        // device with children, only the first child is shown.
        if (deviceModel.childDevices.size() != 0) {
            setData(deviceModel.childDevices.get(0));
        } else {
            setData(deviceModel);
        }
    }

    /**
     * 注意 需要声明为public,否则收不到
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent myEvent) {
        if (myEvent == null) {
            return;
        }
        // Only FINISH is handled. net4gMode posts it after a successful switch, so this screen and
        // other subscribers close together.
        switch (myEvent.getTYPE()) {
            case FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds every row to model from cached values only. Rows are only made visible here, never
     * hidden, so a row shown once stays visible after later calls.
     */
    private void setData(DeviceModel model) {
        selectModel = model;
        net4GModeArr = getResources().getStringArray(R.array.net_4g_Switch);

        //设置4G卡切换(20) Net4GMode（1-主卡，2-副卡）
        int WiFi_LEDSwitch_Local = (SharePreferenceManager.getInstance().getPageControlEx(model.getIotId()) & 0x80000) >> 19;
        if (WiFi_LEDSwitch_Local == 1) {
            net4gSwitch = SharePreferenceManager.getInstance().getNet4GMode(model.getIotId());
            mDataBinding.item4gSwitch.setVisibility(View.VISIBLE);
            // Mode 1 maps to label index 0, and every other mode maps to index 1.
            mDataBinding.item4gSwitch.setRightText(net4GModeArr[net4gSwitch == 1 ? 0 : 1]);
            mDataBinding.simOfficial.setSelected(net4gSwitch == 1);
            mDataBinding.simExternal.setSelected(net4gSwitch == 2);
        }
        //卡1--
        if (!SharePreferenceManager.getInstance().getIccId1(model.getIotId()).equals("")) {
            mDataBinding.simOfficial.setVisibility(View.VISIBLE);
            if (!SharePreferenceManager.getInstance().getIccId1(model.getIotId()).equals("")) {
                mDataBinding.tvOfficialIccid.setText("ICCID:" + SharePreferenceManager.getInstance().getIccId1(model.getIotId()));
                // Starts an asynchronous query. It later updates the state text and the select
                // button's colour, text and selected flag.
                getICCICInfo(SharePreferenceManager.getInstance().getIccId1(model.getIotId()), mDataBinding.tvOfficialState, mDataBinding.tvOfficialSelect);
            }

            // Compares the cached carrier against each known carrier string and shows the matching
            // icon and name.
            for (int i = 0; i < operatorStr.length; i++) {
                if (operatorStr[i].equals(SharePreferenceManager.getInstance().getCarrier1(model.getIotId()))) {
                    setOperator(i, mDataBinding.ivOfficialOperator, mDataBinding.tvOfficialOperator);
                }
            }
        }

        //卡2
        if (!"".equals(SharePreferenceManager.getInstance().getIccId2(model.getIotId()))) {
            mDataBinding.simExternal.setVisibility(View.VISIBLE);
            if (!SharePreferenceManager.getInstance().getIccId2(model.getIotId()).equals("")) {
                mDataBinding.tvExternalIccid.setText("ICCID:" + SharePreferenceManager.getInstance().getIccId2(model.getIotId()));
                getICCICInfo(SharePreferenceManager.getInstance().getIccId2(model.getIotId()), mDataBinding.tvExternalState, mDataBinding.tvExternalSelect);

            }
            for (int i = 0; i < operatorStr.length; i++) {
                if (operatorStr[i].equals(SharePreferenceManager.getInstance().getCarrier2(model.getIotId()))) {
                    setOperator(i, mDataBinding.ivExternalOperator, mDataBinding.tvExternalOperator);
                }
            }
        }


    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {

        // A pre-draw listener is used because the ICCID text has a measured width only after the
        // first layout pass.
        mDataBinding.tvOfficialIccid.getViewTreeObserver().addOnPreDrawListener(tvOfficialIccidListener);
        mDataBinding.tvOfficialSelect.setOnClickListener(tvOfficialSelectListener);
        mDataBinding.tvExternalSelect.setOnClickListener(tvExternalSelectListener);
        mDataBinding.layoutCustomer.setOnClickListener(layoutCustomerListener);
        mDataBinding.layoutWechat.setOnClickListener(layoutWechatListener);
        mDataBinding.tvRefresh.setOnClickListener(tvRefreshListener);
        mDataBinding.item4gSwitch.setOnClickListener(item4gSwitchListener);
    }

    /**
     * Removes itself on its first call, so the sizing happens only once. Both card containers get
     * the card-1 ICCID text's width and wrap-content height.
     */
    private ViewTreeObserver.OnPreDrawListener tvOfficialIccidListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            mDataBinding.tvOfficialIccid.getViewTreeObserver().removeOnPreDrawListener(this);

            int width = mDataBinding.tvOfficialIccid.getWidth();

            setViewLayoutParams(mDataBinding.layoutOfficial, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            setViewLayoutParams(mDataBinding.layoutExternal, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Returning true lets the current frame go on to draw.
            return true;
        }
    };

    /**
     * The dialog preselects index 0 when the cached mode is 1, and index 1 otherwise. The chosen
     * index maps back as 0 to mode 1 and 1 to mode 2, and that mode is sent to the device.
     */
    private OnMultiClickListener item4gSwitchListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showListDiaLog(Net4GSwitchActivity.this, getString(R.string.net_4G_text),
                    net4GModeArr,
                    SharePreferenceManager.getInstance().getNet4GMode(selectModel.getIotId()) == 1 ? 0 : 1, new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            net4gMode(getString(com.seculink.lite.R.string.Net4GMode), index == 0 ? 1 : 2);
                        }
                    });
        }
    };
    /**
     * Opens the traffic page with the whole deviceModel and the card-1 ICCID. It does nothing
     * while no card-1 ICCID is cached.
     */
    private OnMultiClickListener tvOfficialSelectListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            if ("".equals(SharePreferenceManager.getInstance().getIccId1(selectModel.getIotId()))) {
                return;
            }
            ARouter.getInstance()
                    .build("/app/Traffic4GActivity")
                    .withObject("deviceModel", deviceModel)
                    .withString("iccid", SharePreferenceManager.getInstance().getIccId1(selectModel.getIotId()))
                    .navigation();
        }
    };
    /**
     * Card 2 opens its traffic page only when two things hold. Its select view must be selected,
     * which getICCICInfo sets when the status query returns code 200. A card-2 ICCID must also be
     * cached.
     */
    private OnMultiClickListener tvExternalSelectListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            if (!mDataBinding.tvExternalSelect.isSelected()) {
                return;
            }
            if ("".equals(SharePreferenceManager.getInstance().getIccId2(selectModel.getIotId()))) {
                return;
            }
            ARouter.getInstance()
                    .build("/app/Traffic4GActivity")
                    .withObject("deviceModel", deviceModel)
                    .withString("iccid", SharePreferenceManager.getInstance().getIccId2(selectModel.getIotId()))
                    .navigation();
        }
    };
    /**
     * Builds a WeChat open-customer-service request from the app id, corporation id and service
     * link, and hands it to the WeChat SDK through an API object created for that app id.
     */
    private OnMultiClickListener layoutCustomerListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            final String appId = "YOUR_WECHAT_APP_ID";
            //企业ID
            final String corpId = "YOUR_CORP_ID";
            //客服URL
            final String url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";

            IWXAPI api = WXAPIFactory.createWXAPI(Net4GSwitchActivity.this, appId);
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId;
            req.url = url;

            api.sendReq(req);
        }
    };
    /**
     * After the user confirms, the bundled code image is decoded and saved. The file name is the
     * current time in milliseconds, so repeated saves produce different files.
     */
    private OnMultiClickListener layoutWechatListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showWeChatDiaLog(Net4GSwitchActivity.this, new DialogUtil.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    Bitmap wechatBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wechat_code);
                    FileUtil.saveBitmap(Net4GSwitchActivity.this, wechatBitmap, System.currentTimeMillis() + ".jpg");
                    Toast.makeText(Net4GSwitchActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };
    /**
     * Uses the same child-or-device choice as onResume. It rereads the cache and sends the status
     * queries again.
     */
    private OnMultiClickListener tvRefreshListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {

            if (deviceModel.childDevices.size() != 0) {
                setData(deviceModel.childDevices.get(0));
            } else {
                setData(deviceModel);
            }

        }
    };

    /**
     * Sends a single device property through IPCManager. The map gets an entry only when action
     * equals the Net4GMode resource string. value is 1 or 2, coming from the switch dialog.
     */
    private void net4gMode(String action, final int value) {
        Map<String, Object> ipcPropertyMap = new HashMap<>();
        if (action.equals(getString(com.seculink.lite.R.string.Net4GMode))) {
            ipcPropertyMap.put("Net4GMode", value);
        }
        IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(ipcPropertyMap, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSubscribeSuccess, Object result) {

                // A failed call shows the failure toast. A successful call is parsed as JSON and
                // its code decides the outcome. A null or empty result, or one without a code,
                // shows nothing.
                if (isSubscribeSuccess) {
                    if (result != null && !"".equals(String.valueOf(result))) {
                        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                        if (jsonObject.containsKey("code")) {
                            final int code = jsonObject.getInteger("code");
                            // Any code other than 200 counts as a rejected change, and the failure
                            // toast is shown on the main thread.
                            if (code != 200) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(Net4GSwitchActivity.this, com.seculink.lite.R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows the success dialog and schedules the FINISH event
                                        // and finish() for 5000 ms later. The cache and the rows
                                        // are still updated right away in this same runnable.
                                        DialogUtil.showSuccessDiaLog(Net4GSwitchActivity.this, getString(R.string.config_success), 280, 5000);
                                        //成功后，等待5秒，关闭界面
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new MyEvent(EventType.FINISH, true));
                                                finish();
                                            }
                                        }, 5000);
                                        // Caches the new mode, so the next setData and the
                                        // dialog's preselection read it.
                                        SharePreferenceManager.getInstance().setNet4GMode(selectModel.getIotId(), value);
                                        net4gSwitch = value;
                                        mDataBinding.item4gSwitch.setRightText(net4GModeArr[net4gSwitch == 1 ? 0 : 1]);
                                        mDataBinding.simOfficial.setSelected(net4gSwitch == 1);
                                        mDataBinding.simExternal.setSelected(net4gSwitch == 2);
                                    }
                                });
                                // The log line runs on the callback thread, right after the update
                                // is posted.
                                Log.e("4G卡切换存储", "" + value + SharePreferenceManager.getInstance().getNet4GMode(selectModel.getIotId()));
                            }
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Net4GSwitchActivity.this, com.seculink.lite.R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    //查询SIM卡状态，并更新状态文字和查询按钮
    private void getICCICInfo(String iccid, TextView tvStatus, TextView selectTvStatus) {
        System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Uri.encode escapes the ICCID, so reserved characters stay inside the iccid query
        // parameter.
        String data = "http://sms.example:8000/api/smsApi?iccid=" + Uri.encode(iccid) + "&method=smsStatusSecueye";
        Request request = new Request.Builder()
                .url(data)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                JSONObject jsonObject;
                try {
                    // Any exception while reading or parsing the body ends the callback without
                    // touching the views.
                    jsonObject = JSONObject.parseObject(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // A code of 200 marks the select view selected, which unlocks card 2's traffic
                // page. Any other code clears the selection and shows a red retry message.
                if (jsonObject != null && jsonObject.containsKey("code")) {
                    final int Code = jsonObject.getInteger("code");
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            selectTvStatus.setSelected(Code == 200);
                        }
                    });
                    if (Code == 200) {
                        if (jsonObject.containsKey("values")) {
                            try {
                                JSONObject values = jsonObject.getJSONObject("values");
                                if (values.containsKey("status")) {
                                    // "在用" and "停用" map to their own labels, and any other status
                                    // shows unknown. Only when a status is present does the button
                                    // turn blue with the recharge label. This relies on the
                                    // button's background being a GradientDrawable.
                                    final String staStr = values.getString("status");
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (staStr.equals("在用")) {
                                                tvStatus.setText("状态：在用");
                                            } else if (staStr.equals("停用")) {
                                                tvStatus.setText("状态：停用");
                                            } else {
                                                tvStatus.setText("状态：未知");
                                            }
                                            GradientDrawable selectDrawable = (GradientDrawable) selectTvStatus.getBackground();
                                            selectDrawable.setColor(getResources().getColor(R.color.color_5D9CE9));
                                            selectTvStatus.setText("查询充值流量");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A values field that is not a JSON object ends up here; the
                                // exception is only printed, and the views stay unchanged.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                GradientDrawable selectDrawable = (GradientDrawable) selectTvStatus.getBackground();
                                selectDrawable.setColor(getResources().getColor(com.seculink.lite.R.color.color_ff0000));
                                selectTvStatus.setText("查询失败，请重试");
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * operator_index comes from the operatorStr loop, so it is between 0 and 2 and valid for both
     * the icon and the name arrays. Glide loads the icon resource asynchronously into ivOperator.
     */
    private void setOperator(int operator_index, ImageView ivOperator, TextView tvOperator) {
        Glide.with(this)
                .load(operatorIcon[operator_index])
                .into(ivOperator);
        tvOperator.setText(operatorName[operator_index]);
    }


}

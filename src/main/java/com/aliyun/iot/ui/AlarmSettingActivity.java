/*
 * Runs the alarm settings screen for a camera whose first child device is the main target (or the
 * device itself when it has no children), with a second child, if any, as a bullet camera. Rows
 * and switches are shown and checked from values cached in SharePreferenceManager. User actions
 * send property writes through IPCManager or DeviceController, and the IPCManager paths store the
 * new value back into preferences on a 200 reply. The tracking, cross-line and area switches are
 * packed into one IvpExSwitch bit mask (1, 2 and 4) and sent by checkSwitch, queryCard or update.
 * View changes made from callbacks are posted through uiHandler.
 */
package com.aliyun.iot.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.demo.databinding.ActAlarmSettingBinding;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

/**
 * Registered with ARouter at "/app/AlarmSettingActivity". Callers must pass a serialized
 * DeviceModel under the "deviceModel" extra, because onCreate reads deviceModel.childDevices
 * straight away. The extra therefore has to be present and parse to a model with a non-null child
 * list.
 */
@Route(path = "/app/AlarmSettingActivity")
public class AlarmSettingActivity extends BaseActivity {
    private ActAlarmSettingBinding mDataBinding;
    /**
     * Set from the intent by the injector class for this activity, which parses the "deviceModel"
     * extra with ARouter's SerializationService. It keeps its current value when no such service
     * is registered.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * Resolved once in onCreate from deviceModel.childDevices: index 0 goes here, and indexes 1
     * and 2 go to gunModel1 and gunModel2. With one child only ptzModel is set. With no children
     * ptzModel is deviceModel itself and both gun fields stay null, which getData uses to skip the
     * bullet camera section. The bullet tab and bullet row listeners dereference gunModel1, so
     * they need it set.
     */
    public DeviceModel ptzModel;//排序球机
    public DeviceModel gunModel1;//排序枪机1
    public DeviceModel gunModel2;//排序枪机2
    /**
     * Id of the device that the switches, the auto-locate toggle and the preset calls act on. It
     * starts as ptzModel's id and is swapped by the two tab listeners. Several handlers still
     * address ptzModel directly (alarm mode, region, cross line, motion detection value), so after
     * the bullet tab is chosen the two targets can differ within one action.
     */
    public String selectIotId;
    private DeviceController deviceController = new DeviceController();
    /**
     * Created while the activity is constructed, which Android does on the main thread, so
     * Looper.myLooper() yields the main looper. Every runnable posted here therefore runs on the
     * UI thread, which is why device and HTTP callbacks route their view changes through it.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    //移动侦测灵敏度
    String[] moveDetects;
    /**
     * Rebuilt on every onResume from the MotionDetectSensitivity array. A stored sensitivity is
     * used directly as an index into this list, so stored values must stay between 0 and the array
     * length minus one; only updateAlarmTime checks the upper bound before indexing.
     */
    List<String> motionDetectList = new ArrayList<>();
    //人型人脸侦测值
    String[] renXingRenLianZhenCeValue;
    /**
     * Face detection labels from FaceDetectSensitivity. A stored face detect mode indexes this
     * list directly. A mode of -1 is treated everywhere as "no value" and is tested for before the
     * list is indexed, except inside the dialog handlers, which pass the stored mode as the
     * preselected item.
     */
    List<String> renXingRenLianZhenList = new ArrayList<>();
    //报警模式
    String[] alarmModes;
    /**
     * Labels and matching tip texts for the three alarm modes, kept in the same order as
     * alarmModes. A stored mode of 0, 1 or 2 therefore picks both the label and its tip, and mode
     * 2 is the one that makes the alarm time row visible.
     */
    List<String> motionModeList = new ArrayList<>();
    List<String> motionModeTextList = new ArrayList<>();

    SwitchCompat renXingZhuiZongSwitch;
    SwitchCompat quYuSwitch;
    SwitchCompat kuaXianSwitch;
    SwitchCompat yiDongZhuiZongSwitch;
    SwitchCompat deviceAutoLocateSwitch;
    SwitchCompat lianDongSwitch;
    /**
     * Filled by initView in the order motion tracking, area, cross line. The success paths of
     * checkSwitch and update walk it by index: position 0 stores the mask's bit 1, position 1 bit
     * 4, and position 2 bit 2. They also clear the checked or selected state of exactly these
     * three switches. The humanoid tracking switch is not in the list.
     */
    private List<SwitchCompat> switchCompatList = new ArrayList<>();
    /**
     * Caches the result of the card status query made by queryCard. Once a reply or a failure
     * arrives, the first-query flag turns false and isOutCard alone decides whether later
     * cross-line or area changes show the card dialog. Both flags are written from OkHttp's
     * callback thread and read on the main thread.
     */
    private boolean isFirstQueryOutCard = true;
    private boolean isOutCard = false;//默认未欠费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_alarm_setting);
        // Guarded because EventBus throws when the same subscriber registers twice. Registration
        // lets onEvent close this screen when a FINISH event is posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Example: a device with children [A, B] gives ptzModel A, gunModel1 B and gunModel2 null.
        // A device with children [A] gives only ptzModel A. A device with no children becomes its
        // own ptzModel.
        if (deviceModel.childDevices.size() != 0) {
            ptzModel = deviceModel.childDevices.get(0);
            if (deviceModel.childDevices.size() >= 2) {
                gunModel1 = deviceModel.childDevices.get(1);
            }
            if (deviceModel.childDevices.size() >= 3) {
                gunModel2 = deviceModel.childDevices.get(2);
            }
        } else {
            ptzModel = deviceModel;
        }
        selectIotId = ptzModel.getIotId();

        // initView must run before initListener and before onResume's getData, because it creates
        // the five SwitchCompat fields that both of them dereference.
        initView();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The main device's properties are requested with an empty callback, and getData below
        // runs without waiting for any reply, so the render at the end of onResume uses whatever
        // values preferences hold at that moment.
        SettingsCtrl.getInstance().getProperties(ptzModel.getIotId(), new MyCallback() {
            @Override
            public void onComplete(boolean b) {

            }
        });

        Log.e("排序球机dn", " :" + ptzModel.getDeviceName());

        if (gunModel1 != null) {
            Log.e("排序枪机1dn", " :" + gunModel1.getDeviceName());
            // For the bullet camera, the callback copies the stored linkage flag (1 means on) into
            // gunModel1's checked state on the main thread once the property request completes,
            // whatever its outcome.
            SettingsCtrl.getInstance().getProperties(gunModel1.getIotId(), new MyCallback() {
                @Override
                public void onComplete(boolean b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gunModel1.setChecked(
                                    SharePreferenceManager.getInstance()
                                            .getPTZLinkageTrackSwitch(gunModel1.getIotId()) ==
                                            1
                            );
                        }
                    });
                }
            });
        }

        // Each list is cleared before refilling because onResume runs on every return to this
        // screen and would otherwise append a second copy of every label.
        moveDetects = getResources().getStringArray(R.array.MotionDetectSensitivity);
        motionDetectList.clear();
        for (int i = 0; i < moveDetects.length; i++) {
            motionDetectList.add(moveDetects[i]);
        }
        // Uses ptzModel's stored sensitivity as a direct index: a stored 2 shows the third entry
        // of the MotionDetectSensitivity array.
        mDataBinding.itemMoveDetection
                .setRightText(motionDetectList.get(SharePreferenceManager.getInstance()
                        .getMotionDetectSensitivity(ptzModel.getIotId())));

        renXingRenLianZhenCeValue = getResources().getStringArray(R.array.FaceDetectSensitivity);
        renXingRenLianZhenList.clear();
        for (int i = 0; i < renXingRenLianZhenCeValue.length; i++) {
            renXingRenLianZhenList.add(renXingRenLianZhenCeValue[i]);
        }

        //报警模式
        alarmModes = new String[] {
                getResources().getString(R.string.smart_alert),
                getResources().getString(R.string.all_day_alert),
                getResources().getString(R.string.timing_alert),
        };
        // The three alarm mode labels are kept both as an array, indexed in updateAlarmTime, and
        // as the list shown by the alarm mode dialog. Their order defines the stored mode numbers
        // 0, 1 and 2.
        motionModeList.clear();
        for (int i = 0; i < alarmModes.length; i++) {
            motionModeList.add(alarmModes[i]);
        }

        motionModeTextList.clear();
        motionModeTextList.add(getString(R.string.smart_alert_tip));
        motionModeTextList.add(getString(R.string.all_day_alert_tip));
        motionModeTextList.add(getString(R.string.timing_alert_tip));

        // Must come after the lists are rebuilt, since getData and updateAlarmTime index them with
        // stored values.
        getData();
    }

    /**
     * Renders every row from cached preferences without any network call. Bullet camera rows are
     * filled only when gunModel1 exists. Most other rows read selectIotId, while the alarm mode
     * and the TlrClRgn check read ptzModel. Because onResume calls it each time, it re-applies
     * visibility and checked states from whatever preferences hold on every return to the screen.
     */
    private void getData() {
        if (gunModel1 != null) {//枪机存在
            mDataBinding.layoutSwitch.setVisibility(View.VISIBLE);
            mDataBinding.layoutPtz.setSelected(true);
            // Linkage is driven through the view's selected state, here and in
            // lianDongSwitchListener, with a stored 1 meaning selected.
            mDataBinding.lianDongSwitch.setSelected(
                    SharePreferenceManager.getInstance()
                            .getPTZLinkageTrackSwitch(gunModel1.getIotId()) == 1
            );
            // When the bullet camera supports motion detection, its sensitivity row is shown and
            // its humanoid detection row is hidden. A face detect mode of -1 means no value, so
            // the bullet humanoid label is only set for modes 0 and above.
            if (SharePreferenceManager.getInstance().getSupportMotionDetect(gunModel1.getIotId()) == 1) {
                mDataBinding.yiDongZhenCeLingMingDuBullet.setRightText(
                        motionDetectList.get(
                                SharePreferenceManager.getInstance()
                                        .getMotionDetectSensitivity(gunModel1.getIotId())
                        )
                );
                mDataBinding.yiDongZhenCeLingMingDuBullet.setVisibility(View.VISIBLE);
                mDataBinding.renXingZhenCeBullet.setVisibility(View.GONE);
            }
            if (-1 != SharePreferenceManager.getInstance().getFaceDetectMode(gunModel1.getIotId())) {
                mDataBinding.renXingZhenCeBullet.setRightText(
                        renXingRenLianZhenList.get(
                                SharePreferenceManager.getInstance()
                                        .getFaceDetectMode(gunModel1.getIotId())
                        )
                );
            }
        }
        // A third child device hides the linkage row entirely.
        if (gunModel2 != null) {
            mDataBinding.lianDong.setVisibility(View.GONE);
        }
        // The motion tracking row is hidden when motion detection is unsupported or its
        // sensitivity is 0. For example, support 1 with sensitivity 0 still hides it, while
        // support 1 with sensitivity 2 leaves it as laid out.
        if (SharePreferenceManager.getInstance().getSupportMotionDetect(selectIotId) == 0) {
            mDataBinding.yiDongZhuiZong.setVisibility(View.GONE);
        } else if (SharePreferenceManager.getInstance().getMotionDetectSensitivity(selectIotId) == 0) {
            mDataBinding.yiDongZhuiZong.setVisibility(View.GONE);
        }

        // The stored flag behind both tracking switches depends on HumanoidTracking. A value of 1
        // reads HumanoidTrackingEnable, which the bit mask paths store; otherwise IntelligentMode
        // is read, which setMobileTracking stores. In both branches the auto-locate row shows only
        // when the humanoid tracking switch ends up checked and NewSupportEZOOM is 1, and its
        // switch then mirrors IvpZoomEnable.
        if (SharePreferenceManager.getInstance().getHumanoidTracking(selectIotId) == 1) {
            yiDongZhuiZongSwitch.setChecked(
                    SharePreferenceManager.getInstance().getHumanoidTrackingEnable(selectIotId) == 1
            );
            renXingZhuiZongSwitch.setChecked(
                    SharePreferenceManager.getInstance().getHumanoidTrackingEnable(selectIotId) == 1
            );
            if (
                    renXingZhuiZongSwitch.isChecked()
                            &&
                            SharePreferenceManager.getInstance()
                                    .getNewSupportEZOOM(selectIotId) == 1
            ) {
                mDataBinding.deviceAutoLocate.setVisibility(View.VISIBLE);
                deviceAutoLocateSwitch.setChecked(
                        SharePreferenceManager.getInstance().getIvpZoomEnable(selectIotId) == 1
                );
            } else {
                mDataBinding.deviceAutoLocate.setVisibility(View.GONE);
            }
        } else {
            yiDongZhuiZongSwitch
                    .setChecked(
                            SharePreferenceManager.getInstance().getIntelligentMode(selectIotId) ==
                                    1
                    );
            renXingZhuiZongSwitch
                    .setChecked(
                            SharePreferenceManager.getInstance().getIntelligentMode(selectIotId) ==
                                    1
                    );
            if (
                    renXingZhuiZongSwitch.isChecked()
                            &&
                            SharePreferenceManager.getInstance()
                                    .getNewSupportEZOOM(selectIotId) == 1
            ) {
                mDataBinding.deviceAutoLocate.setVisibility(View.VISIBLE);
                deviceAutoLocateSwitch.setChecked(
                        SharePreferenceManager.getInstance().getIvpZoomEnable(selectIotId) == 1
                );
            } else {
                mDataBinding.deviceAutoLocate.setVisibility(View.GONE);
            }
        }

        // Face detection present (mode not -1) with no motion detection shows the humanoid
        // detection row in place of the motion rows, and mode 0 also hides humanoid tracking. Any
        // other combination, including face mode -1, shows the motion rows and hides both humanoid
        // rows. Example: face mode 2 with motion support 0 shows the humanoid row labelled with
        // the third face label plus the tracking row.
        if (SharePreferenceManager.getInstance().getFaceDetectMode(selectIotId) != -1
                && SharePreferenceManager.getInstance().getSupportMotionDetect(selectIotId) == 0) {
            mDataBinding.itemMoveDetection.setVisibility(View.GONE);
            mDataBinding.yiDongZhenCeText.setVisibility(View.GONE);
            mDataBinding.renXingZhenCe.setVisibility(View.VISIBLE);
            mDataBinding.renXingZhenCe.setRightText(
                    renXingRenLianZhenList.get(
                            SharePreferenceManager.getInstance().getFaceDetectMode(selectIotId)
                    )
            );
            if (SharePreferenceManager.getInstance().getFaceDetectMode(selectIotId) == 0) {
                mDataBinding.renXingZhuiZong.setVisibility(View.GONE);
                mDataBinding.renXingZhenCe.setLineShow(false);
            } else {
                mDataBinding.renXingZhuiZong.setVisibility(View.VISIBLE);
            }
        } else {
            mDataBinding.renXingZhenCe.setVisibility(View.GONE);
            mDataBinding.renXingZhuiZong.setVisibility(View.GONE);
            mDataBinding.itemMoveDetection.setVisibility(View.VISIBLE);
            mDataBinding.yiDongZhenCeText.setVisibility(View.VISIBLE);
            mDataBinding.renXingZhenCe.setLineShow(false);
        }

        // Cross-line and area rows follow their support flags, but TlrClRgn 1 on the main device
        // forces the area row and the cross-line entry visible whatever those flags say.
        mDataBinding.layoutKuaXian.setVisibility(
                SharePreferenceManager.getInstance()
                        .getCrossLine(selectIotId) == 1 ?
                        View.VISIBLE :
                        View.GONE
        );
        mDataBinding.layoutQuYu.setVisibility(
                SharePreferenceManager.getInstance()
                        .getAreaDetect(selectIotId) == 1 ?
                        View.VISIBLE :
                        View.GONE
        );
        if (SharePreferenceManager.getInstance().getTlrClRgn(ptzModel.getIotId()) == 1) {
            mDataBinding.layoutQuYu.setVisibility(View.VISIBLE);
            mDataBinding.itemCrossLine.setVisibility(View.VISIBLE);
        }
        // Any non-zero stored enable value counts as checked.
        kuaXianSwitch.setChecked(
                SharePreferenceManager.getInstance().getCrossLineEnable(selectIotId) != 0
        );
        quYuSwitch.setChecked(
                SharePreferenceManager.getInstance().getAreaDetectEnable(selectIotId) != 0
        );

        // Runs last, so when motion detection is supported the motion label is rewritten again,
        // this time behind a range check.
        updateAlarmTime();

    }

    /**
     * Delivered on the main thread by EventBus. A null event is ignored, and only the FINISH type
     * acts, by closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Adds one SwitchCompat to the right of each of five rows, sized 48 by 24 dp, then keeps a
     * typed reference to each through getRightView. Text and thumb are removed, so each switch's
     * look comes only from the select_state background. The switch list is filled last because
     * checkSwitch and update rely on its order.
     */
    private void initView() {

        setSystemBarColorAndTitleColor(true, Color.WHITE, false);

        if (ptzModel.childDevices.size() != 0) {
            // getData also shows this tab row whenever gunModel1 exists.
            mDataBinding.layoutSwitch.setVisibility(View.VISIBLE);
        }

        mDataBinding.renXingZhuiZong.addRightView(
                new SwitchCompat(this),
                PixelUtil.dp2px(this, 48),
                PixelUtil.dp2px(this, 24)
        );
        renXingZhuiZongSwitch = (SwitchCompat) mDataBinding.renXingZhuiZong.getRightView();
        renXingZhuiZongSwitch.setTextOff("");
        renXingZhuiZongSwitch.setTextOn("");
        renXingZhuiZongSwitch.setText("");
        renXingZhuiZongSwitch.setThumbDrawable(null);
        renXingZhuiZongSwitch.setBackgroundResource(R.drawable.select_state);

        mDataBinding.deviceAutoLocate.addRightView(
                new SwitchCompat(this),
                PixelUtil.dp2px(this, 48),
                PixelUtil.dp2px(this, 24)
        );
        deviceAutoLocateSwitch = (SwitchCompat) mDataBinding.deviceAutoLocate.getRightView();
        deviceAutoLocateSwitch.setTextOff("");
        deviceAutoLocateSwitch.setTextOn("");
        deviceAutoLocateSwitch.setText("");
        deviceAutoLocateSwitch.setThumbDrawable(null);
        deviceAutoLocateSwitch.setBackgroundResource(R.drawable.select_state);

        mDataBinding.quYu.addRightView(
                new SwitchCompat(this),
                PixelUtil.dp2px(this, 48),
                PixelUtil.dp2px(this, 24)
        );
        quYuSwitch = (SwitchCompat) mDataBinding.quYu.getRightView();
        quYuSwitch.setTextOff("");
        quYuSwitch.setTextOn("");
        quYuSwitch.setText("");
        quYuSwitch.setThumbDrawable(null);
        quYuSwitch.setBackgroundResource(R.drawable.select_state);

        mDataBinding.kuaXian.addRightView(
                new SwitchCompat(this),
                PixelUtil.dp2px(this, 48),
                PixelUtil.dp2px(this, 24)
        );
        kuaXianSwitch = (SwitchCompat) mDataBinding.kuaXian.getRightView();
        kuaXianSwitch.setTextOff("");
        kuaXianSwitch.setTextOn("");
        kuaXianSwitch.setText("");
        kuaXianSwitch.setThumbDrawable(null);
        kuaXianSwitch.setBackgroundResource(R.drawable.select_state);

        mDataBinding.yiDongZhuiZong.addRightView(
                new SwitchCompat(this),
                PixelUtil.dp2px(this, 48),
                PixelUtil.dp2px(this, 24)
        );
        yiDongZhuiZongSwitch = (SwitchCompat) mDataBinding.yiDongZhuiZong.getRightView();
        yiDongZhuiZongSwitch.setTextOff("");
        yiDongZhuiZongSwitch.setTextOn("");
        yiDongZhuiZongSwitch.setText("");
        yiDongZhuiZongSwitch.setThumbDrawable(null);
        yiDongZhuiZongSwitch.setBackgroundResource(R.drawable.select_state);

        // Cleared first so that a repeated call still leaves exactly three entries. The order must
        // match the index-to-bit mapping used in checkSwitch and update.
        switchCompatList.clear();
        switchCompatList.add(yiDongZhuiZongSwitch);
        switchCompatList.add(quYuSwitch);
        switchCompatList.add(kuaXianSwitch);
    }

    private void initListener() {
        // The humanoid tracking switch gets one of two listeners, chosen once from ptzModel's
        // HumanoidTracking flag. A value of 1 selects the bit mask listener that goes through
        // checkSwitch; any other value selects the listener that sends IntelligentTracking through
        // setMobileTracking. Switching tabs later does not change this choice.
        if (SharePreferenceManager.getInstance().getHumanoidTracking(ptzModel.getIotId()) == 1) {
            renXingZhuiZongSwitch.setOnClickListener(renXingZhuiZongSwitchListener1);
        } else {
            renXingZhuiZongSwitch.setOnClickListener(renXingZhuiZongSwitchListener);
        }
        quYuSwitch.setOnClickListener(quYuSwitchListener);
        kuaXianSwitch.setOnClickListener(kuaXianSwitchListener);
        yiDongZhuiZongSwitch.setOnClickListener(yiDongZhuiZongSwitchListener);


        mDataBinding.itemMoveDetection.setOnClickListener(itemMotionDetectionListener);
        mDataBinding.itemRegion.setOnClickListener(itemRegionListener);
        mDataBinding.itemAlarmMode.setOnClickListener(itemAlarmModeListener);
        mDataBinding.itemAlarmTime.setOnClickListener(itemAlarmTimeListener);
        mDataBinding.renXingZhenCe.setOnClickListener(itemRenXingListener);

        mDataBinding.layoutBullet.setOnClickListener(layoutBulletListener);
        mDataBinding.layoutPtz.setOnClickListener(layoutPtzListener);

        mDataBinding.itemCrossLine.setOnClickListener(itemCrossLineListener);
        mDataBinding.lianDongSwitch.setOnClickListener(lianDongSwitchListener);
        mDataBinding.renXingZhenCeBullet.setOnClickListener(renXingZhenCeBulletListener);
        mDataBinding.yiDongZhenCeLingMingDuBullet.setOnClickListener(yiDongZhenCeLingMingDuBulletListener);

        deviceAutoLocateSwitch.setOnClickListener(deviceAutoLocateListener);
    }

    /**
     * SwitchCompat toggles its checked state before it runs the click listener, so isChecked()
     * already holds the state the user asked for, and it is sent as 1 or 0.
     */
    private View.OnClickListener yiDongZhuiZongSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setMobileTracking(yiDongZhuiZongSwitch.isChecked() ? 1 : 0);
        }
    };

    /**
     * 跨线
     */
    private View.OnClickListener kuaXianSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (
                    SharePreferenceManager.getInstance().getTlrClRgn(selectIotId) == 1
            ) {
                if (kuaXianSwitch.isChecked()) {
                    if (quYuSwitch.isChecked()) {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(7, kuaXianSwitch);
                        } else {
                            checkSwitch(6, kuaXianSwitch);
                        }
                    } else {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(3, kuaXianSwitch);
                        } else {
                            checkSwitch(2, kuaXianSwitch);
                        }
                    }
                } else {
                    if (quYuSwitch.isChecked()) {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(5, kuaXianSwitch);
                        } else {
                            checkSwitch(4, kuaXianSwitch);
                        }
                    } else {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(1, kuaXianSwitch);
                        } else {
                            checkSwitch(0, kuaXianSwitch);
                        }
                    }
                }
            } else {
                if (kuaXianSwitch.isChecked()) {
                    checkSwitch(2, kuaXianSwitch);
                } else {
                    checkSwitch(0, kuaXianSwitch);
                }
            }
        }
    };
    /**
     * Flips both the view's selected state and the stored linkage flag for gunModel1, turning 0
     * into 1 and any other value into 0. Only the local preference changes; no device property is
     * written here. It needs gunModel1 to be set.
     */
    private View.OnClickListener lianDongSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDataBinding.lianDongSwitch.setSelected(!mDataBinding.lianDongSwitch.isSelected());
            SharePreferenceManager.getInstance().setPTZLinkageTrackSwitch(
                    gunModel1.getIotId(),
                    SharePreferenceManager.getInstance()
                            .getPTZLinkageTrackSwitch(gunModel1.getIotId()) == 0 ? 1 : 0
            );
        }
    };
    /**
     * 区域
     */
    private View.OnClickListener quYuSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the same mask as the cross-line listener, this time from this switch's new
            // state. Example: area turned on, with cross line off and tracking on, gives 4 + 1 =
            // 5. Without TlrClRgn only the area bit is sent, as 4 for on and 0 for off.
            if (
                    SharePreferenceManager.getInstance().getTlrClRgn(selectIotId) == 1
            ) {
                if (quYuSwitch.isChecked()) {
                    if (kuaXianSwitch.isChecked()) {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(7, quYuSwitch);
                        } else {
                            checkSwitch(6, quYuSwitch);
                        }
                    } else {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(5, quYuSwitch);
                        } else {
                            checkSwitch(4, quYuSwitch);
                        }
                    }
                } else {
                    if (kuaXianSwitch.isChecked()) {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(3, quYuSwitch);
                        } else {
                            checkSwitch(2, quYuSwitch);
                        }
                    } else {
                        if (renXingZhuiZongSwitch.isChecked()) {
                            checkSwitch(1, quYuSwitch);
                        } else {
                            checkSwitch(0, quYuSwitch);
                        }
                    }
                }
            } else {
                if (quYuSwitch.isChecked()) {
                    checkSwitch(4, quYuSwitch);
                } else {
                    checkSwitch(0, quYuSwitch);
                }
            }
        }
    };
    /**
     * 人型追踪开关的点击事件
     */
    private View.OnClickListener renXingZhuiZongSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Used when HumanoidTracking is not 1. It sends IntelligentTracking through
            // setMobileTracking, then updates the auto-locate row's visibility at once from the
            // switch and EZOOM support, without waiting for the device reply.
            setMobileTracking(renXingZhuiZongSwitch.isChecked() ? 1 : 0);

            if (renXingZhuiZongSwitch.isChecked()
                    &&
                    SharePreferenceManager.getInstance()
                            .getNewSupportEZOOM(selectIotId) == 1
            ) {
                mDataBinding.deviceAutoLocate.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.deviceAutoLocate.setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener renXingZhuiZongSwitchListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Used when HumanoidTracking is 1, and builds the mask from this switch's new state.
            // Example: tracking turned on, with area off and cross line on, gives 1 + 2 = 3.
            // Without TlrClRgn only the tracking bit is sent, as 1 or 0. Auto-locate visibility
            // then follows the switch and EZOOM support immediately, before any reply.
            if (
                    SharePreferenceManager.getInstance().getTlrClRgn(selectIotId) == 1
            ) {
                if (renXingZhuiZongSwitch.isChecked()) {
                    if (quYuSwitch.isChecked()) {
                        if (kuaXianSwitch.isChecked()) {
                            checkSwitch(7, renXingZhuiZongSwitch);
                        } else {
                            checkSwitch(5, renXingZhuiZongSwitch);
                        }
                    } else {
                        if (kuaXianSwitch.isChecked()) {
                            checkSwitch(3, renXingZhuiZongSwitch);
                        } else {
                            checkSwitch(1, renXingZhuiZongSwitch);
                        }
                    }
                } else {
                    if (quYuSwitch.isChecked()) {
                        if (kuaXianSwitch.isChecked()) {
                            checkSwitch(6, renXingZhuiZongSwitch);
                        } else {
                            checkSwitch(4, renXingZhuiZongSwitch);
                        }
                    } else {
                        if (kuaXianSwitch.isChecked()) {
                            checkSwitch(2, renXingZhuiZongSwitch);
                        } else {
                            checkSwitch(0, renXingZhuiZongSwitch);
                        }
                    }
                }
            } else {
                if (renXingZhuiZongSwitch.isChecked()) {
                    checkSwitch(1, renXingZhuiZongSwitch);
                } else {
                    checkSwitch(0, renXingZhuiZongSwitch);
                }
            }

            if (renXingZhuiZongSwitch.isChecked()
                    &&
                    SharePreferenceManager.getInstance()
                            .getNewSupportEZOOM(selectIotId) == 1
            ) {
                mDataBinding.deviceAutoLocate.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.deviceAutoLocate.setVisibility(View.GONE);
            }
        }
    };

    private OnMultiClickListener renXingZhenCeBulletListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Opens the face detection list for the bullet camera with its stored mode
            // preselected, then sends the picked index through DeviceController. On both error and
            // success the row label is re-read from preferences, so it shows the stored mode
            // rather than the picked one. onMSG casts its argument to String for the toast.
            DialogUtil.showListDiaLog(
                    AlarmSettingActivity.this,
                    getString(R.string.humanoid_detection),
                    renXingRenLianZhenList,
                    SharePreferenceManager.getInstance()
                            .getFaceDetectMode(gunModel1.getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            deviceController.setDeviceHumanoidDetect(
                                    gunModel1.getIotId(),
                                    index,
                                    new HttpResultInterface() {
                                        @Override
                                        public void onError() {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.renXingZhenCeBullet.setRightText(
                                                            renXingRenLianZhenList.get(
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getFaceDetectMode(
                                                                                    gunModel1.getIotId()
                                                                            )
                                                            )
                                                    );
                                                    showToast(getString(com.seculink.lite.R.string.network_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.renXingZhenCeBullet.setRightText(
                                                            renXingRenLianZhenList.get(
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getFaceDetectMode(
                                                                                    gunModel1.getIotId()
                                                                            )
                                                            )
                                                    );
                                                }
                                            });
                                        }

                                        @Override
                                        public void onMSG(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast((String) object);
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    };

    private OnMultiClickListener layoutPtzListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Switching tabs only retargets selectIotId and swaps which panel is visible. No row
            // or switch state is re-read here.
            selectIotId = ptzModel.getIotId();

            mDataBinding.layoutBullet.setSelected(false);
            mDataBinding.layoutPtz.setSelected(true);
            mDataBinding.layoutBulletShow.setVisibility(View.GONE);
            mDataBinding.layoutPtzShow.setVisibility(View.VISIBLE);
        }
    };

    private OnMultiClickListener layoutBulletListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Requires gunModel1. Afterwards the switches, auto-locate and preset calls address
            // the bullet camera.
            selectIotId = gunModel1.getIotId();

            mDataBinding.layoutPtz.setSelected(false);
            mDataBinding.layoutBullet.setSelected(true);
            mDataBinding.layoutPtzShow.setVisibility(View.GONE);
            mDataBinding.layoutBulletShow.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 移动侦测的点击事件
     */
    private OnMultiClickListener itemMotionDetectionListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {

            // Always targets ptzModel for the sent value and the label. After success, however,
            // the motion tracking row's visibility comes from selectIotId's stored sensitivity: a
            // stored 0 hides the row and anything else shows it.
            DialogUtil.showListDiaLog(
                    AlarmSettingActivity.this,
                    getString(R.string.human_detection),
                    motionDetectList,
                    SharePreferenceManager.getInstance()
                            .getMotionDetectSensitivity(ptzModel.getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            deviceController.setDeviceMotionDetect(
                                    ptzModel.getIotId(),
                                    index,
                                    new HttpResultInterface() {
                                        @Override
                                        public void onError() {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.itemMoveDetection.setRightText(
                                                            motionDetectList.get(
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getMotionDetectSensitivity(
                                                                                    ptzModel.getIotId()
                                                                            )
                                                            )
                                                    );
                                                    showToast(getString(com.seculink.lite.R.string.network_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.itemMoveDetection.setRightText(
                                                            motionDetectList.get(
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getMotionDetectSensitivity(
                                                                                    ptzModel.getIotId()
                                                                            )
                                                            )
                                                    );
                                                    if (SharePreferenceManager.getInstance()
                                                            .getMotionDetectSensitivity(selectIotId)
                                                            == 0) {
                                                        mDataBinding.yiDongZhuiZong
                                                                .setVisibility(View.GONE);
                                                    } else {
                                                        mDataBinding.yiDongZhuiZong
                                                                .setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onMSG(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast((String) object);
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    };
    private OnMultiClickListener yiDongZhenCeLingMingDuBulletListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {

            // Same flow as the main device's motion detection, but for the bullet camera's
            // sensitivity row. A success here only refreshes that row's label.
            DialogUtil.showListDiaLog(
                    AlarmSettingActivity.this,
                    getString(R.string.human_detection),
                    motionDetectList,
                    SharePreferenceManager.getInstance()
                            .getMotionDetectSensitivity(gunModel1.getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            deviceController.setDeviceMotionDetect(
                                    gunModel1.getIotId(),
                                    index,
                                    new HttpResultInterface() {
                                        @Override
                                        public void onError() {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.yiDongZhenCeLingMingDuBullet
                                                            .setRightText(
                                                                    motionDetectList.get(
                                                                            SharePreferenceManager
                                                                                    .getInstance()
                                                                                    .getMotionDetectSensitivity(
                                                                                            gunModel1
                                                                                                    .getIotId()
                                                                                    )
                                                                    ));
                                                    showToast(getString(com.seculink.lite.R.string.network_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.yiDongZhenCeLingMingDuBullet
                                                            .setRightText(
                                                                    motionDetectList.get(
                                                                            SharePreferenceManager
                                                                                    .getInstance()
                                                                                    .getMotionDetectSensitivity(
                                                                                            gunModel1
                                                                                                    .getIotId()
                                                                                    )
                                                                    )
                                                            );
                                                }
                                            });
                                        }

                                        @Override
                                        public void onMSG(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast((String) object);
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    };
    /**
     * 区域的点击事件
     */
    private OnMultiClickListener itemRegionListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Passes ptzModel to the area screen. withObject serializes it through ARouter's
            // SerializationService, the same service the injector uses to read the deviceModel
            // extra.
            ARouter.getInstance()
                    .build("/app/AreaAlarmActivity")
                    .withObject("deviceModel", ptzModel)
                    .navigation();
        }
    };
    /**
     * 报警模式的点击事件
     */
    private OnMultiClickListener itemAlarmModeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Sends the picked mode index for ptzModel. On success, updateAlarmTime re-renders the
            // mode label, the tip and the time row from preferences; an error only shows a toast
            // and leaves the rows as they were.
            DialogUtil.showListDiaLog(
                    AlarmSettingActivity.this,
                    getString(R.string.alert_mode),
                    motionModeList,
                    SharePreferenceManager.getInstance().getAlarmMode(ptzModel.getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            deviceController.setDeviceAlarmMode(
                                    ptzModel.getIotId(),
                                    index,
                                    new HttpResultInterface() {
                                        @Override
                                        public void onError() {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast(getString(com.seculink.lite.R.string.network_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    updateAlarmTime();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onMSG(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast((String) object);
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    };


    /**
     * 报警时间的点击事件
     */
    private OnMultiClickListener itemAlarmTimeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The stored alarm plan version picks the screen: 0 opens AlarmPlanSettingsActivity
            // and any other value opens AlarmPlanActivity. Both receive ptzModel, whichever tab is
            // selected.
            if (
                    SharePreferenceManager.getInstance()
                            .getAlarmPlanVersion(ptzModel.getIotId()) == 0
            ) {
                ARouter.getInstance()
                        .build("/app/AlarmPlanSettingsActivity")
                        .withObject("deviceModel", ptzModel)
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/app/AlarmPlanActivity")
                        .withObject("deviceModel", ptzModel)
                        .navigation();
            }
        }
    };

    private OnMultiClickListener itemCrossLineListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Opens the cross-line screen for ptzModel regardless of the selected tab.
            ARouter.getInstance()
                    .build("/app/CrossLineActivity")
                    .withObject("deviceModel", ptzModel)
                    .navigation();
        }
    };


    /**
     * 人型侦测的点击事件
     */
    private OnMultiClickListener itemRenXingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Face detection dialog for the main device. The label is re-read from preferences
            // after either outcome. After success, a stored mode of 0 for selectIotId hides
            // humanoid tracking and removes the row's divider line; any other mode shows humanoid
            // tracking.
            DialogUtil.showListDiaLog(
                    AlarmSettingActivity.this,
                    getString(R.string.humanoid_detection),
                    renXingRenLianZhenList,
                    SharePreferenceManager.getInstance().getFaceDetectMode(ptzModel.getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            deviceController.setDeviceHumanoidDetect(
                                    ptzModel.getIotId(),
                                    index,
                                    new HttpResultInterface() {
                                        @Override
                                        public void onError() {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.renXingZhenCe.setRightText(
                                                            renXingRenLianZhenList.get(
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getFaceDetectMode(
                                                                                    ptzModel.getIotId()
                                                                            )
                                                            )
                                                    );
                                                    showToast(getString(com.seculink.lite.R.string.network_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBinding.renXingZhenCe.setRightText(
                                                            renXingRenLianZhenList.get(
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getFaceDetectMode(
                                                                                    ptzModel.getIotId()
                                                                            )
                                                            )
                                                    );
                                                    if (
                                                            SharePreferenceManager.getInstance()
                                                                    .getFaceDetectMode(selectIotId)
                                                                    == 0
                                                    ) {
                                                        mDataBinding.renXingZhuiZong
                                                                .setVisibility(View.GONE);
                                                        mDataBinding.renXingZhenCe.setLineShow(false);
                                                    } else {
                                                        mDataBinding.renXingZhuiZong
                                                                .setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onMSG(Object object) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast((String) object);
                                                }
                                            });
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    };

    private OnMultiClickListener deviceAutoLocateListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The value sent is the inverse of the stored flag, not of the switch: a stored 1
            // sends 0, and any other stored value sends 1.
            int code = SharePreferenceManager.getInstance().getIvpZoomEnable(selectIotId);

            setIvpZoomEnable(code == 1 ? 0 : 1);

        }
    };

    /**
     * Writes IvpZoomEnable to selectIotId. On a 200 code the value is stored and the switch is set
     * from the store. Any other code resets the switch from the store and shows a failure toast. A
     * failed call, an empty result or a reply without a code leaves the switch as the user toggled
     * it, and a parse error is only printed.
     */
    private void setIvpZoomEnable(int value) {
        Map<String, Object> map = new HashMap<>();
        map.put("IvpZoomEnable", value);
        IPCManager.getInstance()
                .getDevice(selectIotId)
                .setProperties(
                        map, new IPanelCallback() {
                            @Override
                            public void onComplete(
                                    boolean isSuccess, final Object
                                    result
                            ) {
                                // The whole reply is handled inside the posted runnable, so the
                                // switch and the preference are touched on the main thread.
                                // isSuccess and result are read from the enclosing callback.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isSuccess) {
                                            if (result != null && !"".equals(String.valueOf(result))) {
                                                try {
                                                    JSONObject jsonObject = JSONObject.parseObject(
                                                            String.valueOf(result)
                                                    );
                                                    if (jsonObject.containsKey("code")) {
                                                        int code = jsonObject.getInteger("code");
                                                        if (code != 200) {
                                                            deviceAutoLocateSwitch.setChecked(
                                                                    SharePreferenceManager.getInstance().getIvpZoomEnable(selectIotId) == 1
                                                            );
                                                            Toast.makeText(
                                                                    AlarmSettingActivity.this,
                                                                    com.seculink.lite.R.string.mofify_failed,
                                                                    Toast.LENGTH_SHORT
                                                            ).show();
                                                        } else {
                                                            SharePreferenceManager
                                                                    .getInstance()
                                                                    .setIvpZoomEnable(
                                                                            selectIotId,
                                                                            value
                                                                    );
                                                            deviceAutoLocateSwitch
                                                                    .setChecked(
                                                                            SharePreferenceManager
                                                                                    .getInstance()
                                                                                    .getIvpZoomEnable(selectIotId)
                                                                                    == 1
                                                                    );
                                                        }
                                                    }
                                                } catch (
                                                        Exception e
                                                ) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                );
    }

    /**
     * 更新报警模式及报警时间的显示
     */
    public void updateAlarmTime() {
        // The motion label is set only when selectIotId supports motion detection and ptzModel's
        // sensitivity is below the list size. The stored alarm mode indexes alarmModes and
        // motionModeTextList directly, so it must be 0, 1 or 2.
        if (
                SharePreferenceManager.getInstance()
                        .getSupportMotionDetect(selectIotId) == 1
                        &&
                        SharePreferenceManager.getInstance()
                                .getMotionDetectSensitivity(ptzModel.getIotId()) <
                                motionDetectList.size()
        ) {
            mDataBinding.itemMoveDetection.setRightText(
                    motionDetectList.get(
                            SharePreferenceManager
                                    .getInstance()
                                    .getMotionDetectSensitivity(ptzModel.getIotId())
                    )
            );
        }
        mDataBinding.itemAlarmMode.setRightText(
                alarmModes[
                        SharePreferenceManager.getInstance()
                                .getAlarmMode(ptzModel.getIotId())
                        ]
        );
        // The tip uses the same stored index as the label. For example, mode 1 shows all_day_alert
        // together with all_day_alert_tip and hides the alarm time row.
        mDataBinding.tvAlarmMode.setText(
                motionModeTextList.get(
                        SharePreferenceManager.getInstance()
                                .getAlarmMode(ptzModel.getIotId())
                )
        );
        if (SharePreferenceManager.getInstance().getAlarmMode(ptzModel.getIotId()) == 2) {//定时模式下显示报警时间
            mDataBinding.itemAlarmTime.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.itemAlarmTime.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an IvpExSwitch mask for the switch just clicked, then moves a preset location. With
     * TlrClRgn 1 the mask goes straight to the device. Otherwise only non-area, non-cross-line
     * switches go straight, and cross line or area go through queryCard. A 200 reply stores the
     * three enable flags from the mask bits; another code or a failed call flips the switch back
     * with a toast.
     */
    private void checkSwitch(int value, SwitchCompat switchCompat) {

        // Example: value 6 stores tracking 6 & 1 = 0, area (6 & 4) >> 2 = 1 and cross line (6 & 2)
        // >> 1 = 1. In this branch the preferences are written from the callback itself rather
        // than posted to uiHandler, and the switches keep their clicked states.
        if (SharePreferenceManager.getInstance().getTlrClRgn(selectIotId) == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("IvpExSwitch", value);
            IPCManager.getInstance()
                    .getDevice(selectIotId)
                    .setProperties(
                            map, new IPanelCallback() {
                                @Override
                                public void onComplete(
                                        boolean isSuccess, @Nullable
                                        Object
                                                result
                                ) {
                                    if (isSuccess) {
                                        // An empty result, or a reply with no code key, changes
                                        // nothing: the switch stays as clicked and no flag is
                                        // stored.
                                        if (
                                                result != null
                                                        && !"".equals(String.valueOf(result))
                                        ) {
                                            JSONObject jsonObject = JSONObject.parseObject(
                                                    String.valueOf(result)
                                            );
                                            if (jsonObject.containsKey("code")) {
                                                int code = jsonObject.getInteger("code");
                                                if (code != 200) {
                                                    uiHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Flipping restores the state from before the click,
                                                            // since the switch had already toggled itself.
                                                            switchCompat.setChecked(!switchCompat.isChecked());
                                                            Toast.makeText(
                                                                    AlarmSettingActivity.this,
                                                                    com.seculink.lite.R.string.mofify_failed,
                                                                    Toast.LENGTH_SHORT
                                                            ).show();
                                                        }
                                                    });
                                                } else {
                                                    for (
                                                            int i = 0;
                                                            i < switchCompatList.size();
                                                            i++
                                                    ) {
                                                        if (i == 0) {
                                                            SharePreferenceManager
                                                                    .getInstance()
                                                                    .setHumanoidTrackingEnable(
                                                                            selectIotId,
                                                                            value & 1
                                                                    );
                                                        } else if (i == 1) {
                                                            SharePreferenceManager
                                                                    .getInstance()
                                                                    .setAreaDetectEnable(
                                                                            selectIotId,
                                                                            (value & 4) >> 2
                                                                    );
                                                        } else if (i == 2) {
                                                            SharePreferenceManager
                                                                    .getInstance()
                                                                    .setCrossLineEnable(
                                                                            selectIotId,
                                                                            (value & 2) >> 1
                                                                    );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                switchCompat.setChecked(!switchCompat.isChecked());
                                                Toast.makeText(
                                                        AlarmSettingActivity.this,
                                                        com.seculink.lite.R.string.mofify_failed,
                                                        Toast.LENGTH_SHORT
                                                ).show();
                                            }
                                        });
                                    }
                                }
                            }
                    );
        } else {
            // Without TlrClRgn only switches other than cross line and area write directly. Cross
            // line and area first go through queryCard, which may stop the change by showing the
            // card dialog.
            if (switchCompat != kuaXianSwitch && switchCompat != quYuSwitch) {
                Map<String, Object> map = new HashMap<>();
                map.put("IvpExSwitch", value);
                IPCManager.getInstance()
                        .getDevice(selectIotId)
                        .setProperties(
                                map, new IPanelCallback() {
                                    @Override
                                    public void onComplete(
                                            boolean isSuccess, @Nullable
                                            Object
                                                    result
                                    ) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                        if (isSuccess) {
                                            if (result != null && !"".equals(String.valueOf(result))) {
                                                JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                                                if (jsonObject.containsKey("code")) {
                                                    int code = jsonObject.getInteger("code");
                                                    if (code != 200) {
                                                        uiHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                switchCompat.setChecked(!switchCompat.isChecked());
                                                                Toast.makeText(AlarmSettingActivity.this, com.seculink.lite.R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    } else {
                                                        // On success all three listed switches are
                                                        // unchecked, and the clicked one is checked again if
                                                        // the value is non-zero, so at most one feature
                                                        // appears on, matching the single bit sent. Example:
                                                        // value 0 leaves all three off and stores 0 for each
                                                        // flag.
                                                        uiHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                for (int i = 0; i < switchCompatList.size(); i++) {
                                                                    switchCompatList.get(i).setChecked(false);
                                                                }
                                                            }
                                                        });

                                                        for (int i = 0; i < switchCompatList.size(); i++) {
                                                            if (i == 0) {
                                                                SharePreferenceManager.getInstance().setHumanoidTrackingEnable(selectIotId, value & 1);
                                                            } else if (i == 1) {
                                                                SharePreferenceManager.getInstance().setAreaDetectEnable(selectIotId, (value & 4) >> 2);
                                                            } else if (i == 2) {
                                                                SharePreferenceManager.getInstance().setCrossLineEnable(selectIotId, (value & 2) >> 1);
                                                            }
                                                        }

                                                        if (value != 0) {
                                                            uiHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    switchCompat.setChecked(true);
                                                                }
                                                            });
                                                        }

                                                    }
                                                }
                                            }
                                        } else {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    switchCompat.setChecked(!switchCompat.isChecked());
                                                    Toast.makeText(AlarmSettingActivity.this, com.seculink.lite.R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }
                        );
            } else {
                queryCard(selectIotId, value, switchCompat);
            }
        }
        // Runs as soon as the request has been issued, not after its reply, using the switch's
        // clicked state. A switch now off calls changePresetLocation with 103; a switch now on
        // calls addPresetLocation with 99 and then changePresetLocation with 100. Each reply only
        // logs when the parsed IoTResponse code is 200.
        if (!switchCompat.isChecked()) {
            IPCManager.getInstance().getDevice(selectIotId).changePresetLocation(
                    103,
                    new IPanelCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, @Nullable Object result) {
                            if (isSuccess) {
                                if (JSON.parseObject(result.toString()).toJavaObject(IoTResponse.class).getCode() == 200) {
                                    Log.e("预置位", "103");
                                }
                            }
                        }
                    });
        } else {
            IPCManager.getInstance().getDevice(selectIotId).addPresetLocation(
                    99,
                    new IPanelCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, @Nullable Object result) {
                            if (isSuccess) {
                                if (JSON.parseObject(result.toString()).toJavaObject(IoTResponse.class).getCode() == 200) {
                                    Log.e("预置位", "99");
                                }
                            }
                        }
                    }
            );
            IPCManager.getInstance().getDevice(selectIotId).changePresetLocation(
                    100,
                    new IPanelCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, @Nullable Object result) {
                            if (isSuccess) {
                                if (JSON.parseObject(result.toString()).toJavaObject(IoTResponse.class).getCode() == 200) {
                                    Log.e("预置位", "100");
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Decides whether a cross-line or area change reaches the device when TlrClRgn is not 1. Until
     * a first query has finished, 4G devices fetch the card status over HTTP with the device's
     * ICCID as a query parameter. Devices without 4G go straight to update and leave
     * isFirstQueryOutCard true, so support is checked again on every call.
     */
    public void queryCard(String iotId, int value, SwitchCompat switchCompat) {

        if (isFirstQueryOutCard) {
            if (SharePreferenceManager.getInstance().getSupport4G(iotId) == 1) {
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(
                        5000,
                        TimeUnit.SECONDS
                )
                        .readTimeout(5000, TimeUnit.SECONDS).build();
                String url = "http://sms.example:8000/api/smsApi?iccid=" + SharePreferenceManager.getInstance().getIccId(iotId)
                        + "&method=smsStatusSecueye";

                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                // OkHttp runs these callbacks on a background thread. The dialog is therefore
                // posted to uiHandler, while update, which posts its own view changes, is called
                // directly.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request still ends the first query and leaves the card
                        // unmarked, so the change is sent and later calls skip the query.
                        isFirstQueryOutCard = false;
                        isOutCard = false;
                        update(iotId, value, switchCompat);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        isFirstQueryOutCard = false;
                        try {
                            // string() reads the whole body. An empty body skips parsing and goes
                            // to update, as do a missing code key and any parse exception.
                            String result = response.body().string();
                            if (result != null && !result.equals("")) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject.containsKey("code")) {
                                    int code = jsonObject.getInteger("code");
                                    // Only code 400 marks the card. The result is remembered, so
                                    // later calls show the dialog without querying again.
                                    isOutCard = code == 400;

                                    if (isOutCard) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Toggles the clicked switch's selected state, not
                                                // its checked state, before showing the dialog.
                                                // Touching outside does not close the dialog; only
                                                // its cancel button does.
                                                switchCompat.setSelected(!switchCompat.isSelected());
                                                View view1 = View.inflate(getApplicationContext(), com.seculink.lite.R.layout.out_card_tips, null);
                                                Button cancel = view1.findViewById(R.id.cancel);
                                                AlertDialog ad = new AlertDialog.Builder(AlarmSettingActivity.this).setView(view1).create();
                                                ad.setCanceledOnTouchOutside(false);
                                                ad.show();
                                                cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ad.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        update(iotId, value, switchCompat);
                                    }
                                } else {
                                    update(iotId, value, switchCompat);
                                }
                            } else {
                                update(iotId, value, switchCompat);
                            }
                        } catch (Exception e) {
                            update(iotId, value, switchCompat);
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                update(iotId, value, switchCompat);
            }

        } else if (isOutCard) {
            // Once a query has marked the card, every later cross-line or area change shows the
            // same dialog and sends nothing.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    switchCompat.setSelected(!switchCompat.isSelected());
                    View view1 = View.inflate(getApplicationContext(), com.seculink.lite.R.layout.out_card_tips, null);
                    Button cancel = view1.findViewById(R.id.cancel);
                    AlertDialog ad = new AlertDialog.Builder(AlarmSettingActivity.this).setView(view1).create();
                    ad.setCanceledOnTouchOutside(false);
                    ad.show();
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                }
            });

        } else {
            update(iotId, value, switchCompat);
        }


    }

    public void update(String iotId, int value, SwitchCompat switchCompat) {
        Map<String, Object> map = new HashMap<>();
        map.put("IvpExSwitch", value);
        IPCManager.getInstance()
                .getDevice(iotId)
                .setProperties(
                        map, new IPanelCallback() {
                            @Override
                            public void onComplete(
                                    boolean isSuccess, @Nullable
                                    Object
                                            result
                            ) {
                                if (isSuccess) {
                                    if (result != null && !"".equals(String.valueOf(result))) {
                                        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                                        if (jsonObject.containsKey("code")) {
                                            int code = jsonObject.getInteger("code");
                                            // A code other than 200, or a failed call, flips the
                                            // toggled switch's checked state back and shows the
                                            // failure toast.
                                            if (code != 200) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        switchCompat.setChecked(!switchCompat.isChecked());
                                                        Toast.makeText(AlarmSettingActivity.this, com.seculink.lite.R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } else {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Indexes 0 to 2 rely on initView having put all
                                                        // three switches in the list.
                                                        switchCompatList.get(0).setSelected(false);
                                                        switchCompatList.get(1).setSelected(false);
                                                        switchCompatList.get(2).setSelected(false);
                                                    }
                                                });

                                                for (int i = 0; i < switchCompatList.size(); i++) {
                                                    if (i == 0) {
                                                        SharePreferenceManager.getInstance().setHumanoidTrackingEnable(iotId, value & 1);
                                                    } else if (i == 1) {
                                                        SharePreferenceManager.getInstance().setAreaDetectEnable(iotId, (value & 4) >> 2);
                                                    } else if (i == 2) {
                                                        SharePreferenceManager.getInstance().setCrossLineEnable(iotId, (value & 2) >> 1);
                                                    }
                                                }
                                                if (value != 0) {
                                                    uiHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            switchCompat.setSelected(true);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            switchCompat.setChecked(!switchCompat.isChecked());
                                            Toast.makeText(AlarmSettingActivity.this, com.seculink.lite.R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                );
    }

    /**
     * Writes IntelligentTracking as 1 or 0 to selectIotId. On a 200 code it stores
     * IntelligentMode, shows a success toast and re-renders the humanoid detection rows by the
     * same rule getData uses. Example: enable 1 with face mode 0 and motion support 0 shows the
     * humanoid detection row but hides humanoid tracking.
     */
    private void setMobileTracking(int enable) {
        Map<String, Object> map = new HashMap<>();
        map.put("IntelligentTracking", enable);

        IPCManager.getInstance()
                .getDevice(selectIotId)
                .setProperties(
                        map, new IPanelCallback() {
                            @Override
                            public void onComplete(boolean isSuccess, @Nullable Object result) {
                                if (isSuccess) {
                                    if (
                                            result != null
                                                    && !"".equals(String.valueOf(result))
                                    ) {
                                        JSONObject jsonObject = JSONObject.parseObject(
                                                String.valueOf(result)
                                        );
                                        if (jsonObject.containsKey("code")) {
                                            int code = jsonObject.getInteger("code");
                                            // Any code other than 200 restores the tracking
                                            // switches and shows the failure toast. A failed
                                            // call or an empty reply shows nothing.
                                            if (code != 200) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Sets the opposite of what was requested. The
                                                        // humanoid tracking switch is left alone when
                                                        // HumanoidTracking is 1, because in that mode its
                                                        // clicks go through checkSwitch instead.
                                                        yiDongZhuiZongSwitch.setChecked(enable != 1);
                                                        if (SharePreferenceManager.getInstance().getHumanoidTracking(ptzModel.getIotId()) != 1) {
                                                            renXingZhuiZongSwitch.setChecked(enable != 1);
                                                        }
                                                        Toast.makeText(
                                                                AlarmSettingActivity.this,
                                                                com.seculink.lite.R.string.mofify_failed,
                                                                Toast.LENGTH_SHORT
                                                        ).show();
                                                    }
                                                });
                                            } else {
                                                // Stored from the callback before posting, so the
                                                // next getData render reads the new value in its
                                                // IntelligentMode branch.
                                                SharePreferenceManager.getInstance()
                                                        .setIntelligentMode(selectIotId, enable);
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(
                                                                AlarmSettingActivity.this,
                                                                com.seculink.lite.R.string.mofify_succeed,
                                                                Toast.LENGTH_SHORT
                                                        ).show();

                                                    if (
                                                            SharePreferenceManager
                                                                    .getInstance()
                                                                    .getFaceDetectMode(
                                                                            selectIotId
                                                                    )
                                                                    != -1
                                                                    &&
                                                                    SharePreferenceManager
                                                                            .getInstance()
                                                                            .getSupportMotionDetect(
                                                                                    selectIotId
                                                                            )
                                                                            ==
                                                                            0
                                                    ) {
                                                        mDataBinding.renXingZhenCe
                                                                .setVisibility(View.VISIBLE);
                                                        mDataBinding.renXingZhenCe
                                                                .setRightText(
                                                                        renXingRenLianZhenList
                                                                                .get(
                                                                                        SharePreferenceManager
                                                                                                .getInstance()
                                                                                                .getFaceDetectMode(
                                                                                                        selectIotId
                                                                                                )
                                                                                )
                                                                );
                                                        if (
                                                                SharePreferenceManager
                                                                        .getInstance()
                                                                        .getFaceDetectMode(
                                                                                selectIotId
                                                                        )
                                                                        == 0
                                                        ) {
                                                            mDataBinding.renXingZhuiZong
                                                                    .setVisibility(View.GONE);
                                                            mDataBinding.renXingZhenCe
                                                                    .setLineShow(false);
                                                        } else {
                                                            mDataBinding.renXingZhuiZong
                                                                    .setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        mDataBinding.renXingZhenCe
                                                                .setVisibility(View.GONE);
                                                        mDataBinding.renXingZhuiZong
                                                                .setVisibility(View.GONE);
                                                        mDataBinding.renXingZhenCe
                                                                .setLineShow(false);
                                                    }
                                                    }
                                                });

                                            }
                                        }
                                    }
                                }
                            }
                        }
                );
    }
}

/*
 * Shows the live video of a camera device, with an optional second device's stream beside it, and
 * drives pan-tilt, zoom, intercom, sound, recording, snapshots and stream quality from on-screen
 * controls. onCreate binds the layout. initView then either fetches the offline time (status 3) or
 * starts the players and joystick (status 1), and initListener wires the buttons. deviceModel must
 * be non-null by the time onCreate runs, because initView dereferences it at once. Two
 * java.util.Timer fields repeat PTZ and zoom commands off the main thread, handler counts
 * recording seconds, and ZoomMax and ZoomIsMax keep the zoom limits from the device's replies.
 */
package com.aliyun.iot.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActDeviceDetailBinding;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.DeviceStateModel;
import com.example.tool.model.ZoomModel;
import com.example.tool.ptz.ActionTypeEnum;
import com.example.tool.ptz.JoystickTouchViewListener;
import com.example.tool.ptz.SpeedEnum;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.LogEx;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.TimeUtil;
import com.example.tool.tool.Utils;
import com.example.tool.view.TimeRulerView;
import com.example.tool.view.ZoomableTextureView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.seculink.lite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through ARouter under this path; the Autowired fields below are filled from string extras
 * with the same names.
 */
@Route(path = "/app/DeviceDetailActivity")
public class DeviceDetailActivity extends BaseActivity {

    // DataBinding
    private ActDeviceDetailBinding mDataBinding;

    /**
     * Sends the HTTP requests for the device's offline state and for stream quality changes;
     * results come back through HttpResultInterface.
     */
    private DeviceController deviceController = new DeviceController();


    /**
     * Required: initView, onResume and most listeners dereference it without a null check.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * Optional second device; when it is set and the first device is online, a second player, the
     * split view and the view switch button are added.
     */
    @Autowired(name = "deviceModel1")
    public DeviceModel deviceModel1;
    /**
     * Holds either the view's pinch scale or the lens value from the device; the observer in
     * initPlay shows tvZoom only above 1.0, and playListener reads it too.
     */
    MutableLiveData<Float> zoom = new MutableLiveData<>();
    private LVLivePlayer player;
    private LVLivePlayer player2;
    private LVLiveIntercom liveIntercom;//喊话
    /**
     * Uptime of the last zoom command sent; changeOpticalZoom and changeEZoom share it, so
     * together they send at most one command per 200 ms.
     */
    private long lastOnclickTime = 0;

    /**
     * Repeats changeZoom every 50 ms while a zoom button is held; both zoom buttons share it, so
     * only one repeat can run at a time.
     */
    private Timer onTouchTimer;

    /**
     * 云台控制
     */
    private ActionTypeEnum lastActionTypeEnum;
    /**
     * Resends the current direction every 100 ms; it is replaced only when the joystick direction
     * changes and is cancelled on release or reset.
     */
    private Timer ptzTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initListener, which both read mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_device_detail);
        initView();
        initListener();
        // The check keeps a second register call from reaching EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Height of each half-width player in split view; set in initPlay2 once layoutPlay is measured
     * and 0 until then.
     */
    private int playViewHeight;

    /**
     * Ends a recording in progress, then stops and frees the players, the intercom, the PTZ and
     * zoom timers and the recording clock.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops a pending record tick from queueing the next one.
        isRecord = false;
        if (onTouchTimer != null) {
            onTouchTimer.cancel();
        }
        if (ptzTimer != null) {
            ptzTimer.cancel();
        }
        if (player != null) {
            // Recording is ended before the player stops, so the recorded file is closed first.
            player.stopRecordingContent();
            player.stop();
            player.release();
        }
        if (player2 != null) {
            player2.stopRecordingContent();
            player2.stop();
            player2.release();
        }
        if (liveIntercom != null) {
            liveIntercom.release();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The stored stream quality is used directly as an index into these labels, so it must be
        // 0, 1 or 2, or get throws.
        definition.add(getString(R.string.quality_l));
        definition.add(getString(R.string.quality_m));
        definition.add(getString(R.string.quality_h));

        mDataBinding.tvDefinition.setText(definition.get(SharePreferenceManager.getInstance().getStreamVideoQuality(deviceModel.getIotId())));
    }

    /**
     * Delivered on the main thread; only FINISH closes this screen, and every other event type is
     * ignored.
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
     * Bound to the looper of the thread that builds the activity (the main thread), so callbacks
     * from the SDK and the network can post view work here. Each RECORD_UPDATE_TIME message adds
     * one second to the counter and, while recording, queues the next tick through updateRecord.
     * Returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == RECORD_UPDATE_TIME) {
                recordTime++;
                mDataBinding.tvTime.setText(TimeRulerView.formatTimeMMss(recordTime));
                if (isRecord) {
                    updateRecord();
                }
            }
            return false;
        }
    });

    /**
     * Reported by the device after a zoom command; in mixed zoom mode, zooming in switches to view
     * zoom only once this is true.
     */
    private boolean ZoomIsMax;
    /**
     * Reported by the device; in mixed zoom mode it scales the factor shown in tvZoom.
     */
    private int ZoomMax;
    private static final int RECORD_UPDATE_TIME = 102;
    private int recordTime = 0;
    /**
     * 0 shows both streams at half width, 1 only the first, 2 only the second; ivSwitchListener
     * cycles through these values.
     */
    private int showMode = 0;//播放画面显示模式
    private boolean isRecord = false;

    private List<String> definition = new ArrayList<>();
    private double Lens = 1.0D;

    private List<ZoomModel> zoomModels = new ArrayList<>();//电子变倍倍率


    private void initView() {
        hideStatusBar(this);
        mDataBinding.setModel(deviceModel);
        // With device-side electronic zoom (stored flag 1), view zoom is turned off on both
        // surfaces, and changeZoom sends commands through changeEZoom instead.
        if (SharePreferenceManager.getInstance().getNewSupportEZOOM(deviceModel.getIotId()) == 1) {
            mDataBinding.play.setIsDisableZoom(true);
            mDataBinding.play2.setIsDisableZoom(true);
            String streamChnMaxEzoom = SharePreferenceManager.getInstance().getStreamChnMaxEzoom(deviceModel.getIotId());
            zoomModels = JSON.parseArray(streamChnMaxEzoom, ZoomModel.class);
            Log.e("电子变倍倍率", streamChnMaxEzoom + "");
        }


        // Only status 3 and status 1 are handled. For any other status no player or intercom is
        // created, and the listeners that check for null do nothing.
        int status = deviceModel.getStatus();
        switch (status) {
            case 3:
                //离线
                deviceController.getDeviceStates(deviceModel.getIotId(), new HttpResultInterface() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onMSG(Object o) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        DeviceStateModel deviceStateModel = (DeviceStateModel) o;
                        // Posted to handler so that the views are changed on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDataBinding.ivCall.setEnabled(false);
                                mDataBinding.ivSound.setEnabled(false);
                                mDataBinding.ivCapture.setEnabled(false);
                                mDataBinding.ivRecord.setEnabled(false);
                                mDataBinding.ivPreview.setAlpha(0.5f);
                                // 16 / 9f is float division, about 1.78; with two int operands it
                                // would be 1.
                                mDataBinding.ivPreview.setRatio(16 / 9f);
                                // The time from the state reply is turned into a string and then
                                // formatted as a date by TimeUtil.
                                String message = DeviceDetailActivity.this.getResources().getText(R.string.time_of_off_line) + "：" + TimeUtil.TimeStamp2Date(deviceStateModel.time + "");
                                mDataBinding.tvOutLineTime.setText(message);
                            }
                        });
                    }
                });
                break;
            // The second player starts whenever deviceModel1 is present; its own status is not
            // checked here.
            case 1:
                initPlay();
                if (deviceModel1 != null) {
                    initPlay2();
                    mDataBinding.play2.setVisibility(View.VISIBLE);
                    mDataBinding.ivSwitch.setVisibility(View.VISIBLE);
                }
                initTouchView();
                break;
        }

    }

    private void initTouchView() {
        mDataBinding.touchView.getModel().setBgResId(R.mipmap.icon_roulette);
        // The joystick size is 120 dp converted to pixels, plus 20 pixels.
        mDataBinding.touchView.setDefaultSize(PixelUtil.dp2px(this, 120) + 20, 10);
        mDataBinding.touchView.setListener(new JoystickTouchViewListener() {
            // Cancels the repeat and clears the direction, so the next touch always starts a new
            // timer.
            @Override
            public void onReset() {
                // reset

                if (ptzTimer != null) {
                    ptzTimer.cancel();
                    ptzTimer = null;
                }

                lastActionTypeEnum = null;

            }

            @Override
            public void onActionDown() {
                // 按下时忽略事件

            }

            // Same as onReset, and also redraws the joystick in its centre position.
            @Override
            public void onActionUp() {
                Log.e("云台", "抬起");
                mDataBinding.touchView.resetView();
                if (ptzTimer != null) {
                    ptzTimer.cancel();
                    ptzTimer = null;
                }
                lastActionTypeEnum = null;
            }

            @Override
            public void onTouch(float x, float y) {

                // atan2(y, x) gives -180 to 180 degrees, with 0 to the right and 90 mapped to UP.
                // For example, (1, 1) gives 45, which is UP_RIGHT.
                double degrees = Math.toDegrees(Math.atan2(y, x));

                ActionTypeEnum actionTypeEnum = ActionTypeEnum.LEFT;

                // Eight 45-degree sectors, each centred on a direction. Boundaries belong to the
                // sector above them, so exactly 22.5 is UP_RIGHT, and 157.5 up to 180 is LEFT.
                if (degrees < 22.5 && degrees > -22.5) {
                    actionTypeEnum = ActionTypeEnum.RIGHT;
                } else if (degrees >= 22.5 && degrees < 67.5) {
                    actionTypeEnum = ActionTypeEnum.UP_RIGHT;
                } else if (degrees >= 67.5 && degrees < 112.5) {
                    actionTypeEnum = ActionTypeEnum.UP;

                } else if (degrees >= 112.5 && degrees < 157.5) {
                    actionTypeEnum = ActionTypeEnum.UP_LEFT;
                } else if (degrees >= 157.5) {
                    actionTypeEnum = ActionTypeEnum.LEFT;
                } else if (degrees + 360 < 202.5) {
                    // Negative angles are shifted by 360 into 180 to 337.5. For example, -90
                    // becomes 270, which is DOWN, and -30 becomes 330, which falls to the final
                    // else and gives DOWN_RIGHT.
                    actionTypeEnum = ActionTypeEnum.LEFT;
                } else if (degrees + 360 >= 202.5 && degrees + 360 < 247.5) {
                    actionTypeEnum = ActionTypeEnum.DOWN_LEFT;
                } else if (degrees + 360 >= 247.5 && degrees + 360 < 292.5) {
                    actionTypeEnum = ActionTypeEnum.DOWN;
                } else {
                    actionTypeEnum = ActionTypeEnum.DOWN_RIGHT;
                }

                // A timer starts only on the first touch or on a change of direction; while the
                // direction stays the same, the running timer keeps repeating.
                if (lastActionTypeEnum == null || !lastActionTypeEnum.equals(actionTypeEnum)) {
                    if (ptzTimer != null) {
                        ptzTimer.cancel();
                        ptzTimer = null;
                    }
                    ptzTimer = new Timer();
                    // Runs on the Timer thread and reads the shared lastActionTypeEnum on each
                    // run, not the local value, so after a direction change the new value is what
                    // gets sent.
                    ptzTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Catching matters here: an exception escaping run would end the Timer
                            // thread and stop every later repeat.
                            try {
                                IPCManager.getInstance().getDevice(deviceModel.getIotId()).
                                        startPTZEx(lastActionTypeEnum.getCode(), SpeedEnum.FAST.getCode(), new IPanelCallback() {
                                            @Override
                                            public void onComplete(boolean b, @Nullable Object o) {
                                                LogEx.e(true, "遥感", "startPTZExControl:" + b + "       o:" + (o == null ? "null" : String.valueOf(o)));
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 0, 100);
                }
                // Stored after scheduling; the next touch event compares against this value.
                lastActionTypeEnum = actionTypeEnum;
            }
        });
    }


    private void initPlay() {
        // Only the first device's player owns sound; it starts muted, and an unselected ivSound
        // means muted, matching ivSoundListener.
        player = new LVLivePlayer(getApplicationContext());
        player.setTextureView(mDataBinding.play);
        mDataBinding.play.setClickable(true);
        mDataBinding.ivSound.setSelected(false);
        player.mute(true);
        player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        // The texture view is reset unless the player already reports READY, and the player is
        // stopped before it gets the first device's major stream.
        if (player.getPlayerState() != LVPlayerState.STATE_READY) {
            mDataBinding.play.reset();
        }
        player.stop();
        player.setLiveDataSource(deviceModel.getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
        player.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                // Both players share ivLoad, so READY from either one hides it even while the
                // other is still buffering. ENDED stops any recording on this player.
                switch (playerState) {
                    case STATE_BUFFERING:
                        if (deviceModel != null && deviceModel.getIotId() != null && deviceModel.getStatus() == 1) {
                            mDataBinding.ivLoad.setVisibility(View.VISIBLE);
                            mDataBinding.ivLoad.bringToFront();
                        }
                        break;
                    case STATE_ENDED:
                        player.stopRecordingContent();
                        break;
                    case STATE_READY:
                        mDataBinding.ivLoad.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(LVPlayerError lvPlayerError) {

            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }
        });


        mDataBinding.play.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
            @Override
            public boolean onDoubleTap(ZoomableTextureView view, MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(ZoomableTextureView view, MotionEvent e) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onScaleChanged(ZoomableTextureView view, float scale) {
                // The scale is rounded to two decimals and mapped to a shown factor of (v - 1) *
                // 2.25 + 1, rounded to a whole number. For example, scale 1.4 gives 1.9, shown as
                // 2X; in mixed mode with ZoomMax 10 it gives 19, shown as 19X.
                BigDecimal bigDecimal = new BigDecimal(scale);
                double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat decimalFormat = new DecimalFormat("##0");
                Log.d(TAG, "onScaleChanged: " + v);
                String temp;
                int mixZoom = SharePreferenceManager.getInstance().getMixZoom(deviceModel.getIotId());
                if (mixZoom == 1) {
                    temp = decimalFormat.format(((v - 1) * 2.25 + 1) * ZoomMax);
                } else {
                    temp = decimalFormat.format((v - 1) * 2.25 + 1);
                }
                // Updates zoom so that the observer below decides whether tvZoom is visible.
                zoom.postValue(scale);
                mDataBinding.tvZoom.setText(temp + "X");
            }
        });


        // Tied to this activity's lifecycle, so it only fires while the screen is active; tvZoom
        // is hidden at 1.0 or below.
        zoom.observe(this, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float zoom2) {
                Log.d(TAG, "changeOpticalZoom:- " + zoom2);
                if (zoom2 != null) {
                    if (zoom2 > 1.0f) {
                        mDataBinding.tvZoom.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.tvZoom.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Started only after the listeners are set, so the first state changes are not missed.
        player.start();

        // Created only for the first device; ivCallListener starts it on deviceModel's id and
        // stops it on the next press.
        liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        liveIntercom.setLiveIntercomListener(new ILVLiveIntercomListener() {
            @Override
            public void onTalkReady() {
                Log.e("通话", getResources().getString(R.string.can_begin_talk));
            }

            // When the SDK reports the end of recording, the intercom is stopped from this side
            // too.
            @Override
            public void onRecorderEnd() {
                liveIntercom.stop();
            }

            @Override
            public void onRecorderVolume(int i) {

            }

            @Override
            public void onRecorderStart() {

            }

            @Override
            public void onError(LVLiveIntercomError lvLiveIntercomError) {
                // Each listed code logs its own string resource; any other code logs only the
                // stack trace below.
                switch (lvLiveIntercomError.getCode()) {
                    case 2:
                        Log.e("通话", getString(R.string.record_error2));
                        break;
                    case 3:
                        Log.e("通话", getString(R.string.record_error3));
                        break;
                    case 5:
                        Log.e("通话", getString(R.string.record_error4));
                        break;
                    case 6:
                        Log.e("通话", getString(R.string.record_error5));
                        break;
                    case 7:
                        Log.e("通话", getString(R.string.record_error6));
                        break;
                    case 8:
                        Log.e("通话", getString(R.string.record_error7));
                        break;
                    case 9:
                        Log.e("通话", getString(R.string.record_error8));
                        break;
                    case 10:
                        Log.e("通话", getString(R.string.record_error9));
                        break;
                }
                lvLiveIntercomError.printStackTrace();
            }
        });
    }

    private void initPlay2() {
        // Runs once, just before the first draw after layoutPlay is measured, and then removes
        // itself, so the size is set only once.
        mDataBinding.layoutPlay.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mDataBinding.layoutPlay.getViewTreeObserver().removeOnPreDrawListener(this);
                        int viewWidth = mDataBinding.layoutPlay.getWidth();
                        // Integer division happens step by step. For example, width 1080 gives
                        // 540, then 33 (not 33.75), then 297, a little below the exact 303.75.
                        playViewHeight = viewWidth / 2 / 16 * 9;
                        DeviceDetailActivity.setViewLayoutParams(mDataBinding.play, ViewGroup.LayoutParams.WRAP_CONTENT, playViewHeight);
                        DeviceDetailActivity.setViewLayoutParams(mDataBinding.play2, ViewGroup.LayoutParams.WRAP_CONTENT, playViewHeight);
                        // Returning true lets the current draw go ahead.
                        return true;
                    }
                });


        player2 = new LVLivePlayer(getApplicationContext());
        player2.setTextureView(mDataBinding.play2);
        mDataBinding.play2.setClickable(true);
        player2.mute(true);
        player2.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        if (player2.getPlayerState() != LVPlayerState.STATE_READY) {
            mDataBinding.play2.reset();
        }
        player2.stop();
        // Plays the second device's major stream in the second texture view; this player stays
        // muted.
        player2.setLiveDataSource(deviceModel1.getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
        player2.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                switch (playerState) {
                    case STATE_BUFFERING:
                        // The spinner follows the first device's status even for this player, and
                        // ENDED stops only this player's recording.
                        if (deviceModel != null && deviceModel.getIotId() != null && deviceModel.getStatus() == 1) {
                            mDataBinding.ivLoad.setVisibility(View.VISIBLE);
                            mDataBinding.ivLoad.bringToFront();
                        }
                        break;
                    case STATE_ENDED:
                        player2.stopRecordingContent();
                        break;
                    case STATE_READY:
                        mDataBinding.ivLoad.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(LVPlayerError lvPlayerError) {

            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }
        });


        // Started after its listener is set, like the first player.
        player2.start();


    }


    private void initListener() {
        // All three surfaces share one listener, so tapping any of them toggles the same control
        // visibility.
        mDataBinding.play.setOnClickListener(playListener);
        mDataBinding.play2.setOnClickListener(playListener);
        mDataBinding.layoutPlay.setOnClickListener(playListener);
        mDataBinding.ivCall.setOnClickListener(ivCallListener);
        mDataBinding.ivSound.setOnClickListener(ivSoundListener);
        mDataBinding.ivRecord.setOnClickListener(ivRecordListener);
        mDataBinding.ivCapture.setOnClickListener(ivCaptureListener);
        mDataBinding.tvDefinition.setOnClickListener(tvDefinitionListener);
        mDataBinding.tvOffLineCause.setOnClickListener(tvOffLineCauseListener);
        mDataBinding.ivSwitch.setOnClickListener(ivSwitchListener);
        // Touch rather than click listeners, so zoom repeats for as long as a button is held.
        mDataBinding.ivAddZoom.setOnTouchListener(ivAddZoomListener);
        mDataBinding.ivReduceZoom.setOnTouchListener(ivReduceZoomListener);
    }


    private View.OnTouchListener ivAddZoomListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //处理按下的逻辑
                if (onTouchTimer == null) {
                    // Starts at most one repeat: a second ACTION_DOWN while the timer runs adds
                    // nothing. changeZoom runs every 50 ms, but device commands are still limited
                    // to one per 200 ms by the throttle in changeZoom's callees.
                    onTouchTimer = new Timer();
                    onTouchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // changeZoom may zoom the view itself, so it runs on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeZoom(1);
                                }
                            });
                        }
                    }, 0, 50);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // 处理抬起的逻辑
                if (onTouchTimer != null) {
                    onTouchTimer.cancel();
                    onTouchTimer = null;
                }
            }
            // Consuming every event makes sure ACTION_UP or ACTION_CANCEL arrives, which stops the
            // timer.
            return true;
        }

    };

    /**
     * Same as ivAddZoomListener, but each tick calls changeZoom(0) to zoom out.
     */
    private View.OnTouchListener ivReduceZoomListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 处理按下的逻辑
                if (onTouchTimer == null) {
                    onTouchTimer = new Timer();
                    onTouchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // changeZoom may zoom the view itself, so it runs on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeZoom(0);
                                }
                            });
                        }
                    }, 0, 50);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // 处理抬起的逻辑
                if (onTouchTimer != null) {
                    onTouchTimer.cancel();
                    onTouchTimer = null;
                }
            }
            return true;
        }

    };


    private View.OnClickListener playListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The play view's selected flag stores the full-view state: when selected, the top and
            // bottom bars, joystick and zoom buttons are hidden.
            mDataBinding.play.setSelected(!mDataBinding.play.isSelected());
            mDataBinding.layoutTop.setVisibility(mDataBinding.play.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.layoutBottom.setVisibility(mDataBinding.play.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.touchView.setVisibility(mDataBinding.play.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.ivAddZoom.setVisibility(mDataBinding.play.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.ivReduceZoom.setVisibility(mDataBinding.play.isSelected() ? View.GONE : View.VISIBLE);
            // tvZoom comes back only when leaving full view while the last zoom value is above
            // 1.0; otherwise it stays hidden.
            if (zoom != null && zoom.getValue() != null && zoom.getValue() > 1.0f) {
                mDataBinding.tvZoom.setVisibility(mDataBinding.play.isSelected() ? View.GONE : View.VISIBLE);
            } else {
                mDataBinding.tvZoom.setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener ivCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Selected means the intercom is wanted. The flag flips before the permission request
            // finishes.
            // Playback and the intercom exist only for a device that was online on opening.
            if (liveIntercom == null) {
                return;
            }
            // Pressing while selected stops the intercom at once; pressing while unselected asks
            // for microphone permission before starting.
            mDataBinding.ivCall.setSelected(!mDataBinding.ivCall.isSelected());
            if (!mDataBinding.ivCall.isSelected()) {
                liveIntercom.stop();
                mDataBinding.ivCall.setSelected(false);
            } else {
                XXPermissions.with(DeviceDetailActivity.this).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // If only part of the requested permissions are granted, a toast is shown
                        // and the intercom is not started.
                        if (!all) {
                            showToast(getString(R.string.permissions_ask));
                            return;
                        }
                        liveIntercom.start(deviceModel.getIotId());
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                    }
                });
            }

        }
    };
    private View.OnClickListener ivSoundListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (player == null) {
                return;
            }
            // Selected means sound on. Audio focus is requested whenever the player lacks it, then
            // the player is muted exactly when the button is unselected.
            mDataBinding.ivSound.setSelected(!mDataBinding.ivSound.isSelected());
            if (!player.isAudioFocus()) {
                player.audioFocus();
            }
            player.mute(!mDataBinding.ivSound.isSelected());
        }
    };
    private View.OnClickListener ivRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Recording needs the first player to be READY; otherwise only a toast is shown and
            // the button state does not change.
            if (player == null || player.getPlayerState() != LVPlayerState.STATE_READY) {
                showToast(getString(com.example.tool.R.string.record_fail));
                return;
            }
            mDataBinding.ivRecord.setSelected(!mDataBinding.ivRecord.isSelected());
            if (mDataBinding.ivRecord.isSelected()) {
                // Videos go to <files path>/video/ under the getFilesPath root, each named by the
                // current millisecond plus ".mp4".
                File file = new File(getFilesPath(DeviceDetailActivity.this) + "/video/");
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        return;
                    }
                }
                File file1 = new File(file, System.currentTimeMillis() + ".mp4");
                try {
                    // isRecord is set and the first one-second tick queued only if
                    // startRecordingContent does not throw, so a failure leaves the clock stopped
                    // but the button selected.
                    player.startRecordingContent(file1.getPath());
                    isRecord = true;
                    updateRecord();
                    mDataBinding.layoutRecord.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The second stream is recorded only when its player exists. If it is not READY, a
                // toast is shown and the method returns while the first recording keeps going.
                if (deviceModel1 != null && player2 != null) {
                    if (player2 != null && player2.getPlayerState() != LVPlayerState.STATE_READY) {
                        Toast.makeText(DeviceDetailActivity.this, getString(R.string.device_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // file2 names the same directory as file, which was already created above.
                    File file2 = new File(getFilesPath(DeviceDetailActivity.this) + "/video/");
                    if (!file.exists()) {
                        if (!file.mkdirs()) {
                            return;
                        }
                    }
                    File file3 = new File(file2, System.currentTimeMillis() + ".mp4");
                    try {
                        player2.startRecordingContent(file3.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Stops both recordings, resets the seconds counter and hides the record bar.
                // REFRESH_PHOTO then lets other screens reload their media.
                player.stopRecordingContent();
                if (deviceModel1 != null && player2 != null) {
                    player2.stopRecordingContent();
                }

                isRecord = false;
                recordTime = 0;
                mDataBinding.layoutRecord.setVisibility(View.GONE);
                EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));
                showToast(getString(R.string.record_check));
            }
        }
    };
    private View.OnClickListener ivCaptureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A snapshot needs the first player to be READY; a null bitmap from snapShot is
            // reported with a toast.
            if (player == null || player.getPlayerState() != LVPlayerState.STATE_READY) {
                showToast(getString(R.string.only_play_snap));
                return;
            }
            Bitmap snap = player.snapShot();
            if (snap == null) {
                showToast(getString(R.string.no_snap));
                return;
            }
            // Every snapshot is scaled to 2880 x 1620 (16:9), whatever the source size.
            snap = Bitmap.createScaledBitmap(snap, 2880, 1620, true);
            // Each snapshot is saved twice: as a JPEG under the app's photo folder by scanFile,
            // and in the system image store through MediaStore.
            scanFile(snap);
            MediaStore.Images.Media.insertImage(getContentResolver(), snap, "", "");
            // The second snapshot is taken only when that player is READY. If it returns null, the
            // method returns before posting REFRESH_PHOTO, although the first image is already
            // saved.
            if (deviceModel1 != null && player2 != null && player2.getPlayerState() == LVPlayerState.STATE_READY) {
                Bitmap snap2 = player2.snapShot();
                if (snap2 == null) {
                    Toast.makeText(DeviceDetailActivity.this, R.string.no_snap, Toast.LENGTH_SHORT).show();
                    return;
                }
                snap2 = Bitmap.createScaledBitmap(snap2, 2880, 1620, true);
                scanFile(snap2);
                MediaStore.Images.Media.insertImage(getContentResolver(), snap2, "", "");
            }

            EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));
            showToast(getString(R.string.camera_check));


        }
    };
    private View.OnClickListener tvDefinitionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int videoQuality = 0;
            int streamVideoQuality = SharePreferenceManager.getInstance().getStreamVideoQuality(deviceModel.getIotId());
            // Cycles the quality 0 to 1 to 2 and back to 0; any other stored value is sent
            // unchanged.
            switch (streamVideoQuality) {
                case 0:
                    videoQuality = 1;
                    break;
                case 1:
                    videoQuality = 2;
                    break;
                case 2:
                    videoQuality = 0;
                    break;
                default:
                    videoQuality = streamVideoQuality;
                    break;
            }
            // The controller callbacks post to handler so the UI work runs on the main thread.
            deviceController.setDeviceDefinition(deviceModel.getIotId(), videoQuality, new HttpResultInterface() {
                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.network_error));
                        }
                    });
                }

                @Override
                public void onSuccess(Object o) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the label and the model are refreshed from the quality
                            // read back from SharePreferenceManager, not from videoQuality, and
                            // the updated model is published through DeviceLiveData.
                            mDataBinding.tvDefinition.setText(definition.get(SharePreferenceManager.getInstance().getStreamVideoQuality(deviceModel.getIotId())));
                            deviceModel.setVideoQuality(SharePreferenceManager.getInstance().getStreamVideoQuality(deviceModel.getIotId()));
                            DeviceLiveData.getInstance().setValue(deviceModel);

                        }
                    });
                }

                @Override
                public void onMSG(Object o) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The message object is cast to String, so onMSG must receive a String
                            // or the cast throws.
                            showToast((String) o);
                        }
                    });
                }
            });
        }


    };
    private OnMultiClickListener tvOffLineCauseListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Nothing is shown when no model or network type is available.
            if (deviceModel == null || deviceModel.getNetType().isEmpty()) {
                return;
            }
            // Only "NET_CELLULAR" gets the cellular offline text; any other non-empty type gets
            // the Wi-Fi text.
            if (deviceModel.getNetType().equals("NET_CELLULAR")) {
                DialogUtil.showMessageDiaLog(DeviceDetailActivity.this, getString(R.string.off_line_cause), getString(R.string.offline_text), getString(R.string.i_know), Gravity.LEFT);
            } else {
                DialogUtil.showMessageDiaLog(DeviceDetailActivity.this, getString(R.string.off_line_cause), getString(R.string.wifi_device_off_line), getString(R.string.i_know), Gravity.LEFT);
            }

        }
    };
    private View.OnClickListener ivSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Wraps 2 back to 0, so presses cycle split view, first only, second only.
            showMode++;
            if (showMode > 2) {
                showMode = 0;
            }
            // Mode 0 restores both views to playViewHeight. Mode 1 hides play2 and stretches
            // layoutPlay and play to fill the parent. Mode 2 hides play and stretches play2.
            switch (showMode) {
                case 0:
                    mDataBinding.play.setVisibility(View.VISIBLE);
                    mDataBinding.play2.setVisibility(View.VISIBLE);
                    setViewLayoutParams(mDataBinding.play, ViewGroup.LayoutParams.WRAP_CONTENT, playViewHeight);
                    setViewLayoutParams(mDataBinding.play2, ViewGroup.LayoutParams.WRAP_CONTENT, playViewHeight);
                    break;
                case 1:
                    mDataBinding.play2.setVisibility(View.GONE);
                    setViewLayoutParams(mDataBinding.layoutPlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    setViewLayoutParams(mDataBinding.play, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;

                case 2:
                    mDataBinding.play.setVisibility(View.GONE);
                    mDataBinding.play2.setVisibility(View.VISIBLE);
                    setViewLayoutParams(mDataBinding.play2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
            }
        }
    };

    /**
     * Type 1 zooms in and 0 zooms out. Stored flags are checked in order: electronic device zoom
     * (flag 1) goes to changeEZoom; mixed zoom combines optical and view zoom; supportZoom 1 uses
     * optical zoom only; otherwise only the view is scaled.
     */
    private void changeZoom(int type) {
        int newSupportEZOOM = SharePreferenceManager.getInstance().getNewSupportEZOOM(deviceModel.getIotId());
        if (newSupportEZOOM == 1) {
            changeEZoom(type);
            return;
        }
        int mixZoom = SharePreferenceManager.getInstance().getMixZoom(deviceModel.getIotId());
        if (mixZoom == 1) {
            // In mixed mode, zooming in scales the view only after the device reports its optical
            // maximum, and zooming out first shrinks the view while its scale is above 1. For
            // example, with optical at maximum and view scale 1.0, + calls addZoom, while - sends
            // an optical zoom-out.
            if (type == 1 && ZoomIsMax && mDataBinding.play.getScale() < mDataBinding.play.getMaxScale()) {
                mDataBinding.play.addZoom();
            } else if (type == 0 && mDataBinding.play.getScale() > 1) {
                mDataBinding.play.reduceZoom();
            } else {
                changeOpticalZoom(type);
            }
        } else {
            // Callers only ever pass 0 or 1, so both branches cover every call.
            int supportZoom = SharePreferenceManager.getInstance().getSupportZoom(deviceModel.getIotId());
            if (supportZoom == 1) {
                if (type == 1) {
                    changeOpticalZoom(1);
                } else if (type == 0) {
                    changeOpticalZoom(0);
                }
            } else {
                if (type == 1) {
                    mDataBinding.play.addZoom();
                } else {
                    mDataBinding.play.reduceZoom();
                }
            }
        }
    }


    /**
     * 光学变倍 Lens 倍率
     *
     * @param type 1 放大 0 缩小
     */
    private void changeOpticalZoom(int type) {
        // uptimeMillis is unaffected by wall-clock changes. With the 50 ms hold repeat, roughly
        // every fourth tick passes this 200 ms check.
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastOnclickTime;
        if (elapsedTime >= 200) {
            lastOnclickTime = currentClickTime;

            IPCManager.getInstance().getDevice(deviceModel.getIotId()).changeZoom(type, mDataBinding.play.getTimes(), new IPanelCallback() {
                @Override
                public void onComplete(boolean b, @Nullable Object o) {
                    // The reply is JSON whose "data" member is itself a JSON string. A parse
                    // failure is printed and leaves ZoomMax and ZoomIsMax as they were.
                    if (b && o != null && !String.valueOf(o).equals("")) {
                        try {
                            // ZoomIsMax is read as a boolean here but as an integer in
                            // changeEZoom, so the two commands differ in their reply format.
                            JSONObject jsonObject = JSONObject.parseObject(JSONObject.parseObject(String.valueOf(o)).getString("data"));
                            ZoomMax = jsonObject.getInteger("ZoomMax");
                            ZoomIsMax = jsonObject.getBoolean("ZoomIsMax");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Steps by 1 at 10 and above, and by 0.5 below 10. For example, 9.5 gives 10.0 and 10 gives
     * 11.0.
     */
    public static double increment(double number) {
        if (number >= 10) {
            return roundToTenth(number + 1);
        } else {
            return roundToTenth(number + 0.5);
        }
    }

    /**
     * Mirrors increment: 10 gives 9.0 and 9.5 gives 9.0.
     */
    public static double decrement(double number) {
        if (number >= 10) {
            return roundToTenth(number - 1);
        } else {
            return roundToTenth(number - 0.5);
        }
    }

    /**
     * Math.round rounds half up on the tenths; for example, 2.36 becomes 23.6, then 24, then 2.4.
     */
    public static double roundToTenth(double number) {
        return Math.round(number * 10) / 10.0;
    }

    private void changeEZoom(int type) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastOnclickTime;
        if (elapsedTime >= 200) {
            lastOnclickTime = currentClickTime;
            // The second argument is always 0. The third is 0 when the stored stream quality is 2
            // and 1 for any other quality.
            IPCManager.getInstance().getDevice(deviceModel.getIotId()).changeEZoom(type, 0, SharePreferenceManager.getInstance().getStreamVideoQuality(deviceModel.getIotId()) == 2 ? 0 : 1, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, @Nullable Object o) {
                    if (b && o != null && !String.valueOf(o).equals("")) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(JSONObject.parseObject(String.valueOf(o)).getString("data"));
                            ZoomMax = jsonObject.getInteger("ZoomMax");
                            // Here ZoomIsMax counts as true only when the reply holds the integer
                            // 1.
                            ZoomIsMax = jsonObject.getInteger("ZoomIsMax") == 1;
                            // The lens value is posted to zoom, so tvZoom appears only when it is
                            // above 1.
                            zoom.postValue(jsonObject.getInteger("Lens").floatValue());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The text is set through handler so the view changes on the
                                    // main thread; the callback may run elsewhere.
                                    mDataBinding.tvZoom.setText(jsonObject.getInteger("Lens") + "X");
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Queues one tick one second ahead. handleMessage calls this again after each tick while
     * isRecord holds, which forms a once-per-second chain.
     */
    private void updateRecord() {
        if (!isRecord) {
            return;
        }
        Message message = Message.obtain();
        message.what = RECORD_UPDATE_TIME;
        // A delayed message rather than a timer, so the counter and tvTime are always updated on
        // handler's thread.
        handler.sendMessageDelayed(message, 1000);
    }


    /**
     * Writes the bitmap as a full-quality JPEG to <files path>/photo/<millis>.jpg. If the folder
     * cannot be created, nothing is written; write errors are printed.
     */
    public void scanFile(Bitmap bitmap) {
        String filesPath = getFilesPath(this) + "/photo/";
        File file = new File(filesPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return;
            }
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file1 = new File(file, fileName);
        // try-with-resources closes the stream even when compress or flush fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the app's external files directory when storage is mounted or not removable, and
     * internal storage otherwise. requireNonNull throws if the external directory is unavailable.
     */
    public String getFilesPath(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        // Each user's files are kept under a subfolder named by Utils.getUserPhone().
        return cachePath + "//" + Utils.getUserPhone();
    }
}

/*
 * Binds each device row of a RecyclerView to live video, showing either one camera or, for a row
 * with child devices, its first child in one view and its second child in a second view. The
 * adapter holds one pair of LVLivePlayer fields, one intercom and the PTZ, zoom and recording
 * timers. Each bind that passes the position check releases whatever the previous bind created
 * before building new ones, so only the most recently bound row plays, and the shared model and
 * player1 fields read by most handlers refer to that row. A bind shows a cached preview, then
 * either starts playback or, for status 3, asks the server for the device state and either shows
 * the offline time or reloads children through setNvrList, which rebinds the row. Row controls
 * drive talk-back, mute, snapshots, recording, joystick PTZ, electronic zoom, stream quality and
 * an options dialog. The hosting screen calls stop, start and release to pause, resume or free
 * playback.
 */
package com.example.tool.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.bumptech.glide.Glide;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.databinding.ItemDeviceBinding;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.model.ChannelNumberModel;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.DeviceStateModel;
import com.example.tool.model.TopicBean;
import com.example.tool.ptz.ActionTypeEnum;
import com.example.tool.ptz.JoystickTouchViewListener;
import com.example.tool.ptz.SpeedEnum;
import com.example.tool.tool.DensityUtil;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.FileUtil;
import com.example.tool.tool.LogEx;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.SpUtil;
import com.example.tool.tool.TimeUtil;
import com.example.tool.tool.ToastUtils;
import com.example.tool.tool.Utils;
import com.example.tool.view.TimeRulerView;
import com.example.tool.view.ZoomableTextureView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * itemList is stored as given, not copied, so the caller's list and this adapter share it;
 * setNvrList also writes new child lists back into its elements, and notify calls make the rows
 * show those changes.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private List<DeviceModel> itemList;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Plays the stream of the model field. It is created only on the online path of a bind, so
     * after binding a row whose device has status 3 it stays null, and every handler that uses it
     * checks for null first.
     */
    private LVLivePlayer player1;
    /**
     * Plays childDevices.get(1) of the bound row in play2. It exists only when the row had at
     * least two children and that child had status 1 at bind time; otherwise it stays null after
     * the teardown at the start of the bind.
     */
    private LVLivePlayer player2;
    /**
     * Talk-back channel for the device that player1 plays. It is created together with player1 and
     * freed at the next bind or in release().
     */
    private LVLiveIntercom liveIntercom;
    /**
     * Direction that the running PTZ timer sends. It is null when no drag is active, which makes
     * the next onTouch start a new timer even if the direction matches the last drag.
     */
    private ActionTypeEnum lastActionTypeEnum;
    /**
     * Repeats startPTZEx every 100 ms while the joystick stays in one sector; cancelled when the
     * sector changes, on lift, on reset, at the next bind and in release().
     */
    private Timer ptzTimer;
    /**
     * One timer shared by the zoom-in and zoom-out buttons. While it is non-null a press on either
     * button starts nothing new, and lifting either button cancels it.
     */
    private Timer onTouchTimer;
    /**
     * Ticks once a second while recording to advance record and update tvRecord; cancelled when
     * recording stops, at the next bind and in release().
     */
    private Timer recordTime;
    /**
     * Bound to the looper of the thread that constructs the adapter. Server callbacks post their
     * view updates through it, so constructing the adapter on the main thread is what lets those
     * updates touch views.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * Labels for stream quality 0, 1 and 2 in that order. The stored quality is used directly as
     * an index into this list, so a stored value outside 0..2 makes definition.get throw
     * IndexOutOfBoundsException.
     */
    private List<String> definition = new ArrayList<>();
    /**
     * Every night vision label from the InfrarredMode string array. A mode's index in this array
     * is the value stored as the day/night mode and the value sent to setDeviceNightMode.
     */
    private String[] infrarredMode;
    /**
     * The night vision labels offered in the dialog: the entries of infrarredMode whose bit is set
     * in the device's show-control value, or all of them when that value is -1.
     */
    private List<String> nightModelList = new ArrayList<>();

    /**
     * Count of record ticks since the current recording began. Reset to 0 on the UI thread when
     * recording starts and incremented there by each tick, so both writes happen on one thread.
     */
    private int record = 0;
    /**
     * Device that player1 plays: the first child of a row that has children, otherwise the row's
     * own device. Set by each bind and read by callbacks and click handlers when they run, so they
     * act on the row bound most recently.
     */
    DeviceModel model = null;
    /**
     * Tracking state read from stored settings each time the options dialog opens, and flipped
     * only when the device answers a tracking change with code 200.
     */
    private boolean isDetecting = false;

    /**
     * context must be non-null in practice: onCreateViewHolder calls layoutInflater.getContext(),
     * which is set only here, and bind uses context for strings, Glide, players and dialogs.
     */
    public DeviceAdapter(Context context, List<DeviceModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        if (context != null) {
            this.layoutInflater = LayoutInflater.from(context);
        }
    }

    /**
     * Adds nothing to the default. Players and timers are not freed when a row is recycled; that
     * happens at the next bind or in release().
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_device through data binding, so the holder reaches every row view as a
        // field of ItemDeviceBinding rather than through findViewById.
        ItemDeviceBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_device, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Uptime of the last zoom request that was sent. It starts at 0, so right after construction
     * the first request passes the 200 ms gap check.
     */
    private long lastOnclickTime = 0;
    /**
     * Sends one electronic zoom step for iotId, at most once per 200 ms of uptime. The zoom
     * buttons call it every 50 ms while held, so of the 20 calls in one second of holding about 5
     * reach the device. The third argument is 0 when the stored stream quality is 2 and 1 for any
     * other value, and iActionType is passed through unchanged: 1 from the add button, 0 from the
     * reduce button.
     */
    private void changeEZoom(String iotId, int iActionType) {
        long clickTime = SystemClock.uptimeMillis();
        if (clickTime - lastOnclickTime >= 200) {
            lastOnclickTime = clickTime;
            IPCManager.getInstance().getDevice(iotId).changeEZoom(iActionType, 0, SharePreferenceManager.getInstance().getStreamVideoQuality(iotId) == 2 ? 0 : 1, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object o) {
                    if (success) {
                        if (o != null && !(String.valueOf(o).equals(""))) {
                            // A reply that is not valid JSON, or whose data field is not, is
                            // caught and printed here instead of escaping from the callback.
                            try {
                                JSONObject.parseObject(JSONObject.parseObject(String.valueOf(o)).getString("data"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Rebuilds one row and makes it the adapter's only active row. The order matters: the previous
     * players, intercom and timers are released first, then the model is chosen, cached state is
     * shown, playback or the offline check starts, and the control listeners are attached last.
     * The listeners capture this holder and position, while the adapter fields they read belong to
     * the row bound last.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // An empty list or an out-of-range position returns before any teardown, so the row that
        // is currently playing keeps its players and timers.
        if (itemList == null || itemList.size() == 0 || position >= itemList.size()) {
            return;
        }

        // Releases the players of the previous bind. Since each bind frees both before creating
        // new ones, the adapter holds at most two players at a time, one per field.
        if (player1 != null) {
            player1.stop();
            player1.release();
            player1 = null;
        }
        if (player2 != null) {
            player2.stop();
            player2.release();
            player2 = null;
        }
        if (liveIntercom != null) {
            liveIntercom.release();
            liveIntercom = null;
        }
        // Cancelling the PTZ, zoom and record timers stops commands and counters that were tied to
        // the previous row's device and views.
        if (ptzTimer != null) {
            ptzTimer.cancel();
            ptzTimer = null;
        }
        if (onTouchTimer != null) {
            onTouchTimer.cancel();
            onTouchTimer = null;
        }
        if (recordTime != null) {
            recordTime.cancel();
            recordTime = null;
        }
        // Cleared before the three labels are added, so repeated binds keep exactly three entries
        // for the quality index.
        definition.clear();
        definition.add(context.getString(R.string.quality_l));
        definition.add(context.getString(R.string.quality_m));
        definition.add(context.getString(R.string.quality_h));
        // The cast requires the context to be a LifecycleOwner, such as an AppCompat activity.
        // When the shared device data changes, this row reloads its model from itemList, but only
        // while position is still inside the list. The holder's observer from its previous bind
        // is removed first, so each holder keeps one.
        if (holder.deviceObserver != null) {
            DeviceLiveData.getInstance().removeObserver(holder.deviceObserver);
        }
        DeviceLiveData.getInstance().observe((LifecycleOwner) context, holder.deviceObserver = new Observer<DeviceModel>() {
            @Override
            public void onChanged(@Nullable DeviceModel model) {
                if(position < itemList.size()){
             holder.binding.setModel(itemList.get(position));
                }

            }
        });
        // 1.7777778 is 16/9, the ratio given to both video views and both preview images in this
        // bind.
        holder.binding.play.setRatio(1.7777778f);
        // The PTZ toggle is reset to unselected, so the visibility line below always hides the
        // joystick on bind and the zoom buttons are hidden with it.
        holder.binding.tvPtz.setSelected(false);
        holder.binding.ivPreview.setVisibility(View.GONE);
        holder.binding.ivPreview2.setVisibility(View.GONE);
        holder.binding.ivPlay.setVisibility(View.GONE);
        holder.binding.ivLoad.setVisibility(View.GONE);
        holder.binding.layoutBottom.setVisibility(View.VISIBLE);
        holder.binding.touchOutside.setVisibility((holder.binding.tvPtz.isSelected()) ? View.VISIBLE : View.GONE);
        holder.binding.layoutZoom.setVisibility(View.GONE);
        holder.binding.tvOutLineTime.setText("");

        // The joystick overlay is taken out of parent centering on every bind, whatever rule it
        // carried from an earlier bind of this holder.
        RelativeLayout.LayoutParams layoutCenterParams = (RelativeLayout.LayoutParams) holder.binding.touchOutside.getLayoutParams();
        layoutCenterParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        holder.binding.touchOutside.setLayoutParams(layoutCenterParams);
        // The share button is shown only when the row's own device has owned equal to 1.
        holder.binding.layoutShare.setVisibility(itemList.get(position).getOwned() == 1 ? View.VISIBLE : View.GONE);

        // A row with children plays its first child in play and shows play2 below it. The play
        // overlay is moved 75 dp down from the top instead of being centered.
        if (itemList.get(position).childDevices.size() != 0) {
            model = itemList.get(position).childDevices.get(0);
            holder.binding.play2.setRatio(1.7777778f);
            holder.binding.play2.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.layoutPlay.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, DensityUtil.dip2px(context, 75), 0, 0);
            holder.binding.layoutPlay.setLayoutParams(layoutParams);
            // For a low-power first child, LowPowerAppStatus goes to the child and LowPowerWakeUp
            // to the row's own device, and both results are ignored. Since model now points at the
            // child, the WakeUpDevice call below sends the child both flags again.
            if (SharePreferenceManager.getInstance().getLowPower(model.getIotId()) == 1) {
                Map<String, Object> params = new HashMap<>();
                params.put("LowPowerAppStatus", 1);
                IPCManager.getInstance().getDevice(model.getIotId()).setProperties(params, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean b, @Nullable Object o) {

                    }
                });
                Map<String, Object> params2 = new HashMap<>();
                params2.put("LowPowerWakeUp", 1);
                IPCManager.getInstance().getDevice(itemList.get(position).getIotId()).setProperties(params2, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean b, @Nullable Object o) {

                    }
                });
            }
        } else {
            // A row without children plays itself; play2 is hidden and the play overlay gets a new
            // WRAP_CONTENT layout centered in its parent, replacing the 75 dp offset a previous
            // bind may have set.
            model = itemList.get(position);
            holder.binding.play2.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            holder.binding.layoutPlay.setLayoutParams(layoutParams);


        }
        // Publishes the chosen device through the global AppConfig.nowDevice; each later bind
        // overwrites it.
        AppConfig.nowDevice = model;
        holder.binding.setModel(model);
        // The settings refresh callback reads the model field when it runs, not the value chosen
        // here. It sets the quality label from the stored quality and shows the 4G icon only when
        // getSupport4G returns 1.
        SettingsCtrl.getInstance().getProperties(model.getIotId(), new MyCallback() {
            @Override
            public void onComplete(boolean success) {
                holder.binding.tvDefinition.setText(definition.get(SharePreferenceManager.getInstance().getStreamVideoQuality(DeviceAdapter.this.model.getIotId())));
                holder.binding.ivFlowPay.setVisibility(SharePreferenceManager.getInstance().getSupport4G(DeviceAdapter.this.model.getIotId()) == 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Low-power devices are woken on every bind, before playback or the offline check starts.
        if (SharePreferenceManager.getInstance().getLowPower(model.getIotId()) == 1) {
            WakeUpDevice(model.getIotId());
        }
        // Both video views take the primary device's EZOOM flag, including play2, which shows a
        // different child.
        holder.binding.play.setIsDisableZoom(SharePreferenceManager.getInstance().getNewSupportEZOOM(model.getIotId()) == 1);
        holder.binding.play2.setIsDisableZoom(SharePreferenceManager.getInstance().getNewSupportEZOOM(model.getIotId()) == 1);
        // The last saved snapshot for this device is shown at half opacity as a placeholder until
        // player1 reaches STATE_READY and hides it.
        String strPath = MMKVUtils.getDevicePreview(model.getIotId());
        holder.binding.ivPreview.setAlpha(0.5f);
        holder.binding.ivPreview.setRatio(1.7777778f);
        holder.binding.ivPreview.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(strPath)
                .into(holder.binding.ivPreview);
        // Status 3 takes the offline path: no player or intercom is created, so player1 stays null
        // for this bind, and the server's reply decides what the row shows.
        if (model.getStatus() == 3) { //离线
            Log.e("设备状态2", itemList.get(position).childDevices.size() + "  " + model.getIotId() + "离线    " + System.currentTimeMillis());
            // The reply's view changes are posted through uiHandler so they run on the thread that
            // built the adapter.
            new DeviceController().getDeviceStates(model.getIotId(), new HttpResultInterface() {
                @SuppressLint({"SetTextI18n", "ResourceAsColor"})
                @Override
                public void onSuccess(Object response) {
                    DeviceStateModel deviceStateModel = ((DeviceStateModel) response);
                    // The server time field is formatted once here for the offline label built
                    // below.
                    String time = TimeUtil.TimeStamp2Date(deviceStateModel.time + "");
                    Log.e("低功耗离线时间", time + "");
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the server still reports status 3, the controls are disabled and
                            // the offline time is shown. Any other status sends the row to
                            // setNvrList, which reloads its children and rebinds it through
                            // notifyItemChanged.
                            if (deviceStateModel.status == 3) {
                                if (SharePreferenceManager.getInstance().getLowPower(DeviceAdapter.this.model.getIotId()) == 1) {
                                    long currentTime = System.currentTimeMillis();
                                    Log.e("低功耗离线时间当前", currentTime + "");
                                    Log.e("低功耗离线时间设备", deviceStateModel.time + "");
                                    // The elapsed time is the current wall clock minus the
                                    // server's time field. Under INACTIVITY_DELAY the low-power
                                    // branch first sets the awaking text and brings ivLoad
                                    // forward, then the common steps below run.
                                    if (currentTime - deviceStateModel.time < AppConfig.INACTIVITY_DELAY) {
                                        holder.binding.ivLoad.setText(R.string.awaking);
                                        holder.binding.ivPlay.setVisibility(View.GONE);
                                        holder.binding.ivLoad.setVisibility(View.VISIBLE);
                                        holder.binding.ivLoad.bringToFront();
                                    }
                                    // The call, sound, capture and record areas are disabled in
                                    // both branches, so taps on them do not reach their click
                                    // listeners while the row is offline.
                                    holder.binding.layoutCall.setEnabled(false);
                                    holder.binding.layoutSound.setEnabled(false);
                                    holder.binding.layoutCapture.setEnabled(false);
                                    holder.binding.layoutRecord.setEnabled(false);
                                    holder.binding.ivLoad.setVisibility(View.GONE);

                                    // The offline label is the localized prefix, a full-width
                                    // colon, then the formatted time.
                                    String offlineText = DeviceAdapter.this.context.getResources().getText(R.string.time_of_off_line) + "：" + time;
                                    holder.binding.tvOutLineTime.setText(offlineText);
                                } else {
                                    holder.binding.layoutCall.setEnabled(false);
                                    holder.binding.layoutSound.setEnabled(false);
                                    holder.binding.layoutCapture.setEnabled(false);
                                    holder.binding.layoutRecord.setEnabled(false);
                                    holder.binding.ivLoad.setVisibility(View.GONE);

                                    String offlineText = DeviceAdapter.this.context.getResources().getText(R.string.time_of_off_line) + "：" + time;
                                    holder.binding.tvOutLineTime.setText(offlineText);
                                }

                            } else {
                                setNvrList(itemList.get(position), position);
                            }

                        }
                    });


                }

                @Override
                public void onMSG(Object object) {

                }

                @Override
                public void onError() {

                }
            });


        } else { //在线
            // The four control areas are re-enabled because an earlier offline bind of this
            // recycled holder may have disabled them.
            holder.binding.layoutCall.setEnabled(true);
            holder.binding.layoutSound.setEnabled(true);
            holder.binding.layoutCapture.setEnabled(true);
            holder.binding.layoutRecord.setEnabled(true);
            // The player is built on the application context, so it holds no reference to the
            // activity.
            player1 = new LVLivePlayer(context.getApplicationContext());
            player1.setTextureView(holder.binding.play);
            Log.e("播放", model.getIotId() + "");
            // Plays the main stream of model, with two reconnect attempts and hardware decoding
            // tried before software.
            player1.setLiveDataSource(model.getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
            player1.setReconnectCount(2);
            player1.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
            holder.binding.play.setClickable(true);
            holder.binding.play.setRatio(1.7777778f);
            // The sound toggle is reset to off and mute receives its inverse, so playback starts
            // muted until layoutSound is tapped.
            holder.binding.layoutSound.setSelected(false);
            player1.audioFocus();
            player1.mute(!holder.binding.layoutSound.isSelected());

            player1.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            // Keeping the last frame leaves the final image on the view when playback stops. The
            // view is reset unless the new player already reports STATE_READY.
            player1.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
            if (player1.getPlayerState() != LVPlayerState.STATE_READY) {
                holder.binding.play.reset();
            }
            player1.start();
            // Player events drive the row: errors with code 8 or 6 start a status check, and state
            // changes swap the play button, loading indicator and preview.
            player1.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                @Override
                public void onError(LVPlayerError lvPlayerError) {
                    Log.e("播放错误" + lvPlayerError.getCode(), lvPlayerError + "");
                    // On error code 8 the device info is queried directly, and player1 is started
                    // again only when the reply has code 200 and status 1 and player1 still exists
                    // at that moment.
                    if (lvPlayerError.getCode() == 8) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("iotId", model.getIotId());
                        // HTTPS request to /thing/info/get with API version 1.0.4 and iotAuth,
                        // carrying the iotId of model as read when the error arrives.
                        IoTRequest request = new IoTRequestBuilder()
                                .setScheme(Scheme.HTTPS)
                                .setPath("/thing/info/get")
                                .setApiVersion("1.0.4")
                                .setAuthType("iotAuth")
                                .setParams(params).build();

                        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                            @Override
                            public void onFailure(IoTRequest ioTRequest, Exception e) {
                                Log.e("BleClient 设备在线状态", "/thing/info/get请求失败");
                            }

                            @Override
                            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                                if (ioTResponse.getCode() == 200) {
                                    // fastjson's getIntValue returns 0 for a missing status key,
                                    // so a reply without status never restarts playback.
                                    int status = JSON.parseObject(ioTResponse.getData().toString()).getIntValue("status");
                                    Log.e("BleClient 设备在线状态", "" + status);
                                    if (status == 1 && player1 != null) {
                                        player1.start();
                                    }
                                }

                            }
                        });
                    }


                    // On error code 6 the bind's offline check runs again: status 3 disables the
                    // controls and shows the offline time, any other status reloads the children
                    // through setNvrList.
                    if (lvPlayerError.getCode() == 6) {
                        new DeviceController().getDeviceStates(model.getIotId(), new HttpResultInterface() {
                            @Override
                            public void onError() {
                                Log.e("BleClient 设备属性", "请求失败");
                            }

                            @SuppressLint("ResourceAsColor")
                            @Override
                            public void onSuccess(Object response) {
                                DeviceStateModel deviceStateModel = (DeviceStateModel) response;
                                String time = TimeUtil.TimeStamp2Date(deviceStateModel.time + "");
                                Log.e("低功耗离线时间", time);
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (deviceStateModel.status == 3) {
                                            if (SharePreferenceManager.getInstance().getLowPower(DeviceAdapter.this.model.getIotId()) == 1) {
                                                long currentTime = System.currentTimeMillis();
                                                Log.e("低功耗离线时间当前", currentTime + "");
                                                Log.e("低功耗离线时间设备", deviceStateModel.time + "");
                                                if (currentTime - deviceStateModel.time < AppConfig.INACTIVITY_DELAY) {
                                                    holder.binding.ivLoad.setText(R.string.awaking);
                                                    holder.binding.ivPlay.setVisibility(View.GONE);
                                                    holder.binding.ivLoad.setVisibility(View.VISIBLE);
                                                    holder.binding.ivLoad.bringToFront();
                                                }
                                                holder.binding.layoutCall.setEnabled(false);
                                                holder.binding.layoutSound.setEnabled(false);
                                                holder.binding.layoutCapture.setEnabled(false);
                                                holder.binding.layoutRecord.setEnabled(false);
                                                holder.binding.ivLoad.setVisibility(View.GONE);
                                                String offlineText = DeviceAdapter.this.context.getResources().getText(R.string.time_of_off_line) + "：" + time;
                                                holder.binding.tvOutLineTime.setText(offlineText);
                                            } else {
                                                holder.binding.layoutCall.setEnabled(false);
                                                holder.binding.layoutSound.setEnabled(false);
                                                holder.binding.layoutCapture.setEnabled(false);
                                                holder.binding.layoutRecord.setEnabled(false);
                                                holder.binding.ivLoad.setVisibility(View.GONE);

                                                String offlineText = DeviceAdapter.this.context.getResources().getText(R.string.time_of_off_line) + "：" + time;
                                                holder.binding.tvOutLineTime.setText(offlineText);
                                            }

                                        } else {
                                            setNvrList(itemList.get(position), position);

                                        }

                                    }
                                });


                            }

                            @Override
                            public void onMSG(Object object) {
                                Log.e("BleClient 设备属性", "object" + ((String) object));
                            }
                        });
                    }

                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    Log.e("BleClient播放", lvPlayerState + "");
                    // Only ENDED, BUFFERING and READY change the row; every other state falls to
                    // default and does nothing.
                    switch (lvPlayerState) {
                        case STATE_ENDED:  //播放结束
                            // Ending playback also stops any recording running on player1, so a
                            // recording ends with the stream even without a tap on layoutRecord.
                            if (player1 != null) {
                                player1.stopRecordingContent();
                            }

                            // The play button comes back only for an online model and only while
                            // neither layoutState nor ivLoad is visible, so it never covers those
                            // overlays.
                            if (player1 != null && model.getStatus() != 3 && holder.binding.layoutState.getVisibility() != View.VISIBLE && holder.binding.ivLoad.getVisibility() != View.VISIBLE) {
                                holder.binding.ivPlay.setVisibility(View.VISIBLE);
                            }

                            break;
                        case STATE_BUFFERING:  //等待中

                            // For low-power devices the loading text becomes the awaking message;
                            // for other devices ivLoad keeps whatever text it had.
                            if (SharePreferenceManager.getInstance().getLowPower(DeviceAdapter.this.model.getIotId()) == 1) {
                                holder.binding.ivLoad.setText(R.string.awaking);
                            }
                            holder.binding.ivPlay.setVisibility(View.GONE);
                            holder.binding.ivLoad.setVisibility(View.VISIBLE);
                            holder.binding.ivLoad.bringToFront();
                            break;
                        // On reaching READY the overlays and preview are hidden, and a snapshot
                        // halved by compressBitmap is saved as this device's preview for the next
                        // bind.
                        case STATE_READY:
                            holder.binding.ivPlay.setVisibility(View.GONE);
                            holder.binding.ivLoad.setVisibility(View.GONE);
                            holder.binding.ivPreview.setVisibility(View.GONE);

                            if (player1 != null) {
                                if (player1 != null && !player1.isAudioFocus()) {
                                    player1.audioFocus();
                                }
                                Bitmap bitmap = player1.snapShot();
                                if (bitmap != null) {
                                    addDevicePreview(compressBitmap(bitmap), model, position);
                                }
                            }
                            // CUTOFF is posted on every transition to READY, including after a
                            // restart.
                            EventBus.getDefault().post(new MyEvent(EventType.CUTOFF, null));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRenderedFirstFrame(int i) {

                }
            });


            // Talk-back uses mono 8 kHz G.711 A-law audio and is built on the application context
            // like the player.
            liveIntercom = new LVLiveIntercom(context.getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
            liveIntercom.setLiveIntercomListener(new ILVLiveIntercomListener() {
                @Override
                public void onRecorderVolume(int i) {

                }

                @Override
                public void onError(LVLiveIntercomError lvLiveIntercomError) {
                    // Codes 5 to 10 log record_error4 to record_error9 (the code minus one), while
                    // 3 and 2 log record_error3 and record_error2. Any other code logs no message,
                    // but the stack trace is printed for every error.
                    switch (lvLiveIntercomError.getCode()) {
                        case 10:
                            Log.e("通话", context.getString(R.string.record_error9));
                            break;
                        case 9:
                            Log.e("通话", context.getString(R.string.record_error8));
                            break;
                        case 8:
                            Log.e("通话", context.getString(R.string.record_error7));
                            break;
                        case 7:
                            Log.e("通话", context.getString(R.string.record_error6));
                            break;
                        case 6:
                            Log.e("通话", context.getString(R.string.record_error5));
                            break;
                        case 5:
                            Log.e("通话", context.getString(R.string.record_error4));
                            break;
                        case 3:
                            Log.e("通话", context.getString(R.string.record_error3));
                            break;
                        case 2:

                            Log.e("通话", context.getString(R.string.record_error2));
                            break;

                    }
                    lvLiveIntercomError.printStackTrace();


                }

                @Override
                public void onTalkReady() {
                    Log.e("通话", context.getResources().getString(R.string.can_begin_talk));
                }

                @Override
                public void onRecorderStart() {

                }

                @Override
                public void onRecorderEnd() {
                    // When the recorder ends, the intercom is stopped as well; the call button's
                    // selection is not changed here.
                    liveIntercom.stop();
                }
            });
        }
        // With two or more children, the second child gets its own settings refresh and cached
        // preview, and player2 in play2 when it is online.
        if (itemList.get(position).childDevices.size() >= 2) {
            SettingsCtrl.getInstance().getProperties(itemList.get(position).childDevices.get(1).getIotId(), new MyCallback() {
                @Override
                public void onComplete(boolean success) {

                }
            });
            // Brought to the front so it covers play2 at half opacity until player2 reaches
            // STATE_READY and hides it.
            String strPath2 = MMKVUtils.getDevicePreview(itemList.get(position).childDevices.get(1).getIotId());
            holder.binding.ivPreview2.setAlpha(0.5f);
            holder.binding.ivPreview2.setRatio(1.7777778f);
            holder.binding.ivPreview2.setVisibility(View.VISIBLE);
            holder.binding.ivPreview2.bringToFront();
            Glide.with(context)
                    .load(strPath2)
                    .into(holder.binding.ivPreview2);


            // The second player starts only when child 1, which it plays, has status 1.
            if (itemList.get(position).childDevices.get(1).getStatus() == 1) {
                player2 = new LVLivePlayer(context.getApplicationContext());
                player2.setTextureView(holder.binding.play2);
                Log.e("播放", itemList.get(position).childDevices.get(1).getIotId() + "");
                player2.setLiveDataSource(itemList.get(position).childDevices.get(1).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
                // player2 has three reconnect attempts, one more than player1; the other player
                // settings match player1's.
                player2.setReconnectCount(3);
                player2.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                holder.binding.play2.setClickable(true);
                holder.binding.play2.setVisibility(View.VISIBLE);
                player2.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                player2.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                if (player2.getPlayerState() != LVPlayerState.STATE_READY) {
                    holder.binding.play2.reset();
                }
                player2.start();

                player2.setPlayerListener(new ILVPlayerListener() {
                    @Override
                    public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                        switch (lvPlayerState) {
                            // player2 shares ivLoad with player1, so buffering on either stream
                            // shows the one indicator and READY on either hides it.
                            case STATE_BUFFERING:
                                holder.binding.ivLoad.setVisibility(View.VISIBLE);
                                holder.binding.ivLoad.bringToFront();
                                break;
                            case STATE_READY:
                                holder.binding.ivLoad.setVisibility(View.GONE);
                                holder.binding.ivPreview2.setVisibility(View.GONE);
                                // player2 may have been released and cleared by a newer bind or
                                // release() before this callback runs.
                                if (player2 == null) {
                                    return;
                                }

                                Bitmap bitmap2 = player2.snapShot();
                                // The snapshot is saved as child 1's preview only when this row is
                                // not the list's last and still has at least two children.
                                if (bitmap2 != null && position < itemList.size() - 1 && itemList.get(position).childDevices.size() >= 2) {
                                    addDevicePreview(compressBitmap(bitmap2), (itemList.get(position)).childDevices.get(1), position);
                                }
                                break;
                            // ENDED stops any recording on player2 and then falls through to
                            // default, which only breaks.
                            case STATE_ENDED:
                                if (player2 != null) {
                                    player2.stopRecordingContent();
                                }

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                    }

                    @Override
                    public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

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
                });
            }
        }

        // Talk-back toggle. It needs a ready player1 and no active recording; while talking, list
        // scrolling is turned off through the AppConfig slide flags and a SCROLL event.
        holder.binding.layoutCall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (player1 == null) {
                    return;
                }


                if (player1.getPlayerState() != LVPlayerState.STATE_READY) {
                    Toast.makeText(context, context.getString(R.string.device_offline), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (holder.binding.layoutRecord.isSelected()) {
                    ToastUtils.showToast(context, context.getString(R.string.record_ing));
                    return;
                }
                // Tapping while selected stops the intercom, clears the selection and restores
                // both scroll directions.
                if (holder.binding.layoutCall.isSelected()) {
                    liveIntercom.stop();
                    holder.binding.layoutCall.setSelected(false);
                    AppConfig.Vertical_Slide = true;
                    AppConfig.Horizontal_Slide = true;
                    ToastUtils.showToast(context, context.getString(R.string.call_ing_tips));
                    EventBus.getDefault().post(new MyEvent(EventType.SCROLL, true));
                } else {

                    // Starting talk needs RECORD_AUDIO. XXPermissions asks for it, and talk starts
                    // only when every requested permission was granted; a partial grant shows a
                    // toast and a denial does nothing, so the button stays unselected.
                    XXPermissions.with(context)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (!all) {
                                        ToastUtils.showToast(context, context.getString(R.string.permissions_ask));
                                        return;
                                    }
                                    // Talk opens on the iotId of model, the same device that
                                    // player1 plays.
                                    liveIntercom.start(model.getIotId());
                                    holder.binding.layoutCall.setSelected(true);
                                    AppConfig.Vertical_Slide = false;
                                    AppConfig.Horizontal_Slide = false;
                                    ToastUtils.showToast(context, context.getString(R.string.call_ing));
                                    EventBus.getDefault().post(new MyEvent(EventType.SCROLL, false));
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {

                                }
                            });


                }
            }
        });
        holder.binding.touchOutside.getModel().setBgResId(R.mipmap.icon_roulette);
        // Toggles the joystick. Hiding it restores scrolling and hides the zoom buttons; showing
        // it shows the zoom buttons only when the EZOOM flag is 1 and leaves the scroll flags as
        // they were.
        holder.binding.tvPtz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.binding.tvPtz.setSelected(!holder.binding.tvPtz.isSelected());
                holder.binding.touchOutside.setVisibility(holder.binding.tvPtz.isSelected() ? View.VISIBLE : View.GONE);
                if (holder.binding.touchOutside.getVisibility() == View.GONE) {
                    EventBus.getDefault().post(new MyEvent(EventType.SCROLL, true));
                    AppConfig.Vertical_Slide = true;
                    AppConfig.Horizontal_Slide = true;
                    holder.binding.layoutZoom.setVisibility(View.GONE);

                } else {
                    holder.binding.layoutZoom.setVisibility(SharePreferenceManager.getInstance().getNewSupportEZOOM(model.getIotId()) == 1 ? View.VISIBLE : View.GONE);
                }
            }
        });

        // A single tap on the main video toggles the bottom control bar. Double taps return false,
        // so they are not consumed here.
        holder.binding.play.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScaleChanged(ZoomableTextureView zoomableTextureView, float newScaleRatio) {
            }

            @Override
            public boolean onDoubleTap(ZoomableTextureView zoomableTextureView, MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent e) {
                if (holder.binding.layoutBottom.getVisibility() == View.VISIBLE) {
                    holder.binding.layoutBottom.setVisibility(View.GONE);
                } else {
                    holder.binding.layoutBottom.setVisibility(View.VISIBLE);
                }

                return true;
            }

            @Override
            public void onLongPress(ZoomableTextureView zoomableTextureView, MotionEvent e) {

            }
        });

        // play2 gets the same tap handling, so the bottom bar toggles from either stream.
        holder.binding.play2.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScaleChanged(ZoomableTextureView zoomableTextureView, float newScaleRatio) {
            }

            @Override
            public boolean onDoubleTap(ZoomableTextureView zoomableTextureView, MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent e) {
                if (holder.binding.layoutBottom.getVisibility() == View.VISIBLE) {
                    holder.binding.layoutBottom.setVisibility(View.GONE);
                } else {
                    holder.binding.layoutBottom.setVisibility(View.VISIBLE);
                }

                return true;
            }

            @Override
            public void onLongPress(ZoomableTextureView zoomableTextureView, MotionEvent e) {

            }
        });
        holder.binding.touchOutside.setDefaultSize(PixelUtil.dp2px(context, 160) + 20, 10);
        // Joystick drives continuous PTZ: each drag position is turned into one of eight
        // directions, a timer repeats the command, and lifting or resetting stops it.
        holder.binding.touchOutside.setListener(new JoystickTouchViewListener() {
            @Override
            public void onTouch(float x, float y) {
                // atan2 returns -180 to 180 degrees, with positive y toward the UP sectors. For
                // example, x = 1 and y = 1 gives 45, which is UP_RIGHT. Negative angles are
                // shifted by 360 below, so -100 becomes 260, which is DOWN. An exact -22.5 shifts
                // to 337.5 and falls to DOWN_RIGHT.
                double degrees = Math.toDegrees(Math.atan2(y, x));
                ActionTypeEnum actionTypeEnum;

                // Map the joystick angle to one of eight 45-degree sectors
                if (degrees < 22.5 && degrees > -22.5) {
                    actionTypeEnum = ActionTypeEnum.RIGHT;
                } else if (degrees >= 22.5 && degrees < 67.5) {
                    actionTypeEnum = ActionTypeEnum.UP_RIGHT;
                } else if (degrees >= 67.5 && degrees < 112.5) {
                    actionTypeEnum = ActionTypeEnum.UP;
                } else if (degrees >= 112.5 && degrees < 157.5) {
                    actionTypeEnum = ActionTypeEnum.UP_LEFT;
                } else if (degrees >= 157.5) {
                    // Reached for 157.5 up to 180. Past this point degrees is negative, and adding
                    // 360 moves it into 180 to 360.
                    actionTypeEnum = ActionTypeEnum.LEFT;
                } else if (degrees + 360 < 202.5) {
                    // Below -157.5: for example -170 becomes 190, which is under 202.5 and so
                    // still LEFT.
                    actionTypeEnum = ActionTypeEnum.LEFT;
                } else if (degrees + 360 >= 202.5 && degrees + 360 < 247.5) {
                    actionTypeEnum = ActionTypeEnum.DOWN_LEFT;
                } else if (degrees + 360 >= 247.5 && degrees + 360 < 292.5) {
                    actionTypeEnum = ActionTypeEnum.DOWN;
                } else {
                    actionTypeEnum = ActionTypeEnum.DOWN_RIGHT;
                }

                // A new timer starts only when the sector changes or no drag is active; moving
                // within one sector keeps the running timer, so commands keep going out every 100
                // ms without restarts.
                if (lastActionTypeEnum == null || !lastActionTypeEnum.equals(actionTypeEnum)) {
                    if (ptzTimer != null) {
                        ptzTimer.cancel();
                        ptzTimer = null;
                    }
                    ptzTimer = new Timer();

                    // Runs on the Timer's own thread with no initial delay, then every 100 ms.
                    // Each tick reads lastActionTypeEnum itself rather than a copy, and any
                    // exception from the call is caught and printed.
                    ptzTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                IPCManager.getInstance().getDevice(model.getIotId()).startPTZEx(lastActionTypeEnum.getCode(), SpeedEnum.FAST.getCode(), new IPanelCallback() {
                                    @Override
                                    public void onComplete(boolean success, @Nullable Object o) {

                                        LogEx.e(true, "遥感", new StringBuilder().append("startPTZExControl:").append(success).append("       o:").append((o != null ? String.valueOf(o) : "null")).toString());
                                    }
                                });
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }, 0, 100);

                }
                // Stored on every touch, so the next onTouch compares against the sector of this
                // drag.
                lastActionTypeEnum = actionTypeEnum;
            }

            @Override
            public void onReset() {
                // Reset and lift both cancel the repeat and clear the sector, so the next drag
                // starts a fresh timer.
                if (ptzTimer != null) {
                    ptzTimer.cancel();
                    ptzTimer = null;
                }
                lastActionTypeEnum = null;

            }

            @Override
            public void onActionDown() {

            }

            @Override
            public void onActionUp() {
                Log.e("云台", "抬起");
                // Lifting also recenters the joystick view before the repeat stops.
                holder.binding.touchOutside.resetView();
                if (ptzTimer != null) {
                    ptzTimer.cancel();
                    ptzTimer = null;
                }
                lastActionTypeEnum = null;
            }
        });
        //设备清晰度
        holder.binding.tvDefinition.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog opens with the stored quality preselected. On success the label is
                // read again from stored settings, not from the choice, and server messages and
                // network errors are shown as toasts.
                int quality = SharePreferenceManager.getInstance().getStreamVideoQuality(model.getIotId());
                DialogUtil.showListDiaLog(context, context.getString(R.string.quality),
                        definition, quality, new DialogUtil.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // This position is the dialog index 0..2 and shadows the row
                                // position captured by the bind.
                                new DeviceController().setDeviceDefinition(model.getIotId(), position, new HttpResultInterface() {
                                    @Override
                                    public void onError() {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(context, context.getString(R.string.network_error));
                                            }
                                        });

                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // definition.get takes the stored quality as an
                                                // index, so it must be 0, 1 or 2 here as well.
                                                holder.binding.tvDefinition.setText(definition.get(SharePreferenceManager.getInstance().getStreamVideoQuality(model.getIotId())));

                                            }
                                        });
                                    }

                                    @Override
                                    public void onMSG(Object object) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(context, (String) object);
                                            }
                                        });

                                    }
                                });
                            }
                        });
            }
        });

        holder.binding.layoutSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means sound on: the toggle flips first, then player1 takes audio focus
                // if it lacks it and is muted when the toggle is off.
                holder.binding.layoutSound.setSelected(!holder.binding.layoutSound.isSelected());
                if (player1 != null && !player1.isAudioFocus()) {
                    player1.audioFocus();
                }
                if (player1 != null) {
                    player1.mute(!holder.binding.layoutSound.isSelected());
                }
            }
        });
        // Captures a 2880x1620 copy of each ready stream into the app's photo folder and into the
        // system gallery.
        holder.binding.layoutCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline row bound last leaves player1 null, which counts as not playing.
                if (player1 == null || player1.getPlayerState() != LVPlayerState.STATE_READY) {
                    Toast.makeText(context, R.string.only_play_snap, Toast.LENGTH_SHORT).show();
                } else {
                    Bitmap bitmap = player1.snapShot();
                    if (bitmap == null) {
                        Toast.makeText(context, R.string.no_snap, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 2880x1620 is 16:9, and the snapshot is scaled to it whatever its source
                    // size. scanFile writes it as a JPEG in the photo folder, and insertImage adds
                    // a second copy to MediaStore with an empty title and description.
                    final int reqWidth = 2880;
                    final int reqHeight = 1620;
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
                    scanFile(newBitmap);
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), newBitmap, "", "");

                }
                // The second stream is captured when the user's device at AppConfig.Position has
                // children and player2 exists. This runs even after the first branch showed a
                // toast, and a null second snapshot returns before the refresh event and final
                // toast.
                if (MMKVUtils.getUserDevice().get(AppConfig.Position).childDevices.size() != 0 && player2 != null) {
                    if (player2.getPlayerState() == LVPlayerState.STATE_READY) {
                        Bitmap bitmap = player2.snapShot();
                        if (bitmap == null) {
                            Toast.makeText(context, R.string.no_snap, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final int reqWidth = 2880;
                        final int reqHeight = 1620;
                        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
                        scanFile(newBitmap);
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), newBitmap, "", "");
                    }

                }
                // Reached whenever neither snapshot returned null, including when the first stream
                // was not ready and only showed its toast.
                EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));
                Toast.makeText(context, R.string.camera_check, Toast.LENGTH_SHORT).show();
            }
        });
        // Recording toggle. It is refused while talking or when player1 is not ready; otherwise
        // the selection flips and decides whether this tap starts or stops.
        holder.binding.layoutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.binding.layoutCall.isSelected()) {
                    ToastUtils.showToast(context, context.getString(R.string.call_ing));
                    return;
                }
                if (player1 == null || player1.getPlayerState() != LVPlayerState.STATE_READY) {
                    Toast.makeText(context, context.getString(R.string.device_offline), Toast.LENGTH_SHORT).show();
                    return;
                }
                holder.binding.layoutRecord.setSelected(!holder.binding.layoutRecord.isSelected());
                if (holder.binding.layoutRecord.isSelected()) {
                    // Recordings go to a video folder under getFilesPath, one MP4 per stream named
                    // by the current millisecond; a folder that cannot be created returns without
                    // recording.
                    File dir = new File(getFilesPath(context) + "/" + "video/");
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) return;
                    }
                    File file = new File(dir, System.currentTimeMillis() + ".mp4");
                    try {
                        player1.startRecordingContent(file.getPath());
                        Log.e("录屏", "" + file.getPath());
                        ToastUtils.showToast(context, context.getString(R.string.record_ing_tips));
                        AppConfig.Vertical_Slide = false;
                        AppConfig.Horizontal_Slide = false;
                        EventBus.getDefault().post(new MyEvent(EventType.SCROLL, false));
                        // Any earlier counter is cancelled so only one timer updates tvRecord. The
                        // new timer ticks at once and then every second, so the label shows a
                        // count of 1 on the first tick and 60 after a minute, formatted by
                        // formatTimeMMss.
                        if (recordTime != null) {
                            recordTime.cancel();
                            recordTime = null;
                        }
                        recordTime = new Timer();
                        record = 0;
                        // Timer tasks run on a background thread, so each tick moves to the UI
                        // thread through runOnUiThread, which requires context to be an Activity.
                        recordTime.schedule(new TimerTask() {
                            @Override
                            public void run() {

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Runs on the UI thread, the same thread as the reset to 0
                                        // at start, so the two writes to record do not overlap.
                                        record++;
                                        holder.binding.tvRecord.setText("" + TimeRulerView.formatTimeMMss(record));
                                    }
                                });
                            }
                        }, 0, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The second stream records too when the user's device at AppConfig.Position
                    // has children and player2 exists. If player2 is not ready, a toast shows and
                    // the method returns with the first recording already running.
                    if (MMKVUtils.getUserDevice().get(AppConfig.Position).childDevices.size() != 0 && player2 != null) {
                        if (player2 != null) {
                            if (player2.getPlayerState() != LVPlayerState.STATE_READY) {
                                Toast.makeText(context, context.getString(R.string.device_offline), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        File dir2 = new File(getFilesPath(context) + "/" + "video/");
                        if (!dir.exists()) {
                            if (!dir.mkdirs()) return;
                        }
                        File file2 = new File(dir2, System.currentTimeMillis() + ".mp4");
                        try {
                            player2.startRecordingContent(file2.getPath());
                            // The label is set to the recording text here; the next tick of
                            // recordTime then replaces it with the counter.
                            holder.binding.tvRecord.setText(context.getString(R.string.record_ing));
                            Log.e("录屏", "" + file.getPath());
                            AppConfig.Vertical_Slide = false;
                            AppConfig.Horizontal_Slide = false;
                            EventBus.getDefault().post(new MyEvent(EventType.SCROLL, false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    // Stopping ends player1's recording and, under the same children check,
                    // player2's; it then cancels the counter, restores the label and scrolling,
                    // and posts REFRESH_PHOTO.
                    player1.stopRecordingContent();
                    if (recordTime != null) {
                        recordTime.cancel();
                        recordTime = null;
                    }
                    if (MMKVUtils.getUserDevice().get(AppConfig.Position).childDevices.size() != 0 && player2 != null) {
                        player2.stopRecordingContent();
                    }
                    holder.binding.tvRecord.setText(context.getString(R.string.record));
                    AppConfig.Vertical_Slide = true;
                    AppConfig.Horizontal_Slide = true;
                    EventBus.getDefault().post(new MyEvent(EventType.SCROLL, true));
                    EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));
                    ToastUtils.showToast(context, context.getString(R.string.record_check));
                }
            }

        });
        // Holding the button calls changeEZoom with action 1 every 50 ms from a Timer thread; the
        // 200 ms gap check in changeEZoom thins these to about five requests a second.
        holder.binding.ivAddZoom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (onTouchTimer == null) {
                        onTouchTimer = new Timer();
                        onTouchTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                changeEZoom(model.getIotId(), 1);
                            }
                        }, 0, 50);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Lifting or a cancelled gesture stops the repeat. Returning true keeps the
                    // rest of the gesture on this view.
                    if (onTouchTimer != null) {
                        onTouchTimer.cancel();
                        onTouchTimer = null;
                    }
                }
                return true;

            }
        });

        // Zoom out repeats changeEZoom with action 0. Both buttons share onTouchTimer, so pressing
        // one while the other is held starts no second timer, and lifting either cancels the
        // running one.
        holder.binding.ivReduceZoom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (onTouchTimer == null) {
                        onTouchTimer = new Timer();
                        onTouchTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                changeEZoom(model.getIotId(), 0);
                            }
                        }, 0, 50);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (onTouchTimer != null) {
                        onTouchTimer.cancel();
                        onTouchTimer = null;
                    }
                }
                return true;
            }
        });
        holder.binding.tvOffLineCause.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The explanation depends on 4G support: getSupport4G equal to 1 shows
                // offline_text, any other value shows the Wi-Fi offline text.
                if (model != null && SharePreferenceManager.getInstance().getSupport4G(model.getIotId()) == 1) {
                    DialogUtil.showMessageDiaLog(context, context.getString(R.string.off_line_cause),
                            context.getString(R.string.offline_text),
                            context.getString(R.string.i_know), Gravity.LEFT);
                } else {
                    DialogUtil.showMessageDiaLog(context, context.getString(R.string.off_line_cause),
                            context.getString(R.string.wifi_device_off_line),
                            context.getString(R.string.i_know), Gravity.LEFT);

                }
            }
        });
        // Opens the share screen for the row's own device, even when the row plays one of its
        // children.
        holder.binding.layoutShare.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ARouter.getInstance().build("/app/ShareUserActivity")
                        .withObject("deviceModel", itemList.get(position))
                        .navigation();

            }
        });
        holder.binding.layoutFullScreen.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A row with children opens detail with the first child and, when there is one,
                // childDevices.get(1) as the second lens.
                if (itemList.get(position).childDevices.size() != 0) {
                    ARouter.getInstance().build("/app/DeviceDetailActivity")
                            .withObject("deviceModel", model)
                            .withObject("deviceModel1", itemList.get(position).childDevices.size() > 1 ? itemList.get(position).childDevices.get(1) : null)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/app/DeviceDetailActivity")
                            .withObject("deviceModel", itemList.get(position))
                            .navigation();
                }
            }
        });
        holder.binding.ivFlowPay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Bit 19 of the stored page control value picks the screen. 0x00080000 is 1 << 19,
                // so masking and shifting gives 0 or 1: 0x000C0000 gives 1 and opens
                // Net4GSwitchActivity, while 0x00040000 gives 0 and opens Traffic4GActivity with
                // the stored ICCID.
                int ePageControlEx = SharePreferenceManager.getInstance().getPageControlEx(model.getIotId());
                int netSwitchFunction = (ePageControlEx & 0x00080000) >> 19;
                if (netSwitchFunction == 1) {
                    ARouter.getInstance().build("/app/Net4GSwitchActivity")
                            .withObject("deviceModel", itemList.get(position))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/app/Traffic4GActivity")
                            .withObject("deviceModel", itemList.get(position))
                            .withString("iccid", SharePreferenceManager.getInstance().getIccId(model.getIotId()))
                            .navigation();
                }


            }
        });

        holder.binding.ivPlay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Resumes both players that exist, for example after STATE_ENDED showed ivPlay.
                start();
            }
        });
        holder.binding.layoutMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog does not open while player1 is null, for instance after binding a row
                // whose device had status 3.
                if (player1 == null) {
                    return;
                }
                List<TopicBean> dataList = new ArrayList<>();
                // With humanoid tracking supported, detection state is its enable flag; otherwise
                // it is the intelligent mode flag. Either way the locate entry's icon and selected
                // flag follow that state.
                if (SharePreferenceManager.getInstance().getHumanoidTracking(model.getIotId()) == 1) {
                    isDetecting = SharePreferenceManager.getInstance().getHumanoidTrackingEnable(model.getIotId()) == 1;
                } else {
                    isDetecting = SharePreferenceManager.getInstance().getIntelligentMode(model.getIotId()) == 1;
                }

                if (isDetecting) {
                    if (SharePreferenceManager.getInstance().getHumanoidTracking(model.getIotId()) == 0) {
                        dataList.add(new TopicBean(R.mipmap.humanoid_hracking_ipc_light, context.getResources().getString(R.string.locate), true));
                    } else {
                        dataList.add(new TopicBean(R.mipmap.humanoid_hracking_ipc_light, context.getResources().getString(R.string.locate), true));
                    }
                } else {
                    if (SharePreferenceManager.getInstance().getHumanoidTracking(model.getIotId()) == 0) {
                        dataList.add(new TopicBean(R.mipmap.humanoid_hracking_ipc, context.getResources().getString(R.string.locate), false));
                    } else {
                        dataList.add(new TopicBean(R.mipmap.humanoid_hracking_ipc, context.getResources().getString(R.string.locate), false));
                    }
                }

                // Floodlight appears only when its show flag is 1, with its icon and selection
                // following the current switch value.
                if (SharePreferenceManager.getInstance().getFloodlightSwitchShow(model.getIotId()) == 1) {
                    if (SharePreferenceManager.getInstance().getFloodlightSwitch(model.getIotId()) == 1) {
                        dataList.add(new TopicBean(R.mipmap.icon_on_full, context.getResources().getString(R.string.floodlight), true));
                    } else {
                        dataList.add(new TopicBean(R.mipmap.icon_off_full, context.getResources().getString(R.string.floodlight), false));
                    }
                }
                // Night mode is listed unless the device's hide flag is 1.
                if (SharePreferenceManager.getInstance().getNightVisionHide(model.getIotId()) != 1) {
                    dataList.add(new TopicBean(R.mipmap.icon_light_ipc_while, context.getResources().getString(R.string.night_mode), false));
                }
                DialogUtil.showGridListDiaLog(layoutInflater.getContext(), context.getString(R.string.more_text),
                        dataList, new DialogUtil.OnItemGridClickListener() {
                            @Override
                            public void onItemClick(int position, TopicBean topicBean) {

                                // The chosen entry is handled on uiHandler's thread and matched by
                                // title text, so these titles must equal the ones used when
                                // dataList was built.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (topicBean.title.equals(context.getString(R.string.sound))) {
                                            if (player1 != null && !player1.isAudioFocus()) {
                                                player1.audioFocus();
                                            }
                                            player1.mute(!player1.isMute());
                                            holder.binding.layoutSound.setSelected(!holder.binding.layoutSound.isSelected());
                                        } else if (topicBean.getTitle().equals(context.getResources().getString(R.string.auto_locate))
                                                || topicBean.getTitle().equals(context.getResources().getString(R.string.Mobile_tracking))
                                                || topicBean.getTitle().equals(context.getResources().getString(R.string.locate))) {

                                            // When face detect mode is 0, FaceDetectSensitivity 2
                                            // is sent, and mode 2 is stored only on reply code
                                            // 200. This request and the tracking request below go
                                            // out without waiting for each other.
                                            if (SharePreferenceManager.getInstance().getFaceDetectMode(model.getIotId()) == 0) {
                                                Map<String, Object> params = new HashMap<>();//智能
                                                params.put("FaceDetectSensitivity", 2);
                                                IPCManager.getInstance().getDevice(model.getIotId()).setProperties(params, new IPanelCallback() {
                                                    @Override
                                                    public void onComplete(boolean b, Object o) {
                                                        if (b) {
                                                            if (o != null && !"".equals(String.valueOf(o))) {
                                                                JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                                                if (jsonObject.containsKey("code")) {
                                                                    int code = jsonObject.getInteger("code");
                                                                    if (code == 200) {
                                                                        SharePreferenceManager.getInstance().setFaceDetectMode(model.getIotId(), 2);
                                                                    } else {
                                                                        Toast.makeText(context, R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }

                                            if (SharePreferenceManager.getInstance().getHumanoidTracking(model.getIotId()) == 1) { //启用人形追踪
                                                Map<String, Object> params = new HashMap<>();//智能 追踪
                                                // 1 ^ 1 is 0, so the value sent is the opposite of
                                                // isDetecting: 0 while detecting, 1 while not.
                                                params.put("IvpExSwitch", isDetecting ? 1 ^ 1 : 1);

                                                IPCManager.getInstance().getDevice(model.getIotId()).setProperties(params, new IPanelCallback() {
                                                    @Override
                                                    public void onComplete(boolean b, @Nullable Object o) {

                                                        if (b) {

                                                            if (o != null && !"".equals(String.valueOf(o))) {
                                                                try {
                                                                    JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                                                    if (jsonObject.containsKey("code")) {
                                                                        int code = jsonObject.getInteger("code");
                                                                        if (code == 200) {
                                                                            // isDetecting and its stored flag flip only after
                                                                            // the device answers code 200; any other reply
                                                                            // leaves both unchanged and shows mofify_failed.
                                                                            isDetecting = !isDetecting;
                                                                            if (SharePreferenceManager.getInstance().getHumanoidTracking(model.getIotId()) == 1) {
                                                                                if (isDetecting) {
                                                                                    SharePreferenceManager.getInstance().setHumanoidTrackingEnable(model.getIotId(), 1);

                                                                                } else {
                                                                                    SharePreferenceManager.getInstance().setHumanoidTrackingEnable(model.getIotId(), 0);

                                                                                }
                                                                            } else {
                                                                                if (isDetecting) {
                                                                                    SharePreferenceManager.getInstance().setIntelligentMode(model.getIotId(), 1);

                                                                                } else {
                                                                                    SharePreferenceManager.getInstance().setIntelligentMode(model.getIotId(), 0);

                                                                                }
                                                                            }

                                                                            Toast.makeText(context, R.string.mofify_succeed, Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            Toast.makeText(context, R.string.mofify_failed, Toast.LENGTH_SHORT).show();


                                                                        }

                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        } else {
                                                            Toast.makeText(context, R.string.mofify_failed, Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                });
                                            } else {
                                                Map<String, Object> params = new HashMap<>();//半智能
                                                // 1 ^ 1 is 0 and 1 ^ 0 is 1, so this also sends the
                                                // opposite of isDetecting, under the
                                                // IntelligentTracking key.
                                                params.put("IntelligentTracking", 1 ^ (isDetecting ? 1 : 0));
                                                IPCManager.getInstance().getDevice(model.getIotId()).setProperties(params, new IPanelCallback() {
                                                    @Override
                                                    public void onComplete(boolean b, @Nullable Object o) {

                                                        if (b) {

                                                            if (o != null && !"".equals(String.valueOf(o))) {
                                                                try {
                                                                    JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                                                    if (jsonObject.containsKey("code")) {
                                                                        int code = jsonObject.getInteger("code");
                                                                        if (code == 200) {
                                                                            isDetecting = !isDetecting;
                                                                            if (SharePreferenceManager.getInstance().getHumanoidTracking(model.getIotId()) == 1) {
                                                                                if (isDetecting) {
                                                                                    SharePreferenceManager.getInstance().setHumanoidTrackingEnable(model.getIotId(), 1);

                                                                                } else {
                                                                                    SharePreferenceManager.getInstance().setHumanoidTrackingEnable(model.getIotId(), 0);

                                                                                }
                                                                            } else {
                                                                                if (isDetecting) {
                                                                                    SharePreferenceManager.getInstance().setIntelligentMode(model.getIotId(), 1);

                                                                                } else {
                                                                                    SharePreferenceManager.getInstance().setIntelligentMode(model.getIotId(), 0);

                                                                                }
                                                                            }
                                                                            Toast.makeText(context, R.string.mofify_succeed, Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            Toast.makeText(context, R.string.mofify_failed, Toast.LENGTH_SHORT).show();


                                                                        }

                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        } else {
                                                            Toast.makeText(context, R.string.mofify_failed, Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                });
                                            }
                                            // The preset step uses the entry's selected flag from
                                            // when the dialog was built. Selected moves the camera
                                            // to preset 103; otherwise preset 99 is added and the
                                            // camera moved to preset 100, both sent at once, and
                                            // replies are only logged.
                                            if (topicBean.isSelect()) {
                                                IPCManager.getInstance().getDevice(model.getIotId()).changePresetLocation(103, new IPanelCallback() {
                                                    @Override
                                                    public void onComplete(boolean success, @Nullable Object o) {
                                                        if (success) {
                                                            IoTResponse ioTResponse = JSON.parseObject(o.toString()).toJavaObject(IoTResponse.class);
                                                            if (ioTResponse.getCode() == 200) {
                                                                Log.e("预置位", "103");
                                                            }
                                                        }

                                                    }
                                                });
                                            } else {
                                                IPCManager.getInstance().getDevice(model.getIotId()).addPresetLocation(99, new IPanelCallback() {
                                                    @Override
                                                    public void onComplete(boolean success, @Nullable Object o) {
                                                        if (success) {
                                                            IoTResponse ioTResponse = JSON.parseObject(o.toString()).toJavaObject(IoTResponse.class);
                                                            if (ioTResponse.getCode() == 200) {
                                                                Log.e("预置位", "99");
                                                            }
                                                        }

                                                    }
                                                });
                                                IPCManager.getInstance().getDevice(model.getIotId()).changePresetLocation(100, new IPanelCallback() {
                                                    @Override
                                                    public void onComplete(boolean success, @Nullable Object o) {
                                                        if (success) {
                                                            IoTResponse ioTResponse = JSON.parseObject(o.toString()).toJavaObject(IoTResponse.class);
                                                            if (ioTResponse.getCode() == 200) {
                                                                Log.e("预置位", "100");
                                                            }
                                                        }

                                                    }
                                                });
                                            }
                                        } else if (topicBean.title.equals(context.getString(R.string.floodlight))) {
                                            Map<String, Object> params = new HashMap<>();
                                            // Sends the opposite of the stored switch value, then
                                            // flips the stored value only when the reply code is
                                            // 200.
                                            params.put("FloodlightSwitch", SharePreferenceManager.getInstance().getFloodlightSwitch(model.getIotId()) == 1 ? 0 : 1);
                                            IPCManager.getInstance().getDevice(model.getIotId()).setProperties(params, new IPanelCallback() {
                                                @Override
                                                public void onComplete(boolean b, @Nullable Object o) {
                                                    Handler handler = new Handler();
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (b) {
                                                                if (o != null && !"".equals(String.valueOf(o))) {
                                                                    JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                                                    if (jsonObject.containsKey("code")) {
                                                                        int code = jsonObject.getInteger("code");
                                                                        if (code == 200) {
                                                                            if (SharePreferenceManager.getInstance().getFloodlightSwitch(model.getIotId()) == 0) {
                                                                                SharePreferenceManager.getInstance().setFloodlightSwitch(model.getIotId(), 1);
                                                                            } else {
                                                                                SharePreferenceManager.getInstance().setFloodlightSwitch(model.getIotId(), 0);

                                                                            }

                                                                        } else {
                                                                            Toast.makeText(context, R.string.mofify_failed, Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    }
                                                                }


                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                        } else if (topicBean.title.equals(context.getString(R.string.night_mode))) {
                                            // The label array is reloaded and the offered list
                                            // rebuilt each time night mode is chosen, so the
                                            // dialog reflects the current show-control value.
                                            infrarredMode = context.getResources().getStringArray(R.array.InfrarredMode);
                                            nightModelList.clear();
                                            // A show-control value of -1 offers every mode in
                                            // infrarredMode.
                                            if (SharePreferenceManager.getInstance().getNightVisionModeShowCtrl(model.getIotId()) != -1) {

                                                // Each set bit (from the lowest) enables the matching night vision mode
                                                String strbinary = Integer.toBinaryString(SharePreferenceManager.getInstance().getNightVisionModeShowCtrl(model.getIotId()));
                                                // Reversing the binary string makes index a stand
                                                // for bit a. For example 5 is 101, which offers
                                                // modes 0 and 2, while 6 is 110, reversed to 011,
                                                // which offers modes 1 and 2; only bits 0 to 2 are
                                                // read.
                                                StringBuilder stringBuilder = new StringBuilder(strbinary).reverse();
                                                for (int a = 0; a < stringBuilder.length(); a++) {
                                                    // Subtracting 0x30, the character code of '0', turns
                                                    // the character into its digit.
                                                    if (stringBuilder.charAt(a) - 0x30 == 1) {
                                                        if (a == 0) {
                                                            nightModelList.add(infrarredMode[0]);
                                                        }
                                                        if (a == 1) {
                                                            nightModelList.add(infrarredMode[1]);
                                                        }
                                                        if (a == 2) {
                                                            nightModelList.add(infrarredMode[2]);
                                                        }

                                                    }
                                                }
                                            } else {
                                                for (int j = 0; j < infrarredMode.length; j++) {
                                                    nightModelList.add(infrarredMode[j]);
                                                }
                                            }
                                            // The stored mode indexes infrarredMode, and its place
                                            // in the offered list becomes the preselected row, or
                                            // row 0 when it was filtered out. With modes 0 and 2
                                            // offered and stored mode 2, the preselected row is 1.
                                            int nightMode = SharePreferenceManager.getInstance().getDayNightMode(model.getIotId());
                                            int nightModeIndex = 0;
                                            for (int j = 0; j < nightModelList.size(); j++) {
                                                if (nightModelList.get(j).equals(infrarredMode[nightMode])) {
                                                    nightModeIndex = j;
                                                }
                                            }
                                            Log.e("夜视模式获取", model.getIotId() + "  " + nightModeIndex + infrarredMode[nightMode]);
                                            DialogUtil.showListDiaLog(context, context.getString(R.string.night_mode),
                                                    nightModelList, nightModeIndex, new DialogUtil.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(int position) {
                                                            // The dialog position indexes the filtered nightModelList;
                                                            // the camera is sent the chosen mode's index in infrarredMode.
                                                            new DeviceController().setDeviceNightMode(model.getIotId(), Arrays.asList(infrarredMode).indexOf(nightModelList.get(position)), new HttpResultInterface() {
                                                                @Override
                                                                public void onError() {
                                                                    uiHandler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ToastUtils.showToast(context, context.getString(R.string.network_error));
                                                                        }
                                                                    });

                                                                }

                                                                @Override
                                                                public void onSuccess(Object response) {
                                                                    uiHandler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ToastUtils.showToast(context, context.getString(R.string.mofify_succeed));
                                                                        }
                                                                    });

                                                                }

                                                                @Override
                                                                public void onMSG(Object object) {
                                                                    uiHandler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ToastUtils.showToast(context, (String) object);
                                                                        }
                                                                    });

                                                                }
                                                            });
                                                        }
                                                    });
                                        }


                                    }
                                });

                            }
                        });
            }


        });

    }

    /**
     * Sends two separate property writes to iotId, LowPowerWakeUp 1 and then LowPowerAppStatus 1,
     * without waiting for either; both results are ignored.
     */
    public void WakeUpDevice(String iotId) {
        Map<String, Object> params = new HashMap<>();

        params.put("LowPowerWakeUp", 1);

        IPCManager.getInstance().getDevice(iotId).setProperties(params, new IPanelCallback() {

            @Override
            public void onComplete(boolean b, @Nullable Object o) {

            }
        });

        Map<String, Object> params2 = new HashMap<>();


        params2.put("LowPowerAppStatus", 1);

        IPCManager.getInstance().getDevice(iotId).setProperties(params2, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, @Nullable Object o) {

            }
        });

    }

    /**
     * Reloads the children of the row at position and rebinds it. The device list request, made
     * with the arguments 1 and 20, is followed by a settings refresh, after which the stored
     * channel list decides which children are kept and in what order. The model parameter shadows
     * the adapter's field.
     */
    private void setNvrList(DeviceModel model, int position) {
        Log.e("回放录像文件 获取子设备异常0", model.childDevices.size() + "");
        new DeviceController().getNvrDevice(model.getIotId(), 1, 20, new HttpResultInterface() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(Object response) {
                List<DeviceModel> modelList = (List<DeviceModel>) response;
                Log.e("获取子设备异常1", modelList.size() + "");
                SettingsCtrl.getInstance().getProperties(model.getIotId(), new MyCallback() {
                    @Override
                    public void onComplete(boolean success) {
                        // The stored channel list is parsed as JSON into ChannelNumberModel
                        // entries; a null result skips matching and leaves the model's children as
                        // they were.
                        List<ChannelNumberModel> channelNumberModels = JSON.parseArray(SharePreferenceManager.getInstance().getChannelList(model.getIotId()), ChannelNumberModel.class);
                        List<DeviceModel> deviceModelList = new ArrayList<>();
                        Log.e("获取子设备异常2", (channelNumberModels == null ? 0 : channelNumberModels.size()) + "");
                        if (channelNumberModels != null) {
                            for (int a = 0; a < channelNumberModels.size(); a++) {
                                for (int i = 0; i < modelList.size(); i++) {
                                    // Channel a is kept only when its ChannelNumber is a + 1 and
                                    // its DeviceName matches a returned device, so children follow
                                    // channel order. For example channels 1:A and 2:B with devices
                                    // returned as B, A give children A, B; an entry numbered 3 in
                                    // second place is dropped. Each match copies the row's owned
                                    // flag.
                                    if (channelNumberModels.get(a).ChannelNumber == (a + 1) && channelNumberModels.get(a).DeviceName.equals(modelList.get(i).getDeviceName())) {
                                        modelList.get(i).setOwned(model.getOwned());
                                        deviceModelList.add(modelList.get(i));
                                        // The same growing list is set on each match, so the model
                                        // ends up holding every match in channel order.
                                        model.setChildDevices(deviceModelList);
                                        Log.e("获取子设备异常3", model.childDevices.size() + "");
                                    }


                                }

                            }


                        }

                        // When any device was returned, the row's children are replaced,
                        // notifyItemChanged rebinds it to play the new first child, and
                        // DeviceLiveData publishes the row so observers reload their models.
                        if (modelList.size() != 0) {

                            itemList.get(position).setChildDevices(model.getChildDevices());
                            Log.e("获取子设备异常4", itemList.get(position).childDevices.size() + "");
                            notifyItemChanged(position);
                            DeviceLiveData.getInstance().setValue(itemList.get(position));
                            Log.e("获取子设备异常5", itemList.get(position).childDevices.size() + "");
                        }

                    }
                });
            }

            @Override
            public void onMSG(Object object) {

            }
        });
    }

    /**
     * Replaces the saved preview of a device with bitmap. synchronized keeps two calls from
     * interleaving their reads and writes of the stored path.
     */
    private synchronized void addDevicePreview(final Bitmap bitmap, DeviceModel model, int position) {
        FileOutputStream output = null;
        // The old path is read before the new one is saved, so that file can be deleted once the
        // new one is written.
        String previewPath = SpUtil.getString(context, Utils.getDevSnapKey(model.getIotId()), "");
        long millis = System.currentTimeMillis();
        String previewDir = DeviceAdapter.this.getFilesPath(context) + "/snap/" + model.getIotId() + "/";
        try {
            File file = new File(previewDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Previews are named by the current millisecond inside a snap folder per device.
            File previewFile = new File(previewDir, millis + ".png");
            output = new FileOutputStream(previewFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, output);
            output.flush();
            // The new path is stored in both SpUtil and MMKV, and MMKV is what bind reads back.
            // The old file is deleted only after the new one is written, so a failed write keeps
            // the previous preview.
            SpUtil.putValue(context, Utils.getDevSnapKey(model.getIotId()), previewFile.getAbsolutePath());
            FileUtil.deleteFile(previewPath);
            MMKVUtils.setDevicePreview(model.getIotId(), previewFile.getAbsolutePath());
            // REFRESH_PREVIEW carries the row position passed in by the caller.
            EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PREVIEW, position));
        } catch (Exception e) {
            // On any failure the whole per-device snap folder is deleted, including the previous
            // preview kept there.
            e.printStackTrace();
            FileUtil.delete(previewDir);

        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // itemList must be non-null here; the null check in bind does not cover this call.
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemDeviceBinding binding;
        /**
         * Observer added by this holder's last bind, kept so the next bind can remove it before
         * adding a new one.
         */
        private Observer<DeviceModel> deviceObserver;

        public ViewHolder(ItemDeviceBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    // 定义一个点击事件的监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void isMute() {
    }

    /**
     * Writes bitmap as a JPEG at quality 100 to a photo folder under getFilesPath, named by the
     * current millisecond. If the folder cannot be created nothing is written, and write errors
     * are printed rather than thrown.
     */
    public void scanFile(Bitmap bitmap) {

        File dir = new File(getFilesPath(context) + "/" + "photo/");
        if (!dir.exists()) {
            if (!dir.mkdirs()) return;
        }
        String picName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, picName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the app's external files folder when external storage is mounted or not removable,
     * otherwise internal storage, and appends the value of Utils.getUserPhone() after a double
     * slash, which java.io.File collapses to one. requireNonNull throws if getExternalFilesDir
     * returns null.
     */
    public String getFilesPath(Context context) {
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            path = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath();
        } else {
            path = context.getFilesDir().getPath();
        }
        return path + "//" + Utils.getUserPhone();
    }

    /**
     * Pauses both players without freeing them, so start() can resume the same streams.
     */
    public void stop() {
        if (player1 != null) {
            player1.stop();
        }
        if (player2 != null) {
            player2.stop();
        }


    }

    /**
     * Returns player1's state, or null when there is none, for example after release() or after
     * binding an offline row.
     */
    public LVPlayerState getPlayState() {
        if (player1 != null) {
            return player1.getPlayerState();
        }
        else {
            return null;
        }
    }

    /**
     * Only players that exist are started; after release() both fields are null and this does
     * nothing until the next bind.
     */
    public void start() {
        if (player1 != null) {
            player1.start();
        }
        if (player2 != null) {
            player2.start();
        }
    }

    /**
     * Stops and frees both players and the intercom, and cancels the PTZ and record timers,
     * nulling each field so later stop(), start() and getPlayState() calls do nothing or return
     * null until the next bind.
     */
    public void release() {
        if (player1 != null) {
            player1.stop();
            player1.release();
            player1 = null;
        }
        if (player2 != null) {
            player2.stop();
            player2.release();
            player2 = null;
        }
        if (liveIntercom != null) {
            liveIntercom.release();
            liveIntercom = null;
        }
        if (ptzTimer != null) {
            ptzTimer.cancel();
            ptzTimer = null;
        }
        if (recordTime != null) {
            recordTime.cancel();
            recordTime = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Halves each side with integer division: 1920x1080 becomes 960x540 and 1281x721 becomes
     * 640x360. A side of 1 pixel becomes 0, which createScaledBitmap rejects with
     * IllegalArgumentException. The input bitmap is not recycled.
     */
    public Bitmap compressBitmap(Bitmap bitmap) {
        int old_w = bitmap.getWidth();
        int old_h = bitmap.getHeight();
        int new_w = old_w / 2;
        int new_h = old_h / 2;
        bitmap = Bitmap.createScaledBitmap(bitmap, new_w, new_h, true);
        return bitmap;
    }

}

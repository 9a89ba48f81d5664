/*
 * Runs the playback screen for the chosen camera. It picks a device from the stored device list,
 * loads one day of card recordings, event pictures and marked recording days, and plays that day
 * through a single VOD player. Card recordings feed the time ruler as colored parts and set the
 * first seek position; event pictures fill a two-column grid whose taps seek the player. The
 * ruler, the skip buttons and the grid all go through seekToTime, which either seeks in place or
 * schedules a replay through replayVideo. Player callbacks and two one-second message loops on
 * mHandler share isPlay, isRecord, curBeginTime and curEndTime. vodPlayer is created in
 * onCreateView, so onResume and every click handler need the view to exist first.
 */
package com.aliyun.iot.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.FragPlaybackBinding;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.example.tool.R;
import com.example.tool.adapter.PlaybackImgAdapter;
import com.example.tool.base.BaseFragment;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.EventListModel;
import com.example.tool.model.EventRecordModel;
import com.example.tool.model.VideoInfo;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.TimeUtil;
import com.example.tool.tool.Utils;
import com.example.tool.view.TimeRulerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackFragment extends BaseFragment
{
    /**
     * Binding for the playback layout. It is assigned in onCreateView and used by every handler,
     * so none of them may run before the view is inflated.
     */
    private FragPlaybackBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    private List<DeviceModel> deviceModels = new ArrayList<>();
    /**
     * Bound to the main looper, so event pages and replays posted here run on the UI thread and
     * may touch views.
     */
    private Handler playerHandler = new Handler(Looper.getMainLooper());
    /**
     * Tags replay runnables, so replayVideo can remove its own pending posts without touching the
     * event-page posts that share playerHandler.
     */
    private final Object replayToken = new Object();
    /**
     * Message code for the one-second ruler refresh loop that updateProgress drives;
     * RECORD_UPDATE_TIME drives the recording timer the same way.
     */
    private static final int UPDATE_TIME = 101;
    private static final int RECORD_UPDATE_TIME = 102;
    //录像数据
    private List<VideoInfo> videoInfoList = new ArrayList<>();
    //分段列表
    List<TimeRulerView.TimePart> timeParts = new ArrayList<>();
    /**
     * Start seconds, end seconds and color flag for each card recording. initTimeRuler fills the
     * three lists in step, so index i in each describes the same segment.
     */
    private List<Integer> stList;
    private List<Integer> etList;
    private List<Integer> cPaints;
    /**
     * Timestamps in seconds of days that have recordings; each is turned into milliseconds by
     * appending three zeros before it is formatted.
     */
    private List<Integer> list = new ArrayList<>();
    //视频播放开始/结束时间
    private int curBeginTime;
    /**
     * With curBeginTime, the selected day's window in seconds (getStEtTime's millisecond values
     * divided by 1000). VideoInfo begin and end times are compared against it, and it goes to the
     * player as the data source range.
     */
    private int curEndTime;
    //定义年，月，日
    private int year;
    private int month;
    private int day;
    //自定义变量
    private DeviceModel deviceModel;
    /**
     * Seconds counted by the recording timer; reset to 0 when a recording stops or the device
     * changes.
     */
    private int recordTime = 0;
    /**
     * While true, each RECORD_UPDATE_TIME tick queues the next one.
     */
    private boolean isRecord = false;
    /**
     * True while playback counts as running; updateProgress reschedules itself only while this
     * holds.
     */
    private boolean isPlay = false;
    /**
     * True means muted. It is passed straight to vodPlayer.mute and also selects the
     * closed-speaker icon.
     */
    private boolean speakerSwitch = true;
    //播放倍速
    private int speed = 1;
    //事件分页
    private int pageStart = 0;
    PlaybackImgAdapter playbackImgAdapter;
    private LVVodPlayer vodPlayer;
    /**
     * Card storage status read after the properties call. 0 makes setTFState show the no-card
     * message, and the value is also handed to the full-screen screen.
     */
    private int storageStatus = 0;
    /**
     * Player position in milliseconds. It is saved on pause and before going full screen, and set
     * from a PLAYBACK_SYNC event.
     */
    private long pauseLong = 0;
    //定义date
    private Calendar selectCalendar;
    /**
     * Event pictures gathered across pages for the selected day; initData clears it before the
     * first page is requested.
     */
    private List<EventListModel> eventListModels = new ArrayList<>();
    /**
     * Created with the looper of the thread that constructs the fragment. Its callback runs both
     * one-second loops: one refreshes the ruler and one counts recording seconds.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg)
        {
            switch (msg.what){
                // Dropped without rescheduling once isPlay is false, which ends the ruler loop
                // until updateProgress is called again.
                case UPDATE_TIME:
                    if(isPlay)
                    {
                        updateProgress();
                    }
                    break;
                case RECORD_UPDATE_TIME:
                    // The counter is shown through TimeRulerView.formatTimeMMss before isRecord
                    // decides whether another tick is queued.
                    recordTime++;
                    mDataBinding.tvRecordTime.setText(TimeRulerView.formatTimeMMss(recordTime));
                    if(isRecord)
                    {
                        updateRecord();
                    }
                    break;
            }
            // Returning false lets the plain Handler run its own empty handleMessage afterwards,
            // which adds nothing here.
            return false;
        }
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates through data binding, so setDeviceModel can bind the device to the layout with
        // setModel.
        mDataBinding = DataBindingUtil.inflate(inflater,com.seculink.lite.R.layout.frag_playback,container,false);
        // Guarded because onCreateView can run again for the same fragment, and EventBus throws on
        // a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView sizes the video area, initPlayback creates vodPlayer, and
        // initListener wires the controls. onResume then calls setDeviceModel, which mutes
        // vodPlayer and so needs it to exist.
        initView();
        initPlayback();
        initListener();
        return mDataBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event)
    {
        if (event == null)
        {
            return;
        }

        // PLAYBACK_SYNC carries a position in milliseconds that is unboxed from the event object;
        // LIST_SORT asks for the device list to be read again.
        switch (event.getTYPE())
        {
            case PLAYBACK_SYNC:
                //接收并进行相关时间轴设置
                pauseLong = (long) event.getOBJECT();
                // Only a positive position triggers a replay; 0 or less leaves the player as it
                // is.
                if(pauseLong >0)
                {
                    replayVideo(pauseLong);
                }
                break;
            case LIST_SORT:
                // Re-reads the stored devices and reselects the one at AppConfig.Position, without
                // reloading recordings.
                initView();
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        isPlay = false;
        isRecord = false;
        // Saves the position before pausing and clears isPlay and isRecord, so both one-second
        // loops stop at their next tick.
        pauseLong = vodPlayer.getCurrentPositionMs();
        vodPlayer.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The device is chosen again on every resume. It is cleared first, so with an empty device
        // list setDeviceModel returns at once and no recordings load.
        deviceModel = null;
        mDataBinding.timeRuler.setVisibility(View.GONE);
        mDataBinding.timeRuler.clearTimePartList();
        mDataBinding.timeRuler.setVisibility(View.VISIBLE);
        // A device with child devices plays its first child and shows the switch button; any other
        // device is used itself, and the button is hidden.
        if (AppConfig.userDevices.size() != 0)
        {
            if (AppConfig.userDevices.get(AppConfig.Position).childDevices.size() != 0)
            {
                deviceModel = AppConfig.userDevices.get(AppConfig.Position).childDevices.get(0);
                mDataBinding.ivFullSwitch.setVisibility(View.VISIBLE);
                mDataBinding.ivFullSwitch.bringToFront();
            }
            else
            {
                deviceModel = AppConfig.userDevices.get(AppConfig.Position);
                mDataBinding.ivFullSwitch.setVisibility(View.GONE);
            }
        }

        setDeviceModel(deviceModel);
        if (deviceModel != null)
        {
            // Runs after setDeviceModel, so a no-card message shown here replaces the reset state
            // set up there.
            setTFState(deviceModel);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // vodPlayer is null only if onCreateView never ran; it is stopped before it is released.
        if (vodPlayer != null)
        {
            vodPlayer.stop();
            vodPlayer.release();
        }
    }

    private void initView()
    {
        // Same selection rule as onResume, taken from the MMKV copy of the devices, and skipped
        // when AppConfig.Position is out of range.
        if (MMKVUtils.getUserDevice() != null)
        {
            deviceModels.clear();
            deviceModels.addAll(MMKVUtils.getUserDevice());
            if (deviceModels.size() != 0 && AppConfig.Position<deviceModels.size())
            {
                if (deviceModels.get(AppConfig.Position).childDevices.size() != 0)
                {
                    deviceModel = deviceModels.get(AppConfig.Position).childDevices.get(0);
                    mDataBinding.ivFullSwitch.setVisibility(View.VISIBLE);
                    mDataBinding.ivFullSwitch.bringToFront();
                }
                else
                {
                    deviceModel = deviceModels.get(AppConfig.Position);
                    mDataBinding.ivFullSwitch.setVisibility(View.GONE);
                }
            }
        }
        // Waits until layoutPlay has been measured, because its width is 0 before the first layout
        // pass.
        mDataBinding.layoutPlay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Removed first, so the height is set once and not before every frame.
                mDataBinding.layoutPlay.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = mDataBinding.layoutPlay.getWidth();
                // Height is width / 16 * 9 in integer math with the division first: a width of
                // 1080 gives 67 * 9 = 603, a little below the exact 16:9 height of 607.
                setViewLayoutParams(mDataBinding.layoutPlay, ViewGroup.LayoutParams.MATCH_PARENT, width / 16 * 9);
                return true;
            }
        });
    }

    private void initListener()
    {
        //回放切换设备
        DeviceLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<DeviceModel>()
        {
            @Override
            public void onChanged(DeviceModel deviceModel)
            {
            }
        });
        //日历隐现收拾
        mDataBinding.llMd.setOnClickListener(layoutCalendarListener);
        // Cancel and confirm both close the calendar panel; only confirm applies the picked date.
        mDataBinding.tvCancel.setOnClickListener(tvCancelListener);
        mDataBinding.tvSuccess.setOnClickListener(tvSuccessListener);
        mDataBinding.tvSpeed.setOnClickListener(layoutSpeedListener);
        //日历切月显示
        mDataBinding.calendarView.setOnMonthChangeListener(calendarViewChangeListener);
        //日历选择日期
        mDataBinding.calendarView.setOnCalendarSelectListener(calendarViewSelectListener);
        //快照
        mDataBinding.layoutCapture.setOnClickListener(layoutCaptureListener);
        //快进
        mDataBinding.layoutFast.setOnClickListener(layoutFastListener);
        //快退
        mDataBinding.layoutBackward.setOnClickListener(layoutBackwardListener);
        //录像
        mDataBinding.layoutRecord.setOnClickListener(layoutRecordListener);
        //全屏
        mDataBinding.layoutFullScreen.setOnClickListener(layoutFullScreenListener);
        //切换回放
        mDataBinding.layoutSwitchPlayback.setOnClickListener(layoutSwitchPlaybackListener);
        //播放暂停
        mDataBinding.ivPlay.setOnClickListener(ivPlayListener);
        //悬浮收放
        mDataBinding.layoutPlay.setOnClickListener(layoutPlayListener);
        mDataBinding.play.setOnClickListener(layoutPlayListener);
        //扬声器
        mDataBinding.ivSound.setOnClickListener(ivSoundListener);
        //切换窗口
        mDataBinding.ivFullSwitch.setOnClickListener(ivFullSwitchListener);
    }

    private void setTFState(DeviceModel set)
    {
        // Requests device properties and, when the call completes, reads the storage status cached
        // for this iotId. The boolean passed to onComplete is not consulted.
        SettingsCtrl.getInstance().getProperties(set.getIotId(), new MyCallback()
        {
            @Override
            public void onComplete(boolean check)
            {
                storageStatus = SharePreferenceManager.getInstance().getStorageStatus(set.getIotId());
                // Status 0 hides the video, shows the no-card text on top and hides the loading
                // label; any other status only hides that text.
                if (storageStatus == 0)
                {
                    // The callback can arrive after the activity has finished, so views and
                    // resources are touched only while it is still alive.
                    if (getActivity() != null && !getActivity().isFinishing())
                    {
                        mDataBinding.play.setVisibility(View.GONE);
                        mDataBinding.tvNoTf.setText(getActivity().getResources().getString(R.string.device_not_use_sd));
                        mDataBinding.tvNoTf.setVisibility(View.VISIBLE);
                        mDataBinding.tvNoTf.bringToFront();
                        mDataBinding.ivLoad.setVisibility(View.GONE);
                    }
                }
                else
                {
                    mDataBinding.tvNoTf.setVisibility(View.GONE);
                }
            }
        });
    }

    private synchronized void setDeviceModel(DeviceModel model)
    {
        // With no model or iotId nothing is reset, and the previous device's screen stays as it
        // was.
        if (model == null || model.getIotId() == null)
        {
            return;
        }
        // Clears everything tied to the previous device before loading: recordings, the event grid
        // (the no-data view is shown instead), the play and record flags and the record counter.
        videoInfoList.clear();
        mDataBinding.layoutNoDate.setVisibility(View.VISIBLE);
        mDataBinding.rvImg.setVisibility(View.GONE);
        mDataBinding.setModel(model);
        isPlay = false;
        isRecord = false;
        //扬声器默认关闭
        speakerSwitch = true;
        // Forces mute on every device switch. The icon and the player both take speakerSwitch, so
        // they stay in step.
        mDataBinding.ivSound.setImageResource(speakerSwitch ? R.mipmap.icon_speaker_close : R.mipmap.icon_voice_two);
        vodPlayer.mute(speakerSwitch);
        recordTime = 0;
        //获取现在日期并进行初始化操作
        year = TimeUtil.getYear();
        // The selected date starts at today; getStEtTime and the calendar below read these fields.
        month = TimeUtil.getMonth();
        day = TimeUtil.getDay();
        mDataBinding.tvMonth.setText(""+month);
        mDataBinding.tvDay.setText(""+day);
        mDataBinding.tvNoTf.setVisibility(View.GONE);
        //日历初始化
        mDataBinding.calendarView.setRange(2020, 1, 1, year, month, day);
        // selectCalendar is set only from taps (see onCalendarSelect), so this scroll alone does
        // not count as a picked date.
        mDataBinding.calendarView.scrollToCalendar(year, month, day);
        // The header shows the year and a zero-padded month, e.g. month 3 gives 03, in red because
        // it is the month of the selected day.
        mDataBinding.tvCurdate.setText(year + "-" + String.format("%02d", (month)));
        mDataBinding.tvCurdate.setTextColor(Color.RED);
        //时间轴初始化
        mDataBinding.tvTime.setText("00:00:00");
        mDataBinding.layoutSwitchPlayback.bringToFront();
        // Status 1 loads the day's recordings, status 3 shows the offline text, and any other
        // status stops after the reset above.
        switch (model.getStatus())
        {
            case 1:
                //图片文字切换
                mDataBinding.ivLoad.setVisibility(View.GONE);
                // Turns the day window from milliseconds into seconds, the unit of the card
                // recording times.
                long [] lg = getStEtTime();
                curBeginTime = (int) (lg[0] / 1000);
                curEndTime = (int) (lg[1] / 1000);
                initData(model.getIotId());
                break;
            case 3:
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    mDataBinding.play.setVisibility(View.GONE);
                    mDataBinding.tvNoTf.setText(getActivity().getResources().getString(R.string.device_has_offline));
                    mDataBinding.tvNoTf.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoTf.bringToFront();
                }
                break;
        }
    }

    private void initData(String iotId)
    {
        // Requests the day's card recordings for curBeginTime to curEndTime. On success they
        // replace videoInfoList, rebuild the ruler and start playback.
        deviceController.getCardRecordList(iotId, curBeginTime, curEndTime, new HttpResultInterface()
        {
            @Override
            public void onError()
            {
                Log.e("回放录像文件", "获取失败"+iotId);
            }

            @Override
            public void onSuccess(Object data)
            {
                videoInfoList.clear();
                // The returned list itself becomes videoInfoList, so initTimeRuler later clamps
                // its VideoInfo entries in place.
                videoInfoList = (List<VideoInfo>) data;
                initTimeRuler();
                Log.e("回放录像文件", videoInfoList.size() + "  "+iotId);
                if (videoInfoList.size() > 0)
                {
                    //校准时间
                    if(TimeUtil.getYear() == year && TimeUtil.getMonth() == month && TimeUtil.getDay() == day)
                    {
                        // For today, playback starts at the last segment: its begin minus the day
                        // start, in ms. A last segment that begins 3600 s after curBeginTime seeks
                        // to 3,600,000.
                        replayVideo((Long.parseLong(videoInfoList.get(videoInfoList.size()-1).beginTime) - curBeginTime)*1000);
                    }
                    else
                    {
                        // Past days start from the beginning of the day window.
                        replayVideo(0);
                    }
                }
            }

            @Override
            public void onMSG(Object data)
            {
                Log.e("回放录像文件", data+iotId);
            }
        });

        //开始日期结束日期
        long[] stEtTime = getStEtTime();
        // Paging restarts at 0, and old events and calendar marks are cleared before the first
        // page is requested.
        pageStart = 0;
        eventListModels.clear();
        mDataBinding.calendarView.setSchemeDate(null);
        getEventRecordList(iotId,stEtTime);

        // Third request of initData; it only affects which calendar days are marked.
        deviceController.getRecordTimeList(iotId, new HttpResultInterface() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(Object data) {
                list = (List<Integer>) data;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Map<String, Calendar> map = new HashMap<>();
                for (int i = 0; i<list.size();i++){
                    // Appending "000" turns seconds into milliseconds before formatting in the
                    // default time zone. The fixed yyyy-MM-dd layout lets the parts be cut by
                    // position: characters 0-3 are the year, 5-6 the month and 8-9 the day.
                    String d = sdf.format(new Date(Long.valueOf(list.get(i)+"000")));
                    int recordYear =Integer.parseInt(d.substring(0,4)) ;
                    int recordMonth =Integer.parseInt(d.substring(5,7)) ;
                    String day =d.substring(8,10);
                    int recordDay = 0;
                    // A leading zero is dropped by hand, e.g. "07" becomes 7; Integer.parseInt
                    // gives the same value for either string.
                    if (day.substring(0,1).equals("0")){
                        recordDay = Integer.parseInt(day.substring(1,2));
                    }else{
                        recordDay = Integer.parseInt(day);
                    }
                    // Keyed by the Calendar's string form, so several timestamps on one day
                    // collapse into a single mark.
                    map.put(getSchemeCalendar(recordYear, recordMonth, recordDay, 0xFF40db25, "").toString(),
                            getSchemeCalendar(recordYear, recordMonth,recordDay , 0xFF40db25, ""));
                }
                // Replaces the marks all at once, after initData cleared them with null.
                mDataBinding.calendarView.setSchemeDate(map);
            }

            @Override
            public void onMSG(Object data) {

            }
        });
    }

    private void getEventRecordList(String iotId,long[] stEtTime)
    {
        // Requests one page, numbered by pageStart, for the given day window in milliseconds.
        deviceController.getEventRecordList(iotId, stEtTime[0], stEtTime[1], 0, pageStart, 100, new HttpResultInterface()
        {
            @Override
            public void onError()
            {

            }

            @Override
            public void onSuccess(Object data0)
            {
                final EventRecordModel data = (EventRecordModel) data0;
                // Handling moves to the main thread because it edits the shared event list and the
                // grid views.
                playerHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //去除类型为2的与无图数据
                        for (ListIterator it = data.eventList.listIterator(); it.hasNext(); )
                        {
                            EventListModel dataMsg = (EventListModel) it.next();
                            // Events of type 2 and events with a null or empty picture URL are
                            // removed before the page is kept.
                            if (dataMsg.eventType == 2 || dataMsg.eventPicUrl == null || dataMsg.eventPicUrl.equals(""))
                            {
                                it.remove();
                            }
                        }

                        eventListModels.addAll(data.eventList);
                        // While the response reports more pages, pageStart advances and the same
                        // day window is requested again. The grid is built only after the last
                        // page.
                        if (data.nextValid)
                        {
                            pageStart++;
                            getEventRecordList(iotId,stEtTime);
                        }
                        else
                        {
                            // The grid is shown even when empty; the fallback below may then fill
                            // it.
                            mDataBinding.layoutNoDate.setVisibility(View.GONE);
                            mDataBinding.rvImg.setVisibility(View.VISIBLE);
                            if (getActivity() != null && !getActivity().isFinishing())
                            {
                                mDataBinding.rvImg.setLayoutManager(new GridLayoutManager(getActivity(),2));
                                // The adapter is built over the whole accumulated list of every
                                // page.
                                playbackImgAdapter = new PlaybackImgAdapter(getActivity(), eventListModels);
                                mDataBinding.rvImg.setAdapter(playbackImgAdapter);
                                playbackImgAdapter.setOnItemClickListener(new PlaybackImgAdapter.OnItemClickListener()
                                {
                                    @Override
                                    public void onCancelShareClick(int position)
                                    {
                                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date = null;
                                        try
                                        {
                                            date = formatter.parse(eventListModels.get(position).eventTime);
                                            // A tap seeks 5 s before the event. The event time is
                                            // parsed, passed through TimeUtil.getHMSTimeMillins,
                                            // reduced by 5000 ms and floored at 0, so a result of
                                            // 3000 ms seeks to 0. A time that does not match the
                                            // pattern is only logged.
                                            seekToTime(Math.max(0,TimeUtil.getHMSTimeMillins(date.getTime())-5000));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        // Checked after each page. When no usable event is left, the grid is built
                        // from card recordings instead.
                        if (eventListModels.size() == 0)
                        {
                            //获取卡录像
                            deviceController.getCardRecordList(iotId, curBeginTime, curEndTime, new HttpResultInterface()
                            {
                                @Override
                                public void onError()
                                {
                                }

                                @Override
                                public void onSuccess(Object data1)
                                {
                                    List<VideoInfo> videoInfos = (List<VideoInfo>) data1;
                                    //刷新图片集合
                                    if(videoInfos.size() !=0)
                                    {
                                        for (int i=0;i<videoInfos.size();i++)
                                        {
                                            EventListModel eventModel = new EventListModel();
                                            // Begin time in seconds, times 1000, gives the Date
                                            // for the displayed event time.
                                            Long ts = Long.parseLong(videoInfos.get(i).beginTime) * 1000;
                                            Date date = new Date(ts);
                                            //格式化为所需的时间显示格式
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            eventModel.eventTime = sdf.format(date);
                                            // Length in seconds, end minus begin: a segment from
                                            // 1000 to 1060 gives 60.
                                            eventModel.eventFileTime = Long.parseLong(videoInfos.get(i).endTime) - Long.parseLong(videoInfos.get(i).beginTime);
                                            // Only recordings with recordType 1 become grid items.
                                            if(videoInfos.get(i).recordType == 1)
                                            {
                                                eventListModels.add(eventModel);
                                            }
                                        }
                                        mDataBinding.layoutNoDate.setVisibility(View.GONE);
                                        mDataBinding.rvImg.setVisibility(View.VISIBLE);
                                        if (getActivity() != null && !getActivity().isFinishing())
                                        {
                                            mDataBinding.rvImg.setLayoutManager(new GridLayoutManager(getActivity(),2));
                                            playbackImgAdapter = new PlaybackImgAdapter(getActivity(), eventListModels);
                                            mDataBinding.rvImg.setAdapter(playbackImgAdapter);
                                            playbackImgAdapter.setOnItemClickListener(new PlaybackImgAdapter.OnItemClickListener()
                                            {
                                                @Override
                                                public void onCancelShareClick(int position)
                                                {
                                                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    Date date = null;
                                                    try
                                                    {
                                                        date = formatter.parse(eventListModels.get(position).eventTime);
                                                        seekToTime(Math.max(0,TimeUtil.getHMSTimeMillins(date.getTime())-5000));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    else
                                    {
                                        // With no recordings at all, the no-data view stays in
                                        // place.
                                        mDataBinding.layoutNoDate.setVisibility(View.VISIBLE);
                                        mDataBinding.rvImg.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onMSG(Object data1)
                                {
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onMSG(Object data)
            {
            }
        });
    }

    //用此文件展示月历日期是否有视频
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text)
    {
        // Builds a calendar mark from year, month and day, for the map in initData.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void initTimeRuler()
    {
        // The three lists are reused between loads and cleared, so no segment from a previous day
        // survives.
        if (stList == null)
        {
            stList = new ArrayList<>();
        }
        else
        {
            stList.clear();
        }

        if (etList == null)
        {
            etList = new ArrayList<>();
        }
        else
        {
            etList.clear();
        }

        if (cPaints == null)
        {
            cPaints = new ArrayList<>();
        }
        else
        {
            cPaints.clear();
        }

        // Each card recording is clipped to the day window before it is placed on the ruler.
        for (int i = 0; i < videoInfoList.size(); i++)
        {
            VideoInfo videoInfo = videoInfoList.get(i);
            //开始时间处理
            if (Integer.parseInt(videoInfo.beginTime) < curBeginTime)
            {
                // Clamping rewrites the VideoInfo string itself, so videoInfoList, which is later
                // handed to the full-screen screen, holds the clipped times. A segment that starts
                // 120 s before curBeginTime now starts at curBeginTime.
                videoInfo.beginTime = String.valueOf(curBeginTime);
            }

            // TimeUtil.getHMSTimeSecs converts the clipped epoch seconds into the value the ruler
            // uses.
            stList.add(TimeUtil.getHMSTimeSecs(Integer.parseInt(videoInfo.beginTime)));
            //结束时间处理
            if (Integer.parseInt(videoInfo.endTime) > curEndTime)
            {
                videoInfo.endTime = String.valueOf(curEndTime);
            }
            etList.add(TimeUtil.getHMSTimeSecs(Integer.parseInt(videoInfo.endTime)));
            //颜色存储
            if (videoInfo.recordType == 1)
            {
                // recordType 1 gets color flag 1; every other type gets 0.
                cPaints.add(1);
            }
            else
            {
                cPaints.add(0);
            }
        }
        //传入时间系列
        timeParts.clear();
        if (stList != null)
        {
            for (int i = 0; i < stList.size(); i++)
            {
                TimeRulerView.TimePart timePart = new TimeRulerView.TimePart();
                timePart.startTime = stList.get(i);
                // Each part's end is drawn 10 seconds past the recorded end.
                timePart.endTime = etList.get(i)+10;
                timePart.timeColor = cPaints.get(i);
                timeParts.add(timePart);
            }
        }
        //刷新时间轴
        mDataBinding.timeRuler.clearTimePartList();
        mDataBinding.timeRuler.setTimePartListAndBackCenter(timeParts);
    }

    private void initPlayback()
    {
        // The texture view keeps a 16:9 ratio in scale mode.
        mDataBinding.play.setScaleMode(true);
        mDataBinding.play.setRatio(16.0f/9.0f);
        // Any earlier player is stopped and released before a new one is created.
        if (vodPlayer != null)
        {
            vodPlayer.stop();
            vodPlayer.release();
        }
        vodPlayer = new LVVodPlayer(getContext().getApplicationContext());
        vodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        // The player renders into the binding's play view, and the mute state starts from
        // speakerSwitch.
        vodPlayer.setTextureView(mDataBinding.play);
        vodPlayer.mute(speakerSwitch);
        vodPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
        // When the stream completes, the player is sent back to the ruler's current time. Its
        // seconds are split into hours, minutes and seconds for TimeUtil.getTimeMillins, and a
        // result of 0 or less seeks to 0.
        vodPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener()
        {
            @Override
            public void onCompletion()
            {
                //录像完成后进行补齐操作
                //校准时间
                int sTime = mDataBinding.timeRuler.getCurrentTime();
                // e.g. 3725 seconds gives hour 1, remainder 125, minute 2, second 5.
                int hour = sTime / 3600;
                int offsetTime = sTime % 3600;
                int minute = offsetTime / 60;
                int second = offsetTime % 60;
                if(TimeUtil.getTimeMillins(hour,minute,second)<=0)
                {
                    seekToTime(0);
                }
                else
                {
                    seekToTime(TimeUtil.getTimeMillins(hour,minute,second));
                }
            }
        });
        vodPlayer.setPlayerListener(new ILVPlayerListener()
        {
            @Override
            public void onError(LVPlayerError lvPlayerError)
            {
                // The error is handled on mHandler's thread before any view is touched.
                mHandler.post(new Runnable()
                {
                    @Override
                    @SuppressLint("StringFormatInvalid")
                    public void run()
                    {
                        Log.e("回放","播放失败"+lvPlayerError.getCode()+lvPlayerError.getLocalizedMessage());
                        if (getActivity() != null && !getActivity().isFinishing())
                        {
                            mDataBinding.ivLoad.setText("播放失败");
                            // Applies only to an online device (status 1) whose cached storage
                            // status is not 0.
                            if (deviceModel != null && deviceModel.getIotId() != null &&deviceModel.getStatus() == 1 && SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId()) != 0)
                            {
                                if (mDataBinding.tvNoTf.getVisibility() == View.VISIBLE || mDataBinding.ivLoad.getVisibility() == View.VISIBLE)
                                {
                                    isPlay = false;
                                }
                                else
                                {
                                    isPlay = false;
                                    mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState)
            {
                switch (lvPlayerState)
                {
                    case STATE_BUFFERING:
                        // The loading label appears only for an online device with a card; the
                        // no-card text is hidden in every case.
                        if (deviceModel != null && deviceModel.getIotId() != null &&SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId()) != 0 && deviceModel.getStatus() ==1)
                        {
                            mDataBinding.ivLoad.setVisibility(View.VISIBLE);
                            mDataBinding.ivLoad.setText("加载中");
                            mDataBinding.ivLoad.bringToFront();
                        }
                        mDataBinding.tvNoTf.setVisibility(View.GONE);
                        Log.e("回放","缓冲");
                        break;
                    case STATE_ENDED:
                        Log.e("回放","结束");
                        // Same device check as errors; the play icon returns only when neither the
                        // no-card nor the loading label is visible.
                        if (deviceModel != null && deviceModel.getIotId() != null &&SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId()) != 0 && deviceModel.getStatus() ==1)
                        {
                            if ((mDataBinding.tvNoTf.getVisibility() == View.VISIBLE || mDataBinding.ivLoad.getVisibility() == View.VISIBLE))
                            {
                            }
                            else
                            {
                                isPlay = false;
                                mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
                            }
                        }
                        break;
                    case STATE_READY:
                        Log.e("回放","就绪");
                        // Ready sets isPlay and starts the ruler loop, which then calls
                        // updateProgress once per second. It also swaps in the pause icon and
                        // hides both status labels.
                        isPlay = true;
                        updateProgress();
                        mDataBinding.play.setVisibility(View.VISIBLE);
                        mDataBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
                        mDataBinding.ivLoad.setVisibility(View.GONE);
                        mDataBinding.tvNoTf.setVisibility(View.GONE);
                        // The time label shows the player position in whole seconds.
                        mDataBinding.tvTime.setText(TimeRulerView.formatTimeMMss((int) (vodPlayer.getCurrentPositionMs()/1000)));
                        //视频播放中
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height)
            {

            }

            @Override
            public void onSeiInfoUpdate(byte[] seiInfo, int timeStamp, long streamFlag)
            {

            }

            @Override
            public void onVideoJitterBufferEmpty()
            {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] seiInfos, int timeStamps, long streamFlags)
            {

            }

            @Override
            public void onRenderedFirstFrame(int elapsedMs)
            {
            }
        });
        mDataBinding.timeRuler.setOnTimeChangedListener(timeRulerListener);
        mDataBinding.timeRuler.setOnTouchStateChangeListener(timeRulerOnTouchStateListener);
    }

    /**
     * 实时刷新时间轴效果更为平滑
     */
    private void updateProgress()
    {
        // The next tick is queued before the player is read, so the loop keeps running every
        // second while isPlay holds, even when the player reports no duration yet.
        if (isPlay)
        {
            Message message = Message.obtain();
            message.what = UPDATE_TIME;
            mHandler.sendMessageDelayed(message, 1000);
            if (vodPlayer != null)
            {
                long durationMs = vodPlayer.getDurationMs();
                if (durationMs > 0)
                {
                    long currentPosition = vodPlayer.getCurrentPositionMs();
                    // Reaching the reported duration stops the player.
                    if (currentPosition >= durationMs)
                    {
                        stopVideo();
                    }
                    else
                    {
                        // Skipped while the user drags the ruler or the player is not ready, so
                        // the ruler does not jump under the finger.
                        if (!mDataBinding.timeRuler.isMoving && vodPlayer.getPlayerState() == LVPlayerState.STATE_READY)
                        {
                            if(videoInfoList.size()>0)
                            {
                                VideoInfo videoInfo = videoInfoList.get(0);
                                mDataBinding.timeRuler.setCurrentTime(TimeUtil.getHMSTimeSecs(Integer.parseInt(videoInfo.beginTime)) + (int) (currentPosition / 1000));
                            }
                            mDataBinding.timeRuler.setCurrentTime((int) (currentPosition / 1000));
                        }
                    }
                }
            }
        }
    }

    /**
     * 记录录像时间
     */
    private void updateRecord()
    {
        // Queues the next recording tick one second ahead. The tick calls back here, forming a
        // loop that ends once isRecord is false.
        if (isRecord)
        {
            Message message = Message.obtain();
            message.what = RECORD_UPDATE_TIME;
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 拖拽时调用
     */
    public void seekToTime(long seekToPositionInMs)
    {
        // A ready or buffering player seeks in place; any other state goes through replayVideo,
        // which rebuilds the data source at this position.
        if (vodPlayer.getPlayerState() == LVPlayerState.STATE_READY
                || vodPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING)
        {
            // 对于 就绪或者缓冲 状态，直接seek
            vodPlayer.seekTo(seekToPositionInMs);
        }
        else
        {
            // 重新播放
            replayVideo(seekToPositionInMs);
        }
    }

    private void replayVideo(final long seekToPositionInMs)
    {
        // Every pending replay on playerHandler is dropped first, so a burst of seeks restarts
        // the player only once, at the last requested position.
        playerHandler.removeCallbacksAndMessages(replayToken);
        playerHandler.postAtTime(new Runnable()
        {
            @Override
            public void run()
            {
                if (getActivity() != null && !getActivity().isFinishing()
                        && deviceModel != null && deviceModel.getIotId() != null)
                {
                    initPlayVideo(curBeginTime, curEndTime, seekToPositionInMs);
                }
            }
        }, replayToken, SystemClock.uptimeMillis());
    }

    private void stopVideo()
    {
        // Stops without releasing, so the same player can take a new data source.
        vodPlayer.stop();
    }

    private void initPlayVideo(int curBeginTime, int curEndTime, long seekToPositionInMs)
    {
        // Stopped first, then given the day window in seconds and a start offset in milliseconds
        // from the window's beginning, then started.
        stopVideo();
        vodPlayer.setDataSourceByLocalRecordTime(deviceModel.getIotId(),
                curBeginTime,
                curEndTime, seekToPositionInMs, 0);
        vodPlayer.start();
        isPlay = true;
        mDataBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
        // The ruler is set from the player position right after start.
        mDataBinding.timeRuler.setCurrentTime((int) (vodPlayer.getCurrentPositionMs() / 1000));
    }

    //获取开始/结束时间
    private long[] getStEtTime()
    {
        // Start and end of the selected day in milliseconds, 00:00:00 to 23:59:59; callers divide
        // by 1000 for curBeginTime and curEndTime.
        long starttime = TimeUtil.getTimeMillins(year, month, day, 0, 0, 0);
        long endtime = TimeUtil.getTimeMillins(year, month, day, 23, 59, 59);
        long[] stEtTime = new long[]{starttime, endtime};
        return stEtTime;
    }

    //快照
    private void snapshot()
    {
        // Snapshots are allowed only in the ready state; otherwise a toast explains why.
        if (vodPlayer.getPlayerState() != LVPlayerState.STATE_READY)
        {
            showToast(getString(com.seculink.lite.R.string.only_play_snap));
            return;
        }
        Bitmap bitmap = vodPlayer.snapShot();
        // A non-null frame is scaled to 2880 x 1620 (a 16:9 size), saved to the app folder, and
        // inserted into the shared image store.
        if (bitmap != null)
        {
            //调用造图接口
            bitmap = Bitmap.createScaledBitmap(bitmap, 2880, 1620, true);
            scanFile(bitmap);
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "", "");
            // REFRESH_PHOTO tells other subscribers that a new picture exists.
            EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));
            showToast(getString(com.seculink.lite.R.string.camera_check));
        }
        else
        {
            showToast(getString(com.seculink.lite.R.string.no_snap));
        }
    }

    //保存图片
    public void scanFile(Bitmap bitmap)
    {
        // Writes into a photo folder under getFilesPath; if that folder cannot be created, nothing
        // is written.
        String dbspath = getFilesPath(getContext()) + "/photo/";
        File f1 = new File(dbspath);
        if (!f1.exists())
        {
            if (!f1.mkdirs())
            {
                return;
            }
        }
        // The file is named by the current time in milliseconds.
        String filename = System.currentTimeMillis() + ".jpg";
        File f = new File(f1, filename);
        try (FileOutputStream fos = new FileOutputStream(f))
        {
            // JPEG at quality 100. Try-with-resources closes the stream even when compress or
            // flush throws, and IO errors are only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public String getFilesPath(Context c)
    {
        String cachePath = null;
        // Uses the external app files directory when storage is mounted or not removable,
        // otherwise internal files. requireNonNull throws if the external directory is
        // unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
        {
            cachePath = Objects.requireNonNull(c.getExternalFilesDir(null)).getPath();
        }
        else
        {
            cachePath = c.getFilesDir().getPath();
        }
        // The value from Utils.getUserPhone is appended as a subfolder, so each user's photos and
        // videos are kept apart.
        return cachePath + "//" + Utils.getUserPhone();
    }

    /*************************页面相关功能******************************/

    //用来隐藏操作控制功能
    private View.OnClickListener layoutPlayListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The selected state doubles as the visibility flag: each tap on the video flips it
            // and shows or hides the controls.
            mDataBinding.layoutControl.setSelected(!mDataBinding.layoutControl.isSelected());
            mDataBinding.layoutControl.setVisibility(mDataBinding.layoutControl.isSelected() ? View.VISIBLE : View.GONE);
        }
    };

    //扬声器播放开关
    private View.OnClickListener ivSoundListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // true means muted; each tap flips it and updates the icon.
            speakerSwitch = !speakerSwitch;
            mDataBinding.ivSound.setImageResource(speakerSwitch ? R.mipmap.icon_speaker_close : R.mipmap.icon_voice_two);
            // Audio focus is requested before the mute change whenever the player does not hold
            // it.
            if (!vodPlayer.isAudioFocus())
            {
                vodPlayer.audioFocus();
            }
            vodPlayer.mute(speakerSwitch);
        }
    };

    //暂停/播放
    private View.OnClickListener ivPlayListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Pausing clears isPlay so the ruler loop ends; resuming sets it and restarts the loop
            // through updateProgress.
            if (isPlay)
            {
                isPlay = false;
                mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
                vodPlayer.pause();
            }
            else
            {
                isPlay = true;
                updateProgress();
                mDataBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
                vodPlayer.resume();
            }
        }
    };

    //切换实时
    private OnMultiClickListener layoutSwitchPlaybackListener = new OnMultiClickListener()
    {
        @Override
        public void onMultiClick(View view)
        {
        }
    };

    //切换窗口
    private OnMultiClickListener ivFullSwitchListener = new OnMultiClickListener()
    {
        @Override
        public void onMultiClick(View view)
        {
            //状态改变时  切换/停止播放
            if(MMKVUtils.getUserDevice().get(AppConfig.Position).childDevices.size() != 0)
            {
                // Alternates between the first and second child. On the first child it moves to
                // the second, if there is one; on any other child it returns to the first. The
                // icon changes with each move.
                if(deviceModel.getIotId().equals(MMKVUtils.getUserDevice().get(AppConfig.Position).childDevices.get(0).getIotId()))
                {
                    if(deviceModels.get(AppConfig.Position).childDevices.size() > 1)
                    {
                        deviceModel =deviceModels.get(AppConfig.Position).childDevices.get(1);
                        setDeviceModel(deviceModel);
                        mDataBinding.ivFullSwitch.setImageResource(R.mipmap.icon_cast_gun);
                    }
                }
                else
                {
                    deviceModel = deviceModels.get(AppConfig.Position).childDevices.get(0);
                    setDeviceModel(deviceModel);
                    mDataBinding.ivFullSwitch.setImageResource(R.mipmap.icon_cast_ball);
                }
            }
        }
    };

    //全屏
    private OnMultiClickListener layoutFullScreenListener = new OnMultiClickListener()
    {
        @Override
        public void onMultiClick(View view)
        {
            // The position is saved for the full-screen screen, which receives it as pauseLong.
            pauseLong = vodPlayer.getCurrentPositionMs();
            // An active recording is finished first with the same steps as the record button's
            // stop, but without the minimum-length check or a REFRESH_PHOTO event.
            if (isRecord)
            {
                vodPlayer.stopRecordingContent();
                isRecord = false;
                mDataBinding.layoutRecord.setImageResource(R.mipmap.icon_playback_videotape_false);
                recordTime = 0;
                mDataBinding.llRecord.setVisibility(View.GONE);
                AppConfig.Vertical_Slide = true;
                AppConfig.Horizontal_Slide = true;
                EventBus.getDefault().post(new MyEvent(EventType.SCROLL,true));
            }
            // Playback stops here before navigating, and both flags are cleared so the one-second
            // loops end.
            stopVideo();
            isPlay = false;
            isRecord = false;
            // Passes the device, recordings, ruler parts, day window, storage status and position
            // through ARouter to the detail screen.
            ARouter.getInstance()
                    .build("/app/PlaybackDetailActivity")
                    .withObject("deviceModel", deviceModel)
                    .withObject("VideoInfo", videoInfoList)
                    .withObject("timeParts", timeParts)
                    .withInt("curBeginTime",curBeginTime)
                    .withInt("curEndTime",curEndTime)
                    .withInt("storageStatus",storageStatus)
                    .withLong("pauseLong",pauseLong)
                      .navigation();
        }
    };

    //录像
    private View.OnClickListener layoutRecordListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Recording needs a ready player.
            if (vodPlayer.getPlayerState() != LVPlayerState.STATE_READY)
            {
                showToast(getString(R.string.record_fail));
                return;
            }

            // Starts a new .mp4 under a video folder, named by the current time in milliseconds;
            // if the folder cannot be created, nothing starts.
            if (!isRecord)
            {
                File dbo = new File(getFilesPath(getContext()) + "/video/");
                if(!dbo.exists())
                {
                    if(!dbo.mkdirs())
                    {
                        return;
                    }
                }

                File t = new File(dbo, System.currentTimeMillis() + ".mp4");
                try
                {
                    vodPlayer.startRecordingContent(t.getPath());
                    isRecord = true;
                    mDataBinding.layoutRecord.setImageResource(R.mipmap.icon_playback_videotape_true);
                    //计时器开启
                    updateRecord();
                    //显示出
                    mDataBinding.llRecord.setVisibility(View.VISIBLE);

                    // While recording, the AppConfig slide flags are cleared and a SCROLL event
                    // with false is posted; stopping sets both back and posts true.
                    AppConfig.Vertical_Slide = false;
                    AppConfig.Horizontal_Slide = false;
                    EventBus.getDefault().post(new MyEvent(EventType.SCROLL,false));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Stopping is refused until the counter passes 3, so the timer must tick at least
                // 4 times first.
                if (recordTime <= 3)
                {
                    showToast(getString(R.string.record_time_short));
                    return;
                }
                vodPlayer.stopRecordingContent();
                isRecord = false;
                mDataBinding.layoutRecord.setImageResource(R.mipmap.icon_playback_videotape_false);
                recordTime = 0;
                mDataBinding.llRecord.setVisibility(View.GONE);
                // REFRESH_PHOTO lets other subscribers pick up the new file.
                EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));

                AppConfig.Vertical_Slide = true;
                AppConfig.Horizontal_Slide = true;
                EventBus.getDefault().post(new MyEvent(EventType.SCROLL,true));

                showToast(getString(com.seculink.lite.R.string.record_check));
            }
        }
    };

    //快进
    private OnMultiClickListener layoutFastListener = new OnMultiClickListener()
    {
        @Override
        public void onMultiClick(View view)
        {
            // Moves 10 seconds past the ruler's current time: 3595 + 10 = 3605 gives 1 h 0 min 5 s
            // for TimeUtil.getTimeMillins.
            int sTime = mDataBinding.timeRuler.getCurrentTime();
            sTime = sTime + 10;
            int hour = sTime / 3600;
            int offsetTime = sTime % 3600;
            int minute = offsetTime / 60;
            int second = offsetTime % 60;
            seekToTime(TimeUtil.getTimeMillins(hour,minute,second));
        }
    };

    //快退
    private OnMultiClickListener layoutBackwardListener = new OnMultiClickListener()
    {
        @Override
        public void onMultiClick(View view)
        {
            // Moves 10 seconds back. Below 0 the split gives negative parts, e.g. -5 gives second
            // -5, and a non-positive TimeUtil result seeks to 0.
            int sTime = mDataBinding.timeRuler.getCurrentTime();
            sTime = sTime - 10;
            int hour = sTime / 3600;
            int offsetTime = sTime % 3600;
            int minute = offsetTime / 60;
            int second = offsetTime % 60;
            if(TimeUtil.getTimeMillins(hour,minute,second)<=0)
            {
                seekToTime(0);
            }
            else
            {
                seekToTime(TimeUtil.getTimeMillins(hour,minute,second));
            }
        }
    };

    //快照
    private OnMultiClickListener layoutCaptureListener = new OnMultiClickListener()
    {
        @Override
        public void onMultiClick(View view)
        {
            snapshot();
        }
    };

    //播放倍速
    private View.OnClickListener layoutSpeedListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            //倍速切换操作
            switch (speed)
            {
                // Cycles 1, 2, 4 and back to 1. Each tap updates the label and hands the new speed
                // to vodPlayer.
                case 1:
                    speed = 2;
                    mDataBinding.tvSpeed.setText("2X");
                    break;
                case 2:
                    speed = 4;
                    mDataBinding.tvSpeed.setText("4X");
                    break;
                case 4:
                    speed = 1;
                    mDataBinding.tvSpeed.setText("1X");
                    break;
            }
            vodPlayer.setPlaybackSpeed(speed);
        }
    };

    //topbar选择日期
    private View.OnClickListener layoutCalendarListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Toggles the calendar panel; the ruler, date strip and bottom bar are visible exactly
            // when the panel is hidden.
            mDataBinding.llCalendarView.bringToFront();
            mDataBinding.llCalendarView.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mDataBinding.timeRuler.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            mDataBinding.llMd.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            mDataBinding.layoutBottom.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

            // Any earlier pick is forgotten, so confirm needs a fresh tap on a day.
            selectCalendar = null;
        }
    };

    //隐藏日历显示
    private View.OnClickListener tvCancelListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Cancel discards the pick and always returns to the ruler view.
            selectCalendar = null;
            mDataBinding.llCalendarView.setVisibility(View.GONE);
            mDataBinding.timeRuler.setVisibility(View.VISIBLE);
            mDataBinding.llMd.setVisibility(View.VISIBLE);
            mDataBinding.layoutBottom.setVisibility(View.VISIBLE);
        }
    };

    //隐藏日历显示
    private View.OnClickListener tvSuccessListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Confirm toggles the panel the same way the date strip does, then applies the picked
            // day if there is one.
            mDataBinding.llCalendarView.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mDataBinding.timeRuler.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            mDataBinding.llMd.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            mDataBinding.layoutBottom.setVisibility(mDataBinding.llCalendarView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            if (selectCalendar != null)
            {
                year = selectCalendar.getYear();
                month = selectCalendar.getMonth();
                day = selectCalendar.getDay();

                mDataBinding.tvMonth.setText(""+month);
                mDataBinding.tvDay.setText(""+day);

                long[] times = getStEtTime();
                // New day window in seconds; the old stream then stops, and initData reloads
                // recordings, events and marks for that day.
                curBeginTime = (int) (times[0] / 1000);
                curEndTime = (int) (times[1] / 1000);
                vodPlayer.stop();
                initData(deviceModel.getIotId());
            }
            else
            {
                showToast(getString(R.string.date_no_select));
            }
        }
    };

    //日历切月显示
    private CalendarView.OnMonthChangeListener calendarViewChangeListener = new CalendarView.OnMonthChangeListener()
    {
        @Override
        public void onMonthChange(int year, int month)
        {
            // Month changes can arrive while the fragment is detached, and getResources needs it
            // attached.
            if (!isAdded())
            {
                return;
            }
            mDataBinding.tvCurdate.setText(year + "-" + String.format("%02d", (month)));
            // Red for the month of the selected day, white for any other month.
            mDataBinding.tvCurdate.
                    setTextColor(PlaybackFragment.this.year == year &&PlaybackFragment.this.month == month ? getResources().getColor(com.seculink.lite.R.color.red) : getResources().getColor(com.beizi.ad.R.color.white));
        }
    };

    //日历切换日期显示
    private CalendarView.OnCalendarSelectListener calendarViewSelectListener = new CalendarView.OnCalendarSelectListener()
    {
        @Override
        public void onCalendarOutOfRange(Calendar calendar)
        {
            // Days outside the range set in setDeviceModel, which ends today, only raise a toast.
            showToast(getString(R.string.start_below_current_date));
        }

        @Override
        public void onCalendarSelect(Calendar calendar, boolean isClick)
        {
            // Only taps are stored, and a pick takes effect when confirm is pressed.
            if (isClick)
            {
                selectCalendar = calendar;
            }
        }
    };

    private TimeRulerView.OnTimeChangedListener timeRulerListener = new TimeRulerView.OnTimeChangedListener()
    {
        @Override
        public void onTimeChanged(int currentSeconds)
        {
            // The label follows the ruler in hours, minutes and seconds.
            mDataBinding.tvTime.setText(TimeRulerView.formatTimeHHmmss(currentSeconds));
        }

        @Override
        public void onTimeSelected(int selectedSeconds)
        {
            // Drop point on the ruler. The player is started, the seconds are split (3725 gives 1
            // h 2 min 5 s), and the resulting time goes to seekToTime.
            vodPlayer.start();
            int hour = selectedSeconds / 3600;
            int offsetTime = selectedSeconds % 3600;
            int minute = offsetTime / 60;
            int second = offsetTime % 60;
            seekToTime(TimeUtil.getTimeMillins(hour,minute,second));
        }

        @Override
        public void seekError()
        {
            // A failed seek on the ruler pauses playback.
            vodPlayer.pause();
        }
    };

    private TimeRulerView.OnTouchStateChangeListener timeRulerOnTouchStateListener = new TimeRulerView.OnTouchStateChangeListener()
    {
        @Override
        public void onTouch(boolean isTouching)
        {
            // The time label is visible only while the ruler is being touched.
            mDataBinding.tvTime.setVisibility(isTouching ? View.VISIBLE : View.GONE);
        }
    };


}

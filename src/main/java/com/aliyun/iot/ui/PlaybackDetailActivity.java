/*
 * Plays back a camera's locally recorded video for one time window, with a time ruler, snapshot,
 * clip recording, speed, mute and full-screen controls. initView depends on the device, the window
 * bounds, the storage status and the start offset having been read from the Intent by the
 * companion injector. It only creates a player when storageStatus is non-zero and the device
 * status is 1. Every restart goes through seekToTime, then replayVideo, then initPlayVideo, which
 * rebuilds the player's data source from curBeginTime and curEndTime. One Handler drives two
 * once-per-second loops: one moves the ruler while isPlay is true, and one counts recording
 * seconds while isRecord is true. On destroy, the current position is posted over EventBus as
 * PLAYBACK_SYNC.
 */
package com.aliyun.iot.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActPlaybackDetailBinding;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.example.tool.R;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.VideoInfo;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.TimeUtil;
import com.example.tool.tool.Utils;
import com.example.tool.view.TimeRulerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/PlaybackDetailActivity")
public class PlaybackDetailActivity extends BaseActivity {
    //设备实体
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    //回放播放器
    private LVVodPlayer vodPlayer;
    /**
     * Injected under the key "VideoInfo". Only the first entry's beginTime is read, in
     * updateProgress.
     */
    @Autowired(name = "VideoInfo")
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    /**
     * Passed to timeRuler.setTimePartListAndBackCenter when the device is online.
     */
    @Autowired(name = "timeParts")
    public List<TimeRulerView.TimePart> timeParts = new ArrayList<>();
    //回放同步过来的时间
    @Autowired(name = "pauseLong")
    public long pauseLong = 0;

    /**
     * Start of the playback window in seconds, passed unchanged as the data source start in
     * initPlayVideo.
     */
    @Autowired(name = "curBeginTime")
    public int curBeginTime;
    /**
     * End of the playback window in seconds, passed unchanged as the data source end in
     * initPlayVideo.
     */
    @Autowired(name = "curEndTime")
    public int curEndTime;
    /**
     * Zero selects the no-storage branch in initView; any other value lets the device status
     * decide.
     */
    @Autowired(name = "storageStatus")
    public int storageStatus;
    private ActPlaybackDetailBinding mDataBinding;
    //扬声器开启
    private boolean speakerSwitch = true;
    //是否开启录制
    private boolean isRecord = false;
    //是否播放
    private boolean isPlay = false;
    //播放倍数
    private int speed = 1;
    //更新播放时间
    private static final int UPDATE_TIME = 101;
    //更新录像时间
    private static final int RECORD_UPDATE_TIME = 102;
    //录像时间
    private int recordTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initView and initListener, since both touch its views.
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_playback_detail);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面停止更新
        isPlay = false;
        // Clearing isPlay and isRecord ends both Handler tick loops after at most one more tick.
        mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
        isRecord = false;
        if (vodPlayer != null) {
            // The position is read and posted before stop, so the PLAYBACK_SYNC event carries
            // where playback actually was.
            pauseLong = vodPlayer.getCurrentPositionMs();
            EventBus.getDefault().post(new MyEvent(EventType.PLAYBACK_SYNC, pauseLong));
            vodPlayer.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null)
            return;
        // Only FINISH is handled, by closing this screen; other event types are ignored.
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        // Without a usable device the method returns before any player is created, which is why
        // the click handlers check vodPlayer for null.
        if (deviceModel == null || deviceModel.getIotId() == null)
            return;
        hideStatusBar(this);
        mDataBinding.setModel(deviceModel);
        //页面停止更新
        isPlay = false;
        mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
        isRecord = false;
        recordTime = 0;
        Log.e("响应回放时间", pauseLong + "");
        // storageStatus 0 shows the no-card text over a half-transparent 16:9 preview and never
        // creates a player. Otherwise, status 3 shows the offline text, status 1 loads the ruler
        // and starts playback at pauseLong, and any other status leaves the screen idle.
        if (storageStatus == 0) {
            mDataBinding.tvNoTf.setVisibility(View.VISIBLE);
            mDataBinding.rivPreview.setAlpha(0.5f);
            mDataBinding.rivPreview.setRatio(16 / 9f);
        } else
            switch (deviceModel.getStatus()) {
                //离线
                case 3:
                    mDataBinding.tvNoTf.setText(getResources().getString(R.string.device_has_offline));
                    mDataBinding.tvNoTf.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoTf.bringToFront();
                    break;
                //在线
                case 1:
                    mDataBinding.timeRuler.setTimePartListAndBackCenter(timeParts);
                    // initPlayback must run before replayVideo, which uses vodPlayer without a
                    // null check.
                    initPlayback();
                    replayVideo(pauseLong);
                    break;
            }
    }

    private void initListener() {
        mDataBinding.layout.setOnClickListener(layoutListener);
        mDataBinding.play.setOnClickListener(layoutListener);
        mDataBinding.timeRuler.setOnTimeChangedListener(timeRulerListener);
        mDataBinding.layoutCapture.setOnClickListener(layoutCaptureListener);
        mDataBinding.layoutFast.setOnClickListener(layoutFastListener);
        mDataBinding.layoutBackward.setOnClickListener(layoutBackwardListener);
        mDataBinding.layoutRecord.setOnClickListener(layoutRecordListener);
        mDataBinding.layoutSpeed.setOnClickListener(layoutSpeedListener);
        mDataBinding.ivPlay.setOnClickListener(ivPlayListener);
        mDataBinding.ivSound.setOnClickListener(ivSoundListener);
    }

    private void initPlayback() {
        mDataBinding.play.setScaleMode(true);
        vodPlayer = new LVVodPlayer(getApplicationContext());
        vodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        vodPlayer.setTextureView(mDataBinding.play);
        // speakerSwitch is passed straight to mute, so its initial true mutes the player, shown
        // with the sound_false icon.
        vodPlayer.mute(speakerSwitch);
        mDataBinding.ivSound.setImageResource(speakerSwitch ? R.mipmap.icon_horizontal_sound_false : R.mipmap.icon_horizontal_sound_true);
        //视频播放完成回调
        vodPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                // The ruler's seconds value is split into hours, minutes and seconds and converted
                // by TimeUtil to a millisecond seek target. For example, 3725 gives 1, 2 and 5. A
                // non-positive result seeks to 0. On completion the player is sent back to the
                // ruler's time rather than left ended.
                int currentTime = mDataBinding.timeRuler.getCurrentTime();
                int hour = currentTime / 3600;
                currentTime = currentTime % 3600;
                int minute = currentTime / 60;
                int second = currentTime % 60;
                if (TimeUtil.getTimeMillins(hour, minute, second) <= 0)
                    seekToTime(0);
                else
                    seekToTime(TimeUtil.getTimeMillins(hour, minute, second));
            }
        });
        //视频播放回调
        vodPlayer.setPlayerListener(new ILVPlayerListener() {
            //画面宽高变化
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
            //失败
            @Override
            public void onError(final LVPlayerError exception) {
                //抛到主线程
                runOnUiThread(new Runnable() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void run() {
                        if (PlaybackDetailActivity.this == null || PlaybackDetailActivity.this.isFinishing())
                            return;
                        //播放失败吐司提示
                        showToast(getString(R.string.connect_failed, exception.getSubCode()));
                        if (deviceModel == null || deviceModel.getIotId() == null)
                            return;
                        // The play button is reset only for an online device whose storage status,
                        // read from SharePreferenceManager rather than the injected storageStatus,
                        // is non-zero.
                        if (deviceModel.getStatus() == 1) {
                            if (SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId()) != 0) {
                                isPlay = false;
                                mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
                            }
                        }
                    }
                });
            }
            //播放状态变化
            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                switch (state) {
                    case STATE_ENDED:
                        //播放结束
                        if (SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId()) != 0) {
                            isPlay = false;
                            mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
                        }
                        break;
                    case STATE_READY:
                        //视频开始播放
                        isPlay = true;
                        updateProgress();
                        mDataBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
                        mDataBinding.ivLoad.setVisibility(View.GONE);
                        break;
                    // The spinner is shown only for a device that has a non-zero stored storage
                    // status and status 1, after a null check on the device and its id.
                    case STATE_BUFFERING:
                        //加入缓存中的loading，防止卡顿后没loading
                        if (deviceModel != null && deviceModel.getIotId() != null)
                            if (SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId()) != 0)
                                if (deviceModel.getStatus() == 1) {
                                    //视频缓冲卡顿
                                    mDataBinding.ivLoad.setVisibility(View.VISIBLE);
                                    mDataBinding.ivLoad.bringToFront();
                                }
                        break;
                }
            }
            //首帧出图后调用
            @Override
            public void onRenderedFirstFrame(int i) {

            }
            //解析到码流的SEI信息回调
            @Override
            public void onSeiInfoUpdate(byte[] transparentData, int status, long delayTime) {

            }

            //解析到标准码流的SEI信息回调
            @Override
            public void onStandardSeiInfoUpdate(byte[] transparentData, int status, long delayTime) {

            }

            //视频播放缓冲区数据为空
            @Override
            public void onVideoJitterBufferEmpty() {

            }
        });
    }

    //操作进行 视屏更新
    public void seekToTime(long millins) {
        // A player in READY or BUFFERING seeks in place. In any other state, such as STATE_ENDED,
        // the whole data source is rebuilt with millins as the start offset.
        if (vodPlayer == null)
            return;
        if (vodPlayer.getPlayerState() == LVPlayerState.STATE_READY
                || vodPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING) {
            vodPlayer.seekTo(millins);
        } else {
            replayVideo(millins);
        }
    }
    private void replayVideo(long skipMs) {
        // Stops the player and drops every pending Handler message and runnable, which also halts
        // the progress and recording tick loops. It then posts initPlayVideo to the main queue, so
        // the rebuild runs after the current callback returns.
        vodPlayer.stop();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackDetailActivity.this == null || PlaybackDetailActivity.this.isFinishing())
                    return;
                initPlayVideo(curBeginTime, curEndTime, skipMs);
            }
        });
    }

    /**
     * 设置数据源并开始播放
     */
    private void initPlayVideo(int startTimeSecs, int endTimeSecs, long seekToPositionInMs) {
        // The player is stopped before the new source is set. isPlay is set to true before
        // updateProgress so the progress loop starts.
        stopVideo();
        vodPlayer.setDataSourceByLocalRecordTime(deviceModel.getIotId(), startTimeSecs, endTimeSecs, seekToPositionInMs, 0);
        isPlay = true;
        mDataBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
        updateProgress();
        vodPlayer.start();
        // The ruler is set from the player's position in whole seconds, e.g. 4500 ms becomes 4.
        mDataBinding.timeRuler.setCurrentTime((int) (vodPlayer.getCurrentPositionMs() / 1000));
    }

    private void stopVideo() {
        vodPlayer.stop();
    }

    //更新播放进度
    private void updateProgress() {
        if (isPlay) {
            // The next UPDATE_TIME tick is queued before any early return, so an unknown duration
            // or a finished clip does not end the loop while isPlay stays true.
            Message message = Message.obtain();
            message.what = UPDATE_TIME;
            mHandler.sendMessageDelayed(message, 1000);
            Log.e("实时回放时间", vodPlayer.getCurrentPositionMs() + "");
            if (vodPlayer == null)
                return;
            // A non-positive duration leaves the ruler unchanged. A position at or past the
            // duration stops the player.
            long maxRange = vodPlayer.getDurationMs();
            if (maxRange <= 0) {
                return;
            }
            long position = vodPlayer.getCurrentPositionMs();
            if (position >= maxRange) {
                stopVideo();
                return;
            }
            //视频播放进度更新
            if (videoInfoList.size() > 0) {
                VideoInfo videoInfo = videoInfoList.get(0);
                // beginTime is parsed as an int, which throws NumberFormatException for
                // non-numeric text, and converted by TimeUtil.getHMSTimeSecs before the offset in
                // seconds is added.
                mDataBinding.timeRuler.setCurrentTime(TimeUtil.getHMSTimeSecs(Integer.parseInt(videoInfo.beginTime)) + (int) (position / 1000));
            }
            // The ruler ends on the playback offset in whole seconds, e.g. 65000 ms shows 65.
            mDataBinding.timeRuler.setCurrentTime((int) (position / 1000));

        }

    }

    //视频声音设置监听
    private View.OnClickListener ivSoundListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toggles mute. Audio focus is requested first if the player does not hold it, then
            // the icon follows the new flag.
            if (vodPlayer == null)
                return;
            //扬声器开关
            speakerSwitch = !speakerSwitch;
            //没有音频焦点时先获取焦点
            if (!vodPlayer.isAudioFocus()) {
                vodPlayer.audioFocus();
            }
            vodPlayer.mute(speakerSwitch);
            mDataBinding.ivSound.setImageResource(speakerSwitch ? R.mipmap.icon_horizontal_sound_false : R.mipmap.icon_horizontal_sound_true);
        }
    };
    //全屏\放下全屏
    private View.OnClickListener layoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The layout's selected state serves as the full-screen flag. Selected hides the top
            // bar, ruler, right panel and center panel; unselected shows them again.
            mDataBinding.layout.setSelected(!mDataBinding.layout.isSelected());
            mDataBinding.layoutTop.setVisibility(mDataBinding.layout.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.timeRuler.setVisibility(mDataBinding.layout.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.layoutRight.setVisibility(mDataBinding.layout.isSelected() ? View.GONE : View.VISIBLE);
            mDataBinding.layoutCenter.setVisibility(mDataBinding.layout.isSelected() ? View.GONE : View.VISIBLE);
        }
    };

    //视频截图监听
    private OnMultiClickListener layoutCaptureListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            snapshot();
        }
    };
    //快进监听
    private OnMultiClickListener layoutFastListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Jumps 10 s ahead of the ruler time. For example, 3595 becomes 3605, which splits
            // into 1 h, 0 min and 5 s for TimeUtil.
            int curTime = (mDataBinding.timeRuler.getCurrentTime() + 10);
            int hour = curTime / 3600;
            curTime = curTime % 3600;
            int minute = curTime / 60;
            int second = curTime % 60;
            seekToTime(TimeUtil.getTimeMillins(hour, minute, second));
        }
    };
    //快退监听
    private OnMultiClickListener layoutBackwardListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Jumps 10 s back. Below 10 the difference is negative, and Java's division and
            // remainder keep the sign, so -4 splits into 0 h, 0 min and -4 s. A TimeUtil result of
            // zero or below seeks to 0.
            int curTime = (mDataBinding.timeRuler.getCurrentTime() - 10);
            int hour = curTime / 3600;
            curTime = curTime % 3600;
            int minute = curTime / 60;
            int second = curTime % 60;
            if (TimeUtil.getTimeMillins(hour, minute, second) <= 0)
                seekToTime(0);
            else
                seekToTime(TimeUtil.getTimeMillins(hour, minute, second));
        }
    };
    //视频录制
    private View.OnClickListener layoutRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (vodPlayer == null)
                return;
            // Both starting and stopping a recording require the player to be READY; otherwise a
            // failure toast is shown.
            if (vodPlayer.getPlayerState() != LVPlayerState.STATE_READY) {
                showToast(getString(R.string.record_fail));
                return;
            }
            if (!isRecord) {
                // Clips go to a video folder under getFilesPath and are named by the current time
                // in milliseconds with an .mp4 suffix. If the folder cannot be created, nothing
                // happens.
                File file = new File(getFilesPath(PlaybackDetailActivity.this) + "/video/");
                if (!file.exists() && !file.mkdirs()) {
                    return;
                }
                file = new File(file, System.currentTimeMillis() + ".mp4");
                try {
                    vodPlayer.startRecordingContent(file.getPath());
                    // The flag, icon, tick loop and timer label change only after
                    // startRecordingContent returns without throwing.
                    isRecord = true;
                    mDataBinding.layoutRecord.setImageResource(R.mipmap.icon_playback_videotape_true);
                    updateRecord();
                    mDataBinding.llRecord.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                vodPlayer.stopRecordingContent();
                isRecord = false;
                mDataBinding.layoutRecord.setImageResource(R.mipmap.icon_playback_videotape_false);
                // Stopping resets the seconds counter, hides the timer and posts REFRESH_PHOTO
                // with no payload.
                recordTime = 0;
                mDataBinding.llRecord.setVisibility(View.GONE);
                EventBus.getDefault().post(new MyEvent(EventType.REFRESH_PHOTO, null));
                showToast(getString(com.seculink.lite.R.string.record_check));
            }
        }
    };
    //视频播放速率
    private View.OnClickListener layoutSpeedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (vodPlayer == null)
                return;
            // Cycles the rate 1, 2, 4, then back to 1 and swaps the icon. The rate is pushed to
            // the player on every click.
            switch (speed) {
                case 1:
                    speed = 2;
                    mDataBinding.layoutSpeed.setImageResource(R.mipmap.icon_multiple_2);
                    break;
                case 2:
                    speed = 4;
                    mDataBinding.layoutSpeed.setImageResource(R.mipmap.icon_multiple_4);
                    break;
                case 4:
                    speed = 1;
                    mDataBinding.layoutSpeed.setImageResource(R.mipmap.icon_multiple_1);
                    break;
            }
            vodPlayer.setPlaybackSpeed(speed);
        }
    };

    private View.OnClickListener ivPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (vodPlayer == null)
                return;
            // Pause and resume keep the current source. Resume must restart the progress loop
            // because pausing set isPlay to false, which stopped it.
            if (isPlay) {
                isPlay = false;
                mDataBinding.ivPlay.setImageResource(R.mipmap.icon_play);
                vodPlayer.pause();
            } else {
                isPlay = true;
                mDataBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
                vodPlayer.resume();
                updateProgress();
            }
        }
    };
    //手动滑动时间轴监听
    private TimeRulerView.OnTimeChangedListener timeRulerListener = new TimeRulerView.OnTimeChangedListener() {
        @Override
        public void onTimeSelected(int time) {
            // A chosen time is applied only while the player is READY. start is called first, then
            // the seconds are split and converted as in the skip buttons.
            if (vodPlayer != null && vodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                vodPlayer.start();
                int hour = time / 3600;
                time = time % 3600;
                int minute = time / 60;
                int second = time % 60;
                seekToTime(TimeUtil.getTimeMillins(hour, minute, second));
            }
        }

        @Override
        public void onTimeChanged(int time) {

        }

        @Override
        public void seekError() {
            // When the ruler reports a failed seek, playback is paused.
            if (vodPlayer != null)
                vodPlayer.pause();
        }
    };
    //刷新handler
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Each tick re-arms itself one second later only while its flag holds. Returning false
            // hands the message on to Handler.handleMessage, which a plain Handler leaves empty.
            switch (message.what) {
                //更新播放时间
                case UPDATE_TIME:
                    if (isPlay)
                        updateProgress();
                    break;
                //更新录制时间
                case RECORD_UPDATE_TIME:
                    // recordTime counts whole seconds since recording started and is shown through
                    // TimeRulerView.formatTimeMMss.
                    recordTime++;
                    mDataBinding.tvRecordTime.setText(TimeRulerView.formatTimeMMss(recordTime));
                    if (isRecord)
                        updateRecord();
                    break;
            }
            return false;
        }
    });

    //更新录制时间
    private void updateRecord() {
        // Queues one RECORD_UPDATE_TIME tick a second later, but only while recording.
        if (isRecord) {
            Message message = Message.obtain();
            message.what = RECORD_UPDATE_TIME;
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 截屏
     */
    private void snapshot() {
        if (vodPlayer == null) {
            return;
        }
        // A frame is taken only while READY, and a null bitmap shows a toast instead.
        if (vodPlayer.getPlayerState() != LVPlayerState.STATE_READY) {
            showToast(getString(com.seculink.lite.R.string.only_play_snap));
            return;
        }
        Bitmap bitmap = vodPlayer.snapShot();
        if (bitmap == null) {
            showToast(getString(com.seculink.lite.R.string.no_snap));
            return;
        }
        // The frame is scaled to 2880 by 1620, a 16:9 size. It is then stored twice: as a JPEG in
        // the app's photo folder and in the system image collection through MediaStore.
        bitmap = Bitmap.createScaledBitmap(bitmap, 2880, 1620, true);
        scanFile(bitmap);
        MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "", "");
        showToast(getString(com.seculink.lite.R.string.camera_check));
    }

    public void scanFile(Bitmap bitmap) {
        // Saves the bitmap at JPEG quality 100 under getFilesPath plus /photo/, named by the
        // current milliseconds. A folder that cannot be created skips the save without notice, and
        // write errors are only printed.
        File file = new File(getFilesPath(PlaybackDetailActivity.this) + "/photo/");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return;
            }
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File photoFile = new File(file, fileName);
        try (FileOutputStream fos = new FileOutputStream(photoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFilesPath(Context context) {
        String cachePath = null;
        // Uses the app's external files directory when external storage is mounted or not
        // removable, and the internal files directory otherwise. requireNonNull throws if the
        // external directory is unavailable. The user phone from Utils is appended after a double
        // slash, so each user gets a separate folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath + "//" + Utils.getUserPhone();
    }
}

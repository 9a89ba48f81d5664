/*
 * Drives the main screen's live page through Robolectric as a signed-in user and checks what each
 * camera page shows and what the camera is asked to do. The areas covered are playing, offline
 * state, waking, full screen, talk, snapshots, recording, pan/tilt, zoom, video quality and the
 * More menu. setUp resets the shared static state, open records every activity so that tearDown
 * can destroy it, and the test subscribes to the event bus to keep each MyEvent posted. Camera
 * pages are reached by real swipe gestures, and the page on screen is looked up by
 * AppConfig.Position. Commands sent from timer threads are awaited by polling each camera's call
 * log.
 */
package com.aliyun.iot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.aliyun.iot.ui.DeviceDetailActivity;
import com.aliyun.iot.ui.MainActivity;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.example.tool.R;
import com.example.tool.adapter.DeviceAdapter;
import com.example.tool.config.AppConfig;
import com.example.tool.databinding.ItemDeviceBinding;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceListLiveData;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live page (one camera a page), full screen, talk, snapshot and recording,
 * pan/tilt and zoom, video quality and the More menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * The signed-in phone number; it also names the user's folder under the external files
     * directory, where the tests look for photos, videos and previews.
     */
    private static final String PHONE = "13800000001";
    /** The signed-in user's cameras, in the live page's order. */
    private static final String WIFI = "iot-wifi-0001";
    /**
     * Page 1 of the pager, reached with one swipe.
     */
    private static final String CELL = "iot-4g-0001";
    /**
     * Page 2: a recorder whose lenses are separate devices, with ids ending in -ch1 and -ch2.
     */
    private static final String NVR = "iot-nvr-0001";
    /**
     * Page 3, reached with three swipes; a low-power camera that has to be woken before it plays.
     */
    private static final String BATTERY = "iot-lowpower-0001";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller created by open, in order. tearDown destroys all of them, and a test may
     * remove the last one and destroy it itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Every MyEvent posted on the default bus since setUp, in order; read by posted.
     */
    private final List<MyEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        // Clears the click guard's last time, so the first click in this test is not dropped for
        // coming too soon after a click from an earlier test.
        TestSupport.allowNextClick();
        // The live page keeps its place and its scroll locks in statics that outlive a test.
        AppConfig.Position = 0;
        AppConfig.Vertical_Slide = true;
        AppConfig.Horizontal_Slide = true;
        AppConfig.MAIN_FRAGMENT = 0;
        AppConfig.HOME_FRAGMENT = 0;
        AppConfig.nowDevice = null;
        AppConfig.userDevices = new ArrayList<>();
        // So do the shared device LiveDatas; a fresh process starts without a value.
        forgetInstance(DeviceLiveData.class);
        forgetInstance(DeviceListLiveData.class);
        // Registers the account when needed and signs it in; PHONE must match the folder and path
        // checks below.
        TestSupport.signIn(PHONE);
        // Registered after reset, which discards the previous default bus instance, so this
        // subscription is on the bus the app uses from now on.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            // Each activity goes through pause, stop and destroy, so screens from this test stop
            // running before the next test starts.
            controller.pause().stop().destroy();
        }
        // Put back after every test, because swipes, talk and recording change these values and a
        // failed test may leave the scroll locks off.
        AppConfig.Position = 0;
        AppConfig.Vertical_Slide = true;
        AppConfig.Horizontal_Slide = true;
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        events.add(event);
    }

    // ---- watching live ----

    @Test
    public void onlineCameraPlaysShowsItsQualityAndKeepsItsFirstFrameAsPreview() {
        // openLivePage waits one simulated second, so the first page is bound and its player has
        // reached the ready state.
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        assertEquals("客厅摄像机", page.tvName.getText().toString());
        assertEquals(LVPlayerState.STATE_READY, liveFragment(main).getPlayState());
        assertEquals(View.GONE, page.ivLoad.getVisibility());
        assertEquals(View.GONE, page.ivPreview.getVisibility());
        assertEquals(View.GONE, page.layoutState.getVisibility());
        assertEquals("标清", page.tvDefinition.getText().toString());
        assertTrue(page.layoutCapture.isEnabled());

        // The first frame is kept as a file under PHONE/snap/WIFI, and the path stored for the
        // camera must point to a non-empty file.
        String preview = MMKVUtils.getDevicePreview(WIFI);
        assertNotNull(preview);
        assertTrue(preview.contains("/" + PHONE + "/snap/" + WIFI + "/"));
        assertTrue(new File(preview).length() > 0);
    }

    @Test
    public void swipingToAnOfflineCameraShowsSinceWhenItIsOffline() {
        NetworkCamera cell = camera(CELL);
        // Set before the page opens, so the camera's page binds in the offline state from the
        // start.
        cell.setOnline(false);
        MainActivity main = openLivePage();

        swipeToNext(main);

        assertEquals(1, AppConfig.Position);
        ItemDeviceBinding page = page(main);
        assertEquals("大门4G摄像机", page.tvName.getText().toString());
        assertEquals(View.VISIBLE, page.layoutState.getVisibility());
        // The expected time is formatted from the camera's own status time with the same pattern,
        // so the label must match it to the second.
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(cell.getStatusTime()));
        assertEquals("离线时间：" + since, page.tvOutLineTime.getText().toString());
        assertFalse(page.layoutCall.isEnabled());
        assertFalse(page.layoutCapture.isEnabled());
        assertFalse(page.layoutRecord.isEnabled());
        // There is no play state at all: the offline page starts no player.
        assertNull(liveFragment(main).getPlayState());

        // The offline page has no player: capture and record save nothing.
        page.layoutCapture.performClick();
        // listFiles gives null here because the photo folder was never created.
        assertNull(new File(userFolder(), "photo").listFiles());
        page.layoutRecord.performClick();
        assertEquals("设备不在线", TestSupport.lastToast());
        assertFalse(page.layoutRecord.isSelected());
    }

    @Test
    public void batteryCameraIsWokenBeforeItPlays() {
        // The phone learned the camera's properties when it was added (low power, asleep).
        SettingsCtrl.getInstance().getProperties(BATTERY, null);
        // Lets the posted reply to the property request run before the test checks that the camera
        // is asleep.
        TestSupport.idle();
        NetworkCamera battery = camera(BATTERY);
        assertTrue(battery.isAsleep());
        MainActivity main = openLivePage();

        swipeToNext(main);
        swipeToNext(main);
        // Three swipes move the pager from position 0 to position 3.
        swipeToNext(main);

        assertEquals(3, AppConfig.Position);
        assertEquals("院子摄像机", page(main).tvName.getText().toString());
        // Sent on every bind of the page.
        assertFalse(propertySets(battery, "LowPowerWakeUp").isEmpty());
        assertFalse(propertySets(battery, "LowPowerAppStatus").isEmpty());
        // Waking clears the sleep flag, after which the player reaches ready, just as on an
        // always-on camera.
        assertFalse(battery.isAsleep());
        assertEquals(LVPlayerState.STATE_READY, liveFragment(main).getPlayState());
        assertEquals(View.GONE, page(main).ivLoad.getVisibility());
    }

    // ---- full screen ----

    @Test
    public void fullScreenOfTheRecorderShowsBothLensesAndSwitchesBetweenThem() {
        MainActivity main = openLivePage();
        swipeToNext(main);
        swipeToNext(main);
        assertEquals(2, AppConfig.Position);

        // Full screen sits behind the click guard, so its last time is cleared to keep this click
        // from being dropped.
        TestSupport.allowNextClick();
        page(main).layoutFullScreen.performClick();
        // Under Robolectric the click only records the started intent; open then builds
        // DeviceDetailActivity from that same intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), intent.getComponent().getClassName());
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, intent);
        // The recorder's two lenses are opened as two device models, one for each channel.
        assertEquals(NVR + "-ch1", detail.deviceModel.getIotId());
        assertEquals(NVR + "-ch2", detail.deviceModel1.getIotId());

        View play = detail.findViewById(R.id.play);
        View play2 = detail.findViewById(R.id.play2);
        View lensSwitch = detail.findViewById(R.id.iv_switch);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_load).getVisibility());
        assertEquals(View.VISIBLE, lensSwitch.getVisibility());
        assertEquals("标清", ((TextView) detail.findViewById(R.id.tv_definition)).getText().toString());
        assertTrue(play.getVisibility() == View.VISIBLE && play2.getVisibility() == View.VISIBLE);

        // Each click moves to the next of three layouts in turn: first lens only, then second lens
        // only, then both again.
        lensSwitch.performClick();
        assertTrue(play.getVisibility() == View.VISIBLE && play2.getVisibility() == View.GONE);
        lensSwitch.performClick();
        assertTrue(play.getVisibility() == View.GONE && play2.getVisibility() == View.VISIBLE);
        lensSwitch.performClick();
        assertTrue(play.getVisibility() == View.VISIBLE && play2.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recorderWhoseFirstLensIsOfflinePlaysTheSecond() {
        // Only the first lens's device is set offline, by its own id; the recorder itself stays
        // online.
        camera(NVR + "-ch1").setOnline(false);
        MainActivity main = openLivePage();
        swipeToNext(main);
        swipeToNext(main);

        // With the first lens offline the second lens plays, so its preview cover is hidden.
        assertEquals(View.GONE, page(main).ivPreview2.getVisibility());
    }

    @Test
    public void fullScreenOfARecorderWithOneLensShowsThatLens() {
        // With this JSON loaded, the first page is a recorder whose ChannelList and channels each
        // hold a single lens.
        CameraNetwork.load("{\"cameras\": [{\"iotId\": \"iot-nvr1\", \"productKey\": \"a1NVR\", \"deviceName\": \"IOT-NVR1\","
                + " \"kind\": \"nvr\", \"owner\": \"*\", \"properties\": {\"ChannelList\": [{\"ChannelNumber\": 1, \"DeviceName\": \"IOT-NVR1-CH1\"}]},"
                + " \"channels\": [{\"iotId\": \"iot-nvr1-ch1\", \"productKey\": \"a1CH\", \"deviceName\": \"IOT-NVR1-CH1\"}]}]}");
        MainActivity main = openLivePage();

        TestSupport.allowNextClick();
        page(main).layoutFullScreen.performClick();
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("iot-nvr1-ch1", detail.deviceModel.getIotId());
        // With one lens the second model stays null and the lens switch is hidden.
        assertNull(detail.deviceModel1);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_switch).getVisibility());
    }

    @Test
    public void fullScreenOfACameraNoLongerMineWithoutItsStateDoesNotPlay() {
        camera(CELL).setOnline(false);
        MainActivity main = openLivePage();
        swipeToNext(main);
        // Its owner removed it, so the cloud no longer answers for it.
        CloudState.releaseByDevice(CELL);
        TestSupport.allowNextClick();
        page(main).layoutFullScreen.performClick();
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, shadowOf(app).getNextStartedActivity());

        detail.findViewById(R.id.iv_record).performClick();
        assertEquals("录像失败", TestSupport.lastToast());
        detail.findViewById(R.id.iv_capture).performClick();
        assertEquals("视频播放后才能截图", TestSupport.lastToast());
        // Sound and talk must not switch on for a camera that is not playing.
        detail.findViewById(R.id.iv_sound).performClick();
        detail.findViewById(R.id.iv_call).performClick();
        assertFalse(detail.findViewById(R.id.iv_sound).isSelected());
        assertFalse(detail.findViewById(R.id.iv_call).isSelected());
    }

    // ---- talk ----

    @Test
    public void talkOpensAVoiceSessionWithTheCameraAndEndsIt() {
        // Granted before the page opens, so the permission check passes on the first talk click.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        page.layoutCall.performClick();
        // Runs the session callbacks posted to the main thread before the button state and the
        // toast are read.
        TestSupport.idle();
        assertEquals(1, camera(WIFI).getTalkCount());
        assertTrue(page.layoutCall.isSelected());
        assertEquals("正在通话中", TestSupport.lastToast());
        // While talking, vertical swiping of the pager is locked; ending the call unlocks it.
        assertFalse(AppConfig.Vertical_Slide);

        page.layoutCall.performClick();
        TestSupport.idle();
        assertFalse(page.layoutCall.isSelected());
        assertEquals("通话已结束", TestSupport.lastToast());
        assertTrue(AppConfig.Vertical_Slide);
    }

    @Test
    public void talkNeedsTheMicrophoneAndIsRefusedWhileRecording() {
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        // No microphone permission: nothing happens.
        page.layoutCall.performClick();
        TestSupport.idle();
        assertFalse(page.layoutCall.isSelected());
        assertEquals(0, camera(WIFI).getTalkCount());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Recording is started first, so the talk click is refused with a toast and no voice
        // session is opened.
        page.layoutRecord.performClick();
        page.layoutCall.performClick();
        TestSupport.idle();
        assertEquals("正在录像中", TestSupport.lastToast());
        assertEquals(0, camera(WIFI).getTalkCount());
        // Stops the recording so that the reverse case can be checked next.
        page.layoutRecord.performClick();

        // And recording is refused while talking.
        page.layoutCall.performClick();
        page.layoutRecord.performClick();
        assertEquals("正在通话中", TestSupport.lastToast());
        assertFalse(page.layoutRecord.isSelected());
    }

    // ---- snapshot and recording ----

    @Test
    public void snapshotIsSavedAsAPictureInThePhotoFolder() {
        MainActivity main = openLivePage();

        // One tap writes exactly one .jpg file into PHONE/photo and posts REFRESH_PHOTO.
        page(main).layoutCapture.performClick();

        File[] pictures = new File(userFolder(), "photo").listFiles();
        assertNotNull(pictures);
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".jpg"));
        assertTrue(pictures[0].length() > 0);
        assertEquals("截图已保存，可在相册中查看", TestSupport.lastToast());
        assertTrue(posted(EventType.REFRESH_PHOTO));
    }

    @Test
    public void recordingWritesAVideoFileUntilItIsStopped() throws Exception {
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        // Starting a recording creates the .mp4 file at once, but REFRESH_PHOTO is posted only
        // when the recording stops.
        page.layoutRecord.performClick();
        assertTrue(page.layoutRecord.isSelected());
        assertEquals("开始录像", TestSupport.lastToast());
        assertFalse(AppConfig.Vertical_Slide);
        File[] videos = new File(userFolder(), "video").listFiles();
        assertNotNull(videos);
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName().endsWith(".mp4"));
        assertFalse(posted(EventType.REFRESH_PHOTO));

        page.layoutRecord.performClick();
        assertFalse(page.layoutRecord.isSelected());
        assertEquals("录像", page.tvRecord.getText().toString());
        assertEquals("录像已保存，可在相册中查看", TestSupport.lastToast());
        assertTrue(posted(EventType.REFRESH_PHOTO));
        // ISO-8859-1 maps every byte to one char, so the binary file can be searched for its ASCII
        // markers without decoding errors.
        String content = new String(Files.readAllBytes(videos[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.contains("mdat") && content.contains("iotId=" + WIFI));
    }

    @Test
    public void fullScreenSnapshotAndRecordingAreSavedToo() throws Exception {
        MainActivity main = openLivePage();
        TestSupport.allowNextClick();
        page(main).layoutFullScreen.performClick();
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, shadowOf(app).getNextStartedActivity());

        detail.findViewById(R.id.iv_capture).performClick();
        assertEquals("截图已保存，可在相册中查看", TestSupport.lastToast());
        assertEquals(1, new File(userFolder(), "photo").listFiles().length);

        View record = detail.findViewById(R.id.iv_record);
        record.performClick();
        // Two simulated seconds pass, so the timer reads 00:02; idleFor moves the main looper
        // clock forward in 20 ms steps.
        idleFor(2000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_record).getVisibility());
        assertEquals("00:02", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        record.performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.layout_record).getVisibility());
        assertEquals("录像已保存，可在相册中查看", TestSupport.lastToast());
        File[] videos = new File(userFolder(), "video").listFiles();
        assertEquals(1, videos.length);
        assertTrue(videos[0].length() > 0);
        assertTrue(posted(EventType.REFRESH_PHOTO));

        // Leaving full screen while recording saves the clip.
        record.performClick();
        // Destroys the full-screen activity directly and removes it from opened so that tearDown
        // does not destroy it a second time. Every file in the video folder must then contain
        // media data.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        for (File video : new File(userFolder(), "video").listFiles()) {
            assertTrue(new String(Files.readAllBytes(video.toPath()), StandardCharsets.ISO_8859_1).contains("mdat"));
        }
    }

    // ---- pan/tilt and zoom ----

    @Test
    public void joystickMovedRightTurnsTheCameraRight() {
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        // Opens the pan/tilt panel; idleFor(100) lets the posted work run before the joystick area
        // is checked.
        page.tvPtz.performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, page.touchOutside.getVisibility());
        View stick = page.touchOutside;
        // touch takes fractions of half the view's size measured from its centre, so (1, 0) is the
        // right edge at mid-height.
        touch(stick, MotionEvent.ACTION_DOWN, 0, 0);
        touch(stick, MotionEvent.ACTION_MOVE, 1, 0);
        // The command is sent from a timer thread, so the test waits for the first call before
        // letting go.
        JSONObject first = awaitCalls(camera(WIFI), "PTZActionControl", 1).get(0);
        touch(stick, MotionEvent.ACTION_UP, 1, 0);

        assertEquals(1, first.getJSONObject("args").getIntValue("ActionType"));
        assertEquals(2, first.getJSONObject("args").getIntValue("Speed"));
        // The camera's pan position moved right while its tilt stayed at zero.
        assertTrue(camera(WIFI).getPtzPosition()[0] > 0);
        assertEquals(0, camera(WIFI).getPtzPosition()[1]);
    }

    @Test
    public void joystickDirectionFallsInOneOfEightSectors() {
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);
        page.tvPtz.performClick();
        idleFor(100);
        View stick = page.touchOutside;
        NetworkCamera wifi = camera(WIFI);

        // {x, y} on the disc (y up), the action the camera is asked for
        float[][] moves = {
                {1, 0.3f}, {0.7f, 0.7f}, {0.3f, 1}, {-0.7f, 0.7f}, {-1, -0.3f}, {-0.7f, -0.7f},
                {0, -1}, {0.7f, -0.7f}};
        // actions[i] is the ActionType expected for moves[i], so both arrays must keep the same
        // length and order. For a 200 by 200 view, {1, 0.3f} lands at x 200, y 70.
        int[] actions = {1, 6, 2, 4, 0, 5, 3, 7};
        touch(stick, MotionEvent.ACTION_DOWN, 0, 0);
        for (int i = 0; i < moves.length; i++) {
            touch(stick, MotionEvent.ACTION_MOVE, moves[i][0], moves[i][1]);
            // Waits until the latest call carries this action, since the timer may repeat the
            // previous direction a few times first.
            awaitAction(wifi, actions[i]);
        }
        touch(stick, MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void heldZoomButtonZoomsTheCameraIn() {
        // Set before the page opens, so the page binds with the zoom buttons visible, as checked
        // below.
        camera(WIFI).setProperty("NewSupportEZOOM", 1);
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        page.tvPtz.performClick();
        assertEquals(View.VISIBLE, page.layoutZoom.getVisibility());
        touch(page.ivAddZoom, MotionEvent.ACTION_DOWN, 0, 0);
        // The first EZoomActionControl call comes on the press; the repeat sends the second one
        // 200 ms later.
        awaitCalls(camera(WIFI), "EZoomActionControl", 1);
        idleFor(200);
        List<JSONObject> steps = awaitCalls(camera(WIFI), "EZoomActionControl", 2);
        touch(page.ivAddZoom, MotionEvent.ACTION_UP, 0, 0);

        // Exactly two calls were made, because releasing the button stops the repeat.
        assertEquals(2, calls(camera(WIFI), "EZoomActionControl").size());
        assertEquals(1, steps.get(1).getJSONObject("args").getIntValue("ActionType"));
        assertEquals(0, steps.get(1).getJSONObject("args").getIntValue("Channel"));
    }

    @Test
    public void fullScreenZoomStopsAtTheCamerasLimits() {
        camera(WIFI).setProperty("NewSupportEZOOM", 1);
        MainActivity main = openLivePage();
        TestSupport.allowNextClick();
        page(main).layoutFullScreen.performClick();
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, shadowOf(app).getNextStartedActivity());
        View zoomIn = detail.findViewById(R.id.iv_add_zoom);
        View zoomOut = detail.findViewById(R.id.iv_reduce_zoom);
        TextView readout = detail.findViewById(R.id.tv_zoom);
        NetworkCamera wifi = camera(WIFI);

        // Held zoom-in: one step each 200 ms up to the camera's 4x, where it stays.
        touch(zoomIn, MotionEvent.ACTION_DOWN, 0, 0);
        // Calls 1 to 5 are awaited, yet the readout stops at 4X, the camera's limit, however many
        // calls were sent.
        for (int step = 1; step <= 5; step++) {
            awaitCalls(wifi, "EZoomActionControl", step);
            idleFor(200);
        }
        touch(zoomIn, MotionEvent.ACTION_UP, 0, 0);
        assertEquals("4X", readout.getText().toString());
        assertEquals(View.VISIBLE, readout.getVisibility());

        touch(zoomOut, MotionEvent.ACTION_DOWN, 0, 0);
        // Calls 6 to 10 are counted in the same log, so their numbers continue from the zoom-in
        // loop.
        for (int step = 6; step <= 10; step++) {
            awaitCalls(wifi, "EZoomActionControl", step);
            idleFor(200);
        }
        touch(zoomOut, MotionEvent.ACTION_UP, 0, 0);
        assertEquals("1X", readout.getText().toString());
        // At 1X the readout is hidden.
        assertEquals(View.GONE, readout.getVisibility());
    }

    // ---- video quality ----

    @Test
    public void chosenQualityIsSetOnTheCameraAndShown() {
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);

        TestSupport.allowNextClick();
        // Opens the quality list; chooseInLatestDialog lays it out and taps the row with that
        // text.
        page.tvDefinition.performClick();
        chooseInLatestDialog("高清");
        TestSupport.idle();

        // The choice is sent to the camera as StreamVideoQuality 2 and also stored locally under
        // the camera's id.
        assertEquals(2, ((Number) camera(WIFI).getProperty("StreamVideoQuality")).intValue());
        assertEquals(2, SharePreferenceManager.getInstance().getStreamVideoQuality(WIFI));
        assertEquals("高清", page.tvDefinition.getText().toString());
    }

    // ---- the More menu ----

    @Test
    public void moreMenuSwitchesTheFloodlightTrackingAndNightMode() {
        MainActivity main = openLivePage();
        ItemDeviceBinding page = page(main);
        NetworkCamera wifi = camera(WIFI);

        TestSupport.allowNextClick();
        page.layoutMore.performClick();
        // Every opening of the menu needs its own allowNextClick, because the menu button passes
        // through the click guard.
        chooseInLatestDialog("照明灯");
        idleFor(100);
        assertEquals(1, ((Number) wifi.getProperty("FloodlightSwitch")).intValue());
        assertEquals(1, SharePreferenceManager.getInstance().getFloodlightSwitch(WIFI));

        TestSupport.allowNextClick();
        page.layoutMore.performClick();
        chooseInLatestDialog("人形追踪");
        idleFor(100);
        assertEquals(1, ((Number) wifi.getProperty("IntelligentTracking")).intValue());
        assertEquals(1, SharePreferenceManager.getInstance().getIntelligentMode(WIFI));
        assertEquals("修改成功", TestSupport.lastToast());
        // Turning tracking on also leaves preset 99 set on the camera.
        assertTrue(wifi.hasPreset(99));

        TestSupport.allowNextClick();
        page.layoutMore.performClick();
        chooseInLatestDialog("夜视模式");
        // Runs the posted work that shows the second dialog, the mode list, before a row is chosen
        // from it.
        TestSupport.idle();
        // The mode name is read from the same string array the app uses, so the test follows the
        // resource text; index 2 must send mode 2.
        String[] modes = app.getResources().getStringArray(R.array.InfrarredMode);
        chooseInLatestDialog(modes[2]);
        idleFor(100);
        assertEquals(2, ((Number) wifi.getProperty("NightVisionMode")).intValue());
        assertEquals(2, SharePreferenceManager.getInstance().getDayNightMode(WIFI));
        assertEquals("修改成功", TestSupport.lastToast());
    }

    @Test
    public void nightModeOfAMaskedListSendsTheChosenMode() {
        camera(WIFI).setProperty("NightVisionModeShowCtrl", 6);
        MainActivity main = openLivePage();
        page(main).layoutMore.performClick();
        chooseInLatestDialog("夜视模式");
        TestSupport.idle();
        // The row is found by its text, so the test holds whichever rows the mask value leaves in
        // the list.
        chooseInLatestDialog("红外夜视");
        idleFor(100);
        assertEquals(2, ((Number) camera(WIFI).getProperty("NightVisionMode")).intValue());
        assertEquals("修改成功", TestSupport.lastToast());
    }

    // ---- helpers ----

    private static void forgetInstance(Class<?> singleton) {
        // Sets the static field named instance to null, dropping the shared object left by an
        // earlier test; a class without that field makes the test fail with IllegalStateException.
        try {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen of a signed-in user; its home tab opens on the live page. */
    private MainActivity openLivePage() {
        MainActivity main = open(MainActivity.class, null);
        // One simulated second, in 20 ms steps, for the fragments, the pager and the first player
        // to settle.
        idleFor(1000);
        return main;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the views are attached
        // before the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Another 500 ms for the work the activity posted while starting.
        idleFor(500);
        return controller.get();
    }

    private LiveFragment liveFragment(MainActivity main) {
        // Looks one level into each top fragment's children first and then at the fragment itself;
        // deeper nesting is not searched.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveFragment) {
                    return (LiveFragment) child;
                }
            }
            if (f instanceof LiveFragment) {
                return (LiveFragment) f;
            }
        }
        throw new AssertionError("no live page");
    }

    private RecyclerView pager(Activity main) {
        return main.findViewById(R.id.rv_live);
    }

    /** The camera page on screen. */
    private ItemDeviceBinding page(Activity main) {
        // The holder at AppConfig.Position; it is null, and the assertion fails, when that
        // position has not been laid out.
        RecyclerView.ViewHolder holder = pager(main).findViewHolderForAdapterPosition(AppConfig.Position);
        assertNotNull(holder);
        return ((DeviceAdapter.ViewHolder) holder).binding;
    }

    /** A finger drags the page up by most of its height and lets go. */
    private void swipeToNext(Activity main) {
        RecyclerView pager = pager(main);
        float x = pager.getWidth() / 2f;
        float h = pager.getHeight();
        long down = SystemClock.uptimeMillis();
        // For a pager 1000 px high, the finger goes down at 800 and moves in ten 60 px steps, 20
        // ms apart, to 200, then lifts at 200. That is 600 px, more than half the page.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, h * 0.8f, 0));
        for (int i = 1; i <= 10; i++) {
            idleFor(20);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, h * (0.8f - i * 0.06f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, h * 0.2f, 0));
        // 1.5 s for the scroll to settle and the new page to bind.
        idleFor(1500);
    }

    /** A touch at (x, y) from the view's centre, in parts of half its size (y up). */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // Screen y grows downward, hence cy - y * cy, so y = 1 is the top edge. For a 100 by 60
        // view, (0.5, -1) gives (75, 60).
        MotionEvent event = MotionEvent.obtain(now, now, action, cx + x * cx, cy - y * cy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the row with this text in the dialog shown last. */
    private static void chooseInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // Measuring the list at most 1000 by 2000 px and laying it out makes the RecyclerView
        // create its rows; only rows that fit within that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                // The row click passes through the same click guard as the button that opened the
                // dialog, so its last time is cleared first.
                TestSupport.allowNextClick();
                row.performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            // Matches only the whole text exactly; a label that merely contains it does not match.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private File userFolder() {
        // getExternalFilesDir(null) is the app's external files root; the tests expect each user's
        // media in a folder named after the phone number.
        return new File(app.getExternalFilesDir(null), PHONE);
    }

    private boolean posted(EventType type) {
        for (MyEvent event : events) {
            // True when any event recorded since setUp has this type, whatever the count or the
            // order.
            if (event.getTYPE() == type) {
                return true;
            }
        }
        return false;
    }

    private static NetworkCamera camera(String iotId) {
        // The camera with this iotId in the shared camera network; its call log and properties
        // show what the app asked of it.
        return CameraNetwork.getInstance().find(iotId);
    }

    private static List<JSONObject> calls(NetworkCamera camera, String identifier) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject call : camera.getCallLog()) {
            // Each log entry is a JSON object whose identifier field names the request, such as
            // PTZActionControl or setProperties.
            if (identifier.equals(call.getString("identifier"))) {
                found.add(call);
            }
        }
        return found;
    }

    private static List<JSONObject> propertySets(NetworkCamera camera, String property) {
        List<JSONObject> found = new ArrayList<>();
        // Property changes arrive as setProperties calls; a call is kept when its args contain the
        // property, whatever its value.
        for (JSONObject call : calls(camera, "setProperties")) {
            if (call.getJSONObject("args").containsKey(property)) {
                found.add(call);
            }
        }
        return found;
    }

    /**
     * The joystick and zoom buttons repeat their command from a java.util.Timer thread, which the
     * test cannot step: wait (at most 5 s) until the camera has been asked count times.
     */
    private static List<JSONObject> awaitCalls(NetworkCamera camera, String identifier, int count) {
        // Up to 1000 rounds, each an idle plus a 5 ms sleep, so at least about five seconds pass
        // before giving up. It returns every matching call, which may be more than count.
        for (int i = 0; i < 1000; i++) {
            TestSupport.idle();
            List<JSONObject> found = calls(camera, identifier);
            if (found.size() >= count) {
                return found;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling rather than stopping early.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the camera was not asked " + identifier + " " + count + " times");
    }

    /** Waits until the camera's latest pan/tilt call has this action type. */
    private static void awaitAction(NetworkCamera camera, int actionType) {
        for (int i = 0; i < 1000; i++) {
            TestSupport.idle();
            List<JSONObject> found = calls(camera, "PTZActionControl");
            // Only the latest call counts, so an earlier call with this action does not end the
            // wait.
            if (!found.isEmpty() && found.get(found.size() - 1).getJSONObject("args").getIntValue("ActionType") == actionType) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the camera was not asked PTZ action " + actionType);
    }

    private static void idleFor(long ms) {
        // Moves the main looper clock forward 20 ms at a time so that timers fire in order. The
        // total rounds up to a multiple of 20: 30 gives two steps, 40 ms in all, and 0 gives none.
        for (long done = 0; done < ms; done += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}

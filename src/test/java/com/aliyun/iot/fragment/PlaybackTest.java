/*
 * Robolectric tests that drive the main screen's playback page and the full-screen playback
 * activity from end to end. Each test loads a network with one camera through camera() and adds
 * recordings in epoch seconds counted from local midnight. It then calls openPlayback, which signs
 * in, starts MainActivity through the router and finds the PlaybackFragment inside a child
 * fragment manager. Assertions read the ruler's time in seconds since midnight, icon resource ids,
 * visibility and toast text. idle() advances the main looper's clock so playback progress can be
 * checked second by second. The default time zone and the AppConfig static flags are global state
 * that some tests change.
 */
package com.aliyun.iot.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.aliyun.iot.ui.MainActivity;
import com.aliyun.iot.ui.PlaybackDetailActivity;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.example.tool.config.AppConfig;
import com.example.tool.R;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.view.TimeRulerView;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Playing back a camera's SD-card recordings by date, on the main screen's playback page
 * and full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Account signed in by openPlayback before the main screen is started.
     */
    private static final String PHONE = "13800000019";
    /**
     * Camera id shared by the JSON in camera(), the cloud event, the property read and the lookup
     * through find.
     */
    private static final String CAM = "iot-pb-0001";

    /**
     * Used with shadowOf to catch activities started through the application, and to read expected
     * string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Local midnight in epoch seconds, so record times such as today + 3600 mean 01:00 on the
     * ruler; the time-zone test recomputes it after changing the default zone.
     */
    private long today;
    /**
     * Set by openPlayback; view(), rulerTime() and imageOf() read page, so they work only after it
     * has run.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private PlaybackFragment playback;
    private View page;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.freshProcess();
        // Taken after the reset and in the default zone in force, which is the same zone the app
        // uses to place the day's recordings.
        today = dayStart(0);
    }

    /** Local midnight of today plus the given days, in epoch seconds. */
    private static long dayStart(int days) {
        Calendar c = Calendar.getInstance();
        // The time fields are cleared before the days are added, so the result is a midnight even
        // when days is 0.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        // Dividing by 1000 gives seconds, the unit addRecord and the ruler use; dayStart(-1) is
        // usually today - 86400, except across a daylight-saving change.
        return c.getTimeInMillis() / 1000;
    }

    /** The only camera of the network, owned by the account that signs in. */
    private NetworkCamera camera(boolean online, int storageStatus) {
        // online and storageStatus are spliced in as raw JSON literals; the tests use
        // StorageStatus 1 for a camera with a card and 0 for one without.
        CameraNetwork.load("{\"cameras\":[{\"iotId\":\"" + CAM + "\",\"productKey\":\"a1PB\",\"deviceName\":\"PB_0001\","
                + "\"nickName\":\"门口摄像机\",\"owner\":\"*\",\"online\":" + online
                + ",\"properties\":{\"StorageStatus\":" + storageStatus + "}}]}");
        return CameraNetwork.getInstance().find(CAM);
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due, so at
        // 1x, idle(10000) moves the ruler on by 10 s.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Signs in, opens the main screen and taps the playback tab. */
    private void openPlayback() {
        TestSupport.signIn(PHONE);
        // The router starts the activity through the application, so the Intent is taken from the
        // shadow's queue of started activities and set up to the resumed state.
        ARouter.getInstance().build("/app/MainActivity").navigation();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        main = controller.get();
        // Lets posted start-up work run before the tab is tapped, and again before the fragments
        // are searched.
        idle(200);
        main.findViewById(R.id.layout_playback).performClick();
        idle(200);
        // The playback page sits inside a child fragment manager of a top-level fragment; the
        // first match found is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof PlaybackFragment) {
                    playback = (PlaybackFragment) child;
                    page = child.getView();
                    return;
                }
            }
        }
        throw new AssertionError("no playback page");
    }

    /** A tap on a button that ignores taps coming too soon after another. */
    private static void tapGuarded(View button) {
        // Lifts the guard for one tap, so two guarded taps in quick succession within a test are
        // both handled.
        TestSupport.allowNextClick();
        button.performClick();
    }

    private <T extends View> T view(int id) {
        // Searches only the playback page; views of the full-screen activity are found on that
        // activity instead.
        return page.findViewById(id);
    }

    private int rulerTime() {
        return this.<TimeRulerView>view(R.id.time_ruler).getCurrentTime();
    }

    private int imageOf(int id) {
        // Robolectric records which resource a drawable was built from, so icons are compared by
        // resource id.
        return shadowOf(this.<ImageView>view(id).getDrawable()).getCreatedFromResId();
    }

    /**
     * Drags the ruler so the time under the centre line moves by the given seconds, then lets go
     * (one hour is 120 dp wide).
     */
    private static void drag(TimeRulerView ruler, int seconds) {
        // Width in px is seconds × 120 dp × density / 3600; at density 1, 300 s gives 10 px.
        float px = seconds * 120 * ruler.getResources().getDisplayMetrics().density / 3600f;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // The finger moves left by px (200 - px), so a positive number of seconds moves the time
        // forward.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 - px, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200 - px, 10, 0));
    }

    /** The calendar's cell of a day (yyyyMMdd tag). */
    private TextView dayCell(int year, int month, int day) {
        // Locale.US keeps the digits ASCII whatever the default locale is; month is 1-based, as in
        // tapDay.
        return view(R.id.calendarView).findViewWithTag(String.format(Locale.US, "%04d%02d%02d", year, month, day));
    }

    /** Whether the calendar marks that day (given by its midnight) as having recordings. */
    private boolean marked(long daySec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(daySec * 1000);
        // Calendar.MONTH is 0-based, hence the + 1.
        TextView cell = dayCell(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // A cell with no typeface counts as unmarked.
        return cell.getTypeface() != null && (cell.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    /** Swipes the calendar to the month of that day and taps it. */
    private void tapDay(int year, int month, int day) {
        // Scrolls first so that the cell of that month exists before it is looked up by its tag.
        this.<CalendarView>view(R.id.calendarView).scrollToCalendar(year, month, day);
        dayCell(year, month, day).performClick();
    }

    @Test
    public void todayPlaysFromTheLastSpanWithEventsAndMarkedDays() {
        NetworkCamera cam = camera(true, 1);
        // Two spans: 01:00–01:10 and 02:00–02:30.
        cam.addRecord(today + 3600, today + 4200, 0);
        cam.addRecord(today + 7200, today + 9000, 1);
        // The event falls at 7300 s after midnight, which is 02:01:40; CloudState takes
        // milliseconds.
        CloudState.recordEvent(CAM, 1, "移动侦测", (today + 7300) * 1000);

        openPlayback();

        // playback starts at the start of the last span and runs
        assertEquals(7200, rulerTime());
        assertEquals(R.mipmap.icon_pause, imageOf(R.id.iv_play));
        idle(10000);
        assertEquals(7210, rulerTime());
        // the day is marked on the calendar
        assertTrue(marked(today));
        // the day's event with its picture; tapping it plays from 5 s before it
        RecyclerView events = view(R.id.rv_img);
        assertEquals(View.VISIBLE, events.getVisibility());
        assertEquals(View.GONE, view(R.id.layout_no_date).getVisibility());
        assertEquals(1, events.getAdapter().getItemCount());
        View item = events.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) item.findViewById(R.id.tv_time)).getText().toString().contains("02:01:40"));
        item.performClick();
        TestSupport.idle();
        // 7300 - 5 = 7295.
        assertEquals(7295, rulerTime());
        // dragging the ruler onto the first span plays from there
        TimeRulerView ruler = view(R.id.time_ruler);
        // Drags by the difference from the current time, so the ruler lands at 3900 (01:05:00),
        // inside the first span of 3600–4200.
        drag(ruler, 3900 - ruler.getCurrentTime());
        // The label follows the drag even before the looper runs.
        assertEquals("01:05:00", ((TextView) view(R.id.tv_time)).getText().toString());
        TestSupport.idle();
        assertEquals(3900, rulerTime());
        idle(2000);
        assertEquals(3902, rulerTime());
    }

    @Test
    public void pickingADayWithoutRecordingsShowsNone() {
        NetworkCamera cam = camera(true, 1);
        cam.addRecord(today + 3600, today + 4200, 0);
        openPlayback();
        // The only span starts at 3600, so playback starts there.
        assertEquals(3600, rulerTime());

        long yesterday = dayStart(-1);
        Calendar y = Calendar.getInstance();
        y.setTimeInMillis(yesterday * 1000);
        view(R.id.ll_md).performClick();
        assertEquals(View.VISIBLE, view(R.id.ll_calendarView).getVisibility());
        tapDay(y.get(Calendar.YEAR), y.get(Calendar.MONTH) + 1, y.get(Calendar.DAY_OF_MONTH));
        // Yesterday has no recordings, so its cell is not bold.
        assertFalse(marked(yesterday));
        view(R.id.tv_success).performClick();
        idle(3000);

        assertEquals(View.GONE, view(R.id.ll_calendarView).getVisibility());
        assertEquals(String.valueOf(y.get(Calendar.DAY_OF_MONTH)), ((TextView) view(R.id.tv_day)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.layout_no_date).getVisibility());
        assertEquals(View.GONE, view(R.id.rv_img).getVisibility());
        // the camera was asked for that day's recordings, and nothing plays
        List<JSONObject> calls = cam.getCallLog();
        // reduce keeps the last matching call; get() throws, failing the test, if the day was
        // never queried.
        JSONObject last = calls.stream().filter(c -> "QueryRecordTimeList".equals(c.getString("identifier")))
                .reduce((a, b) -> b).get();
        // BeginTime is yesterday's midnight in seconds.
        assertEquals(yesterday, last.getJSONObject("args").getLongValue("BeginTime"));
        int stopped = rulerTime();
        idle(3000);
        assertEquals(stopped, rulerTime());
    }

    @Test
    public void pauseMuteSpeedAndSkipTenSeconds() {
        NetworkCamera cam = camera(true, 1);
        // The span starts 3 s after midnight, so a 10 s step back goes past the start of the day.
        cam.addRecord(today + 3, today + 600, 0);
        openPlayback();
        assertEquals(3, rulerTime());

        // -10 s near the start of the day lands at 0, +10 s moves on from there
        tapGuarded(view(R.id.layout_backward));
        TestSupport.idle();
        // 3 - 10 = -7, held at 0.
        assertEquals(0, rulerTime());
        tapGuarded(view(R.id.layout_fast));
        TestSupport.idle();
        assertEquals(10, rulerTime());

        // speed cycles 1x -> 2x -> 4x -> 1x; at 2x the ruler moves 2 s a second
        TextView speed = view(R.id.tv_speed);
        speed.performClick();
        assertEquals("2X", speed.getText().toString());
        idle(2000);
        // 10 + 2 s × 2 = 14.
        assertEquals(14, rulerTime());
        speed.performClick();
        assertEquals("4X", speed.getText().toString());
        speed.performClick();
        assertEquals("1X", speed.getText().toString());

        // pause holds the ruler, resume moves it again
        view(R.id.iv_play).performClick();
        assertEquals(R.mipmap.icon_play, imageOf(R.id.iv_play));
        int held = rulerTime();
        idle(3000);
        assertEquals(held, rulerTime());
        view(R.id.iv_play).performClick();
        assertEquals(R.mipmap.icon_pause, imageOf(R.id.iv_play));
        idle(3000);
        assertTrue(rulerTime() > held);

        // sound starts muted; a tap turns it on
        assertEquals(R.mipmap.icon_speaker_close, imageOf(R.id.iv_sound));
        view(R.id.iv_sound).performClick();
        assertEquals(R.mipmap.icon_voice_two, imageOf(R.id.iv_sound));

        // letting go of the ruler where nothing was recorded holds playback where it was
        int at = rulerTime();
        // 1200 lies after the span's end at 600, where there is no recording.
        drag(view(R.id.time_ruler), 1200 - at);
        assertEquals(1200, rulerTime());
        idle(3000);
        // The ruler goes back to where playback was, and it stays there for the next 3 s.
        assertEquals(at, rulerTime());
    }

    @Test
    public void calendarRefusesDaysOutOfRangeAndAConfirmWithoutADay() {
        camera(true, 1).addRecord(today + 3600, today + 4200, 0);
        openPlayback();

        view(R.id.ll_md).performClick();
        // Confirming before any day is chosen only raises a toast.
        view(R.id.tv_success).performClick();
        assertEquals(app.getString(R.string.date_no_select), TestSupport.lastToast());

        view(R.id.ll_md).performClick();
        // A day before the calendar's allowed range.
        tapDay(2019, 12, 31);
        assertEquals(app.getString(R.string.start_below_current_date), TestSupport.lastToast());
        Calendar next = Calendar.getInstance();
        // Calendar.add rolls December over into January of the next year.
        next.add(Calendar.MONTH, 1);
        // The first day of next month lies in the future.
        tapDay(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 1);
        assertEquals(app.getString(R.string.start_below_current_date), TestSupport.lastToast());
    }

    @Test
    public void fullScreenTakesThePositionAndHandsItBack() {
        camera(true, 1).addRecord(today + 3600, today + 4200, 0);
        openPlayback();
        idle(5000);
        // 3600 + 5 s of playback.
        assertEquals(3605, rulerTime());

        // full screen goes on from the same position
        tapGuarded(view(R.id.layout_full_screen));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlaybackDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlaybackDetailActivity> full = Robolectric.buildActivity(PlaybackDetailActivity.class, intent).setup();
        TestSupport.idle();
        TimeRulerView fullRuler = full.get().findViewById(R.id.time_ruler);
        assertEquals(3605, fullRuler.getCurrentTime());
        tapGuarded(full.get().findViewById(R.id.layout_fast));
        TestSupport.idle();
        // One step of 10 s from 3605.
        assertEquals(3615, fullRuler.getCurrentTime());

        // closing it hands its position back to the playback page (PLAYBACK_SYNC)
        full.pause().stop().destroy();
        TestSupport.idle();
        assertEquals(3615, rulerTime());
        idle(2000);
        // Playback on the page goes on from 3615 at 1x.
        assertEquals(3617, rulerTime());
    }

    @Test
    public void cameraWithoutCardShowsItsText() {
        camera(true, 0);
        openPlayback();
        TextView noTf = view(R.id.tv_no_tf);
        assertEquals(View.VISIBLE, noTf.getVisibility());
        assertEquals(app.getString(R.string.device_not_use_sd), noTf.getText().toString());
        // Without a card, the play overlay stays hidden and only the text shows.
        assertEquals(View.GONE, view(R.id.play).getVisibility());
    }

    @Test
    public void offlineCameraShowsItsTextFullScreen() {
        // the phone read the camera's card state while it was online
        NetworkCamera cam = camera(true, 1);
        // The card state is read while the camera is online, before it goes offline.
        SettingsCtrl.getInstance().getProperties(CAM, null);
        TestSupport.idle();
        cam.setOnline(false);
        openPlayback();
        assertEquals(View.GONE, view(R.id.play).getVisibility());

        // The play area is tapped before the full-screen button is tapped.
        view(R.id.layout_play).performClick();
        tapGuarded(view(R.id.layout_full_screen));
        Intent intent = shadowOf(app).getNextStartedActivity();
        PlaybackDetailActivity full = Robolectric.buildActivity(PlaybackDetailActivity.class, intent).setup().get();
        TestSupport.idle();
        TextView noTf = full.findViewById(R.id.tv_no_tf);
        assertEquals(View.VISIBLE, noTf.getVisibility());
        assertEquals(app.getString(R.string.device_has_offline), noTf.getText().toString());

        // with no player, dragging the ruler keeps the screen
        drag(full.findViewById(R.id.time_ruler), 600);
        TestSupport.idle();
        assertFalse(full.isFinishing());
    }

    @Test
    public void twoMinuteClipShowsTwoMinutesInAHalfHourZone() {
        TimeZone zone = TimeZone.getDefault();
        // India keeps UTC+5:30, a zone whose offset is not a whole number of hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Recomputed after the zone change, so midnight and the record fall on that zone's
            // day.
            today = dayStart(0);
            // The record lasts 3720 - 3600 = 120 s, so the event row shows 02:00.
            camera(true, 1).addRecord(today + 3600, today + 3720, 1);
            openPlayback();
            RecyclerView events = view(R.id.rv_img);
            assertEquals(1, events.getAdapter().getItemCount());
            View item = events.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("02:00", ((TextView) item.findViewById(R.id.tv_time)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests see the original zone.
            TimeZone.setDefault(zone);
        }
    }
    @Test
    public void comingBackMutesAsTheIconShowsAndLivesWithoutCameras() throws Exception {
        camera(true, 1).addRecord(today + 3600, today + 4200, 0);
        openPlayback();
        tapGuarded(view(R.id.iv_sound));
        assertEquals(R.mipmap.icon_voice_two, imageOf(R.id.iv_sound));
        // A pause and resume cycle makes the page reapply its mute state.
        controller.pause().resume();
        TestSupport.idle();
        assertEquals(R.mipmap.icon_speaker_close, imageOf(R.id.iv_sound));
        // The player field is private, so reflection reads it to check that the player itself is
        // muted and not just the icon.
        Field player = PlaybackFragment.class.getDeclaredField("vodPlayer");
        player.setAccessible(true);
        assertTrue(((LVVodPlayer) player.get(playback)).isMute());

        // the last camera removed meanwhile
        MMKVUtils.setUserDevice(new ArrayList<>());
        controller.pause().resume();
        TestSupport.idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void fullScreenWhileRecordingEndsTheRecording() {
        camera(true, 1).addRecord(today + 3600, today + 4200, 0);
        openPlayback();
        // Playback runs for 1 s before recording starts.
        idle(1000);
        tapGuarded(view(R.id.layout_record));
        // Vertical_Slide is false while recording is under way.
        assertFalse(AppConfig.Vertical_Slide);
        idle(5000);
        tapGuarded(view(R.id.layout_full_screen));
        // Going full screen ends the recording: both slide flags are back to true, and the
        // recording bar is hidden.
        assertTrue(AppConfig.Vertical_Slide);
        assertTrue(AppConfig.Horizontal_Slide);
        assertEquals(View.GONE, view(R.id.ll_record).getVisibility());
    }
}

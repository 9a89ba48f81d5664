/*
 * Drives a camera's alarm, notification and night settings screens under Robolectric, starting
 * from the settings hub that SettingsTest opens. Each test reaches a screen with tap, which lets
 * one click past the click guard and then runs what the click posted. It builds the next screen
 * with startNext, then checks the labels shown and the properties now held by the simulated camera
 * or by CloudState's event config. Helpers read properties as ints or JSON objects, list a plan
 * screen's rows, and turn region corners into text. Screens built here join SettingsTest.STARTED,
 * so SettingsTest.destroyStarted in tearDown destroys them together with its own.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.example.tool.R;
import com.example.tool.config.AppConfig;
import com.example.tool.tool.SpUtil;
import com.example.tool.tool.Utils;
import com.example.tool.view.AreaView;
import com.example.tool.view.ItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A camera's alarm settings (sensitivity per lens, alarm mode and schedule, the
 * smart detection switches, the alarm region and the cross line), its alarm notifications and its
 * night settings, reached from the settings hub as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest {
    /**
     * The account signed in for every test.
     */
    static final String OWNER = "13800000001";
    static final String WIFI = "iot-wifi-0001";
    static final String CAM_4G = "iot-4g-0001";
    /**
     * The recorder and its two lens channels. Settings for the second lens land on NVR_CH2, while
     * NVR_CH1 keeps its own.
     */
    static final String NVR = "iot-nvr-0001";
    static final String NVR_CH1 = "iot-nvr-0001-ch1";
    static final String NVR_CH2 = "iot-nvr-0001-ch2";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's click interval before the test. AppConfig.ClickInterval is static, so tearDown
     * puts this value back.
     */
    private int clickInterval;

    @Before
    public void setUp() {
        // SettingsTest's shared setup prepares the app before the interval is lowered and the
        // owner is signed in.
        SettingsTest.setUpApp();
        clickInterval = AppConfig.ClickInterval;
        // The app's click guard drops taps closer than this; a test taps faster than a user.
        AppConfig.ClickInterval = 0;
        TestSupport.signIn(OWNER);
    }

    @After
    public void tearDown() {
        AppConfig.ClickInterval = clickInterval;
        SettingsTest.destroyStarted();
    }

    /** A tap through OnMultiClickListener's guard, then what it posted. */
    static void tap(View view) {
        // TestSupport.allowNextClick comes before every click so the guard does not drop it. The
        // idle afterwards runs what the click posted.
        TestSupport.allowNextClick();
        view.performClick();
        TestSupport.idle();
    }

    private SettingActivity hub(String iotId) {
        // openSettings taps into the hub as well, so its click is allowed first.
        TestSupport.allowNextClick();
        return SettingsTest.openSettings(app, iotId);
    }

    private AlarmSettingActivity openAlarmSettings(String iotId) {
        tap(hub(iotId).findViewById(R.id.item_alarm_setting));
        return SettingsTest.startNext(app, AlarmSettingActivity.class);
    }

    private static int intProperty(String iotId, String name) {
        Object value = SettingsTest.camera(iotId).getProperty(name);
        // A missing property fails with its name and the camera in the message, instead of a null
        // cast.
        assertNotNull(name + " of " + iotId, value);
        return ((Number) value).intValue();
    }

    private static JSONObject objectProperty(String iotId, String name) {
        return (JSONObject) SettingsTest.camera(iotId).getProperty(name);
    }

    private static SwitchCompat rightSwitch(Activity activity, int id) {
        // The switch is the ItemView's right view, so the cast holds only for rows built with a
        // SwitchCompat on the right.
        return (SwitchCompat) ((ItemView) activity.findViewById(id)).getRightView();
    }

    /** The screen the last tap started, built and resumed; destroyed after the test. */
    private <T extends Activity> ActivityController<T> startNext(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        // Adding the controller to SettingsTest.STARTED hands the screen to
        // SettingsTest.destroyStarted for teardown.
        SettingsTest.STARTED.add(controller);
        TestSupport.idle();
        return controller;
    }

    /** The rows' texts of a plan list. */
    private static String planRows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // One line per plan: the time range, a space, the week text and a newline, for example
            // "08:00-18:00 周一 周二 周三 周四 周五\n".
            rows.append(((TextView) row.findViewById(R.id.tv_time)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_week)).getText()).append('\n');
        }
        return rows.toString();
    }

    /** A row of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // SettingsTest.layOut runs before the scroll, and the 100 ms idle lets the scroll's layout
        // pass bind the row before its holder is read.
        SettingsTest.layOut(list);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JSONArray plans(String iotId) {
        // The plans are the "list" array inside the camera's AlarmNotifyPlan object property.
        return objectProperty(iotId, "AlarmNotifyPlan").getJSONArray("list");
    }

    @Test
    public void sensitivityIsSetPerLens() {
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        // The Wi-Fi camera starts at sensitivity 2, shown as 低. Picking index 4 sends 4, and the
        // label becomes 高.
        assertEquals("低", SettingsTest.right(alarm, R.id.item_move_detection));
        tap(alarm.findViewById(R.id.item_move_detection));
        SettingsTest.pickInDialog(4);
        assertEquals("高", SettingsTest.right(alarm, R.id.item_move_detection));
        assertEquals(4, intProperty(WIFI, "MotionDetectSensitivity"));

        // the recorder's second lens has its own sensitivity
        alarm = openAlarmSettings(NVR);
        // The recorder screen shows a lens switcher. Choosing the bullet lens shows that lens's
        // sensitivity row and hides the PTZ section.
        assertTrue(SettingsTest.shown(alarm, R.id.layout_switch));
        tap(alarm.findViewById(R.id.layout_bullet));
        assertTrue(SettingsTest.shown(alarm, R.id.layout_bullet_show));
        assertFalse(SettingsTest.shown(alarm, R.id.layout_ptz_show));
        assertTrue(SettingsTest.shown(alarm, R.id.yi_dong_zhen_ce_ling_ming_du_bullet));
        tap(alarm.findViewById(R.id.yi_dong_zhen_ce_ling_ming_du_bullet));
        SettingsTest.pickInDialog(5);
        assertEquals("最高", SettingsTest.right(alarm, R.id.yi_dong_zhen_ce_ling_ming_du_bullet));
        assertEquals(5, intProperty(NVR_CH2, "MotionDetectSensitivity"));
        // Only channel 2 changed; channel 1 still has 2.
        assertEquals(2, intProperty(NVR_CH1, "MotionDetectSensitivity"));
    }

    @Test
    public void timedAlarmKeepsAtMostThreePlans() {
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        // The schedule row stays hidden until the mode is timed alarm.
        assertFalse(SettingsTest.shown(alarm, R.id.item_alarm_time));
        tap(alarm.findViewById(R.id.item_alarm_mode));
        // Index 2 in the mode dialog is timed alarm, sent as AlarmMode 2. Choosing it shows the
        // mode's description and the schedule row.
        SettingsTest.pickInDialog(2);
        assertEquals(2, intProperty(WIFI, "AlarmMode"));
        assertEquals("定时报警", SettingsTest.right(alarm, R.id.item_alarm_mode));
        assertEquals("在设定的时间段内检测并报警", SettingsTest.text(alarm, R.id.tv_alarm_mode));
        assertTrue(SettingsTest.shown(alarm, R.id.item_alarm_time));

        tap(alarm.findViewById(R.id.item_alarm_time));
        ActivityController<AlarmPlanActivity> plans = startNext(AlarmPlanActivity.class);
        RecyclerView list = plans.get().findViewById(R.id.rv_list);
        // The Wi-Fi camera's only existing plan runs 08:00-18:00 on weekdays.
        assertEquals("08:00-18:00 周一 周二 周三 周四 周五\n", planRows(list));

        // a new plan: from 20:30, every day but Sunday
        tap(plans.get().findViewById(R.id.add_plan));
        SetAlarmPlanActivity plan = startNext(SetAlarmPlanActivity.class).get();
        tap(plan.findViewById(R.id.tv_start_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 20:30 becomes BeginTime 20 * 3600 + 30 * 60 = 73800 seconds.
        picker.updateTime(20, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView week = plan.findViewById(R.id.rv_week);
        // Tapping the seventh weekday row leaves mask 63, the six low bits 0b111111, which the
        // list shows as Monday to Saturday. The end time stays at its default of 23:59.
        row(week, 6).performClick();
        tap(plan.findViewById(R.id.tv_save));
        assertEquals("保存成功", TestSupport.lastToast());
        assertTrue(plan.isFinishing());
        assertEquals(2, plans(WIFI).size());
        assertEquals(20 * 3600 + 30 * 60, plans(WIFI).getJSONObject(1).getIntValue("BeginTime"));
        assertEquals(63, plans(WIFI).getJSONObject(1).getIntValue("WeekMask"));

        // The plan screen reloads its list on resume, so pausing and resuming it picks up the
        // saved plan.
        plans.pause().resume();
        TestSupport.idle();
        assertEquals("08:00-18:00 周一 周二 周三 周四 周五\n20:30-23:59 周一 周二 周三 周四 周五 周六\n", planRows(list));

        tap(plans.get().findViewById(R.id.add_plan));
        // A third plan is saved straight away with the default times.
        tap(startNext(SetAlarmPlanActivity.class).get().findViewById(R.id.tv_save));
        plans.pause().resume();
        TestSupport.idle();
        assertEquals(3, list.getAdapter().getItemCount());

        // a fourth is refused
        tap(plans.get().findViewById(R.id.add_plan));
        // The add tap is refused with the at-most-three toast and starts no screen, and the camera
        // still holds three plans.
        assertEquals("最多支持添加3个时间段", TestSupport.lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, plans(WIFI).size());

        // delete the first
        tap(plans.get().findViewById(R.id.tv_edit));
        // In edit mode the button's label changes to cancel, and each row's delete button can be
        // tapped.
        assertEquals("取消", SettingsTest.text(plans.get(), R.id.tv_edit));
        tap(row(list, 0).findViewById(R.id.tv_delete));
        assertEquals("删除成功", TestSupport.lastToast());
        assertEquals(2, plans(WIFI).size());
        // Once the 08:00 plan is deleted, the 20:30 plan moves to index 0 both on the camera and
        // in the list.
        assertEquals(20 * 3600 + 30 * 60, plans(WIFI).getJSONObject(0).getIntValue("BeginTime"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // A Wi-Fi camera is not asked about a SIM card; region and cross line take turns
    @Test
    public void smartDetectionSwitchesOnAWifiCamera() {
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        assertTrue(SettingsTest.shown(alarm, R.id.layout_qu_yu));
        assertTrue(SettingsTest.shown(alarm, R.id.layout_kua_xian));
        // Turning region on sends 4. Turning the cross line on then sends 2 and clears region,
        // because on this camera the two take turns.
        tap(rightSwitch(alarm, R.id.qu_yu));
        assertEquals(4, intProperty(WIFI, "IvpExSwitch"));
        assertTrue(rightSwitch(alarm, R.id.qu_yu).isSelected());
        tap(rightSwitch(alarm, R.id.kua_xian));
        assertEquals(2, intProperty(WIFI, "IvpExSwitch"));
        assertTrue(rightSwitch(alarm, R.id.kua_xian).isSelected());
        assertFalse(rightSwitch(alarm, R.id.qu_yu).isSelected());
        // No dialog appears, so the Wi-Fi camera is never asked about a SIM card.
        assertNull(ShadowDialog.getLatestDialog());

        tap(rightSwitch(alarm, R.id.yi_dong_zhui_zong));
        assertEquals("修改成功", TestSupport.lastToast());
        assertEquals(1, intProperty(WIFI, "IntelligentTracking"));
    }

    // The SIM card of this 4G camera is in arrears, so region and cross line are refused
    @Test
    public void fourGCameraInArrearsIsRefused() {
        AlarmSettingActivity alarm = openAlarmSettings(CAM_4G);
        tap(rightSwitch(alarm, R.id.qu_yu));
        // The refusal dialog comes after the billing answer, which arrives on another thread, so
        // the looper is run until the dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals("取消", ((TextView) tips.findViewById(R.id.cancel)).getText().toString());
        // Nothing reached the camera, so IvpExSwitch is still 0.
        assertEquals(0, intProperty(CAM_4G, "IvpExSwitch"));
        tips.findViewById(R.id.cancel).performClick();
        assertFalse(tips.isShowing());

        // the answer is kept: the cross line is refused without asking again
        tap(rightSwitch(alarm, R.id.kua_xian));
        // A new dialog shows for the cross line, rather than the first one again, and IvpExSwitch
        // stays 0.
        assertTrue(ShadowDialog.getLatestDialog() != tips);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, intProperty(CAM_4G, "IvpExSwitch"));
    }

    /** Runs the main looper until the condition holds; the billing answer comes on another thread. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, not looper time. Each pass idles the
        // looper and yields so the other thread can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            TestSupport.idle();
            Thread.yield();
        }
    }

    @Test
    public void regionAndCrossLineAreSavedOnTheCamera() {
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        tap(alarm.findViewById(R.id.item_region));
        AreaAlarmActivity area = startNext(AreaAlarmActivity.class).get();
        // Saving without touching the region sends the default rectangle, the middle half of a 640
        // x 360 grid, with corners from 160,90 to 480,270.
        tap(area.findViewById(R.id.tv_save));
        assertEquals("修改成功", TestSupport.lastToast());
        JSONObject region = objectProperty(WIFI, "RegionDetect");
        assertEquals(1, region.getIntValue("Enable"));
        assertEquals("160,90 480,90 480,270 160,270", corners(region));

        tap(alarm.findViewById(R.id.item_cross_line));
        CrossLineActivity line = startNext(CrossLineActivity.class).get();
        // The default cross line is horizontal at half height, from x 480 to x 160 at y 180, with
        // direction 0.
        tap(line.findViewById(R.id.tv_save));
        assertEquals("修改成功", TestSupport.lastToast());
        JSONObject cross = objectProperty(WIFI, "CrossLineDetect");
        assertEquals(1, cross.getIntValue("Enable"));
        assertEquals(480, cross.getIntValue("StartX"));
        assertEquals(180, cross.getIntValue("StartY"));
        assertEquals(160, cross.getIntValue("EndX"));
        assertEquals(180, cross.getIntValue("EndY"));
        assertEquals(0, cross.getIntValue("Direction"));
    }

    private static String corners(JSONObject region) {
        StringBuilder text = new StringBuilder();
        // Corners are read in the order left-top, right-top, right-bottom, left-bottom, each from
        // its _X and _Y keys, and joined as "x,y" separated by spaces.
        for (String corner : new String[]{"LeftTop", "RightTop", "RightBottom", "LeftBottom"}) {
            text.append(text.length() == 0 ? "" : " ").append(region.getIntValue(corner + "_X"))
                    .append(',').append(region.getIntValue(corner + "_Y"));
        }
        return text.toString();
    }

    @Test
    public void notificationsReachTheCameraAndTheCloud() {
        // The hub's alarm mode row opens the notification screen, not the mode dialog.
        tap(hub(WIFI).findViewById(R.id.item_alarm_mode));
        AlarmModeActivity mode = startNext(AlarmModeActivity.class).get();
        View push = mode.findViewById(R.id.item_phone_push);
        // Phone push starts on. Tapping it turns it off both in the cloud's event config for alarm
        // type 1 and in the camera's PushSwitch.
        assertTrue(push.isSelected());
        tap(push);
        assertFalse(push.isSelected());
        assertEquals("修改成功", TestSupport.lastToast());
        assertFalse(CloudState.eventConfig(WIFI, 1, 1).getBooleanValue("switchOn"));
        assertEquals(0, intProperty(WIFI, "PushSwitch"));
        tap(push);
        assertTrue(push.isSelected());
        assertTrue(CloudState.eventConfig(WIFI, 1, 1).getBooleanValue("switchOn"));
        // Turning it back on writes the app's push interval into the cloud config.
        assertEquals(AppConfig.PushInterval, CloudState.eventConfig(WIFI, 1, 1).getIntValue("eventInterval"));
        assertEquals(1, intProperty(WIFI, "PushSwitch"));

        // Strong push is alarm type 2 in the cloud config and StrongReminderSwitch on the camera.
        // The alert and red-blue light rows set their own camera switches.
        tap(mode.findViewById(R.id.item_mobile_strong_push));
        assertTrue(mode.findViewById(R.id.item_mobile_strong_push).isSelected());
        assertTrue(CloudState.eventConfig(WIFI, 1, 2).getBooleanValue("switchOn"));
        assertEquals(1, intProperty(WIFI, "StrongReminderSwitch"));
        tap(mode.findViewById(R.id.item_alert));
        assertTrue(mode.findViewById(R.id.item_alert).isSelected());
        assertEquals(1, intProperty(WIFI, "AlarmPromptSwitch"));
        tap(mode.findViewById(R.id.item_red_blue_light));
        assertTrue(mode.findViewById(R.id.item_red_blue_light).isSelected());
        assertEquals(1, intProperty(WIFI, "AlarmLightSwitch"));

        // the custom alert the camera speaks
        tap(mode.findViewById(R.id.item_diy_alert));
        DiyAlertActivity diy = startNext(DiyAlertActivity.class).get();
        // An empty alert text is refused before anything is sent.
        tap(diy.findViewById(R.id.bt_next));
        assertEquals("输入内容不能为空", TestSupport.lastToast());
        ((EditText) diy.findViewById(R.id.editText)).setText("有人闯入，请离开");
        tap(diy.findViewById(R.id.sound_type));
        // Index 1 in the voice dialog is the male voice, saved as Voice 1. Speed is saved as 50
        // without being set here.
        SettingsTest.pickInDialog(1);
        assertEquals("男声", SettingsTest.right(diy, R.id.sound_type));
        tap(diy.findViewById(R.id.bt_next));
        assertEquals("设置成功", TestSupport.lastToast());
        assertTrue(diy.isFinishing());
        JSONObject alert = objectProperty(WIFI, "AlarmAudioRecord");
        assertEquals("有人闯入，请离开", alert.getString("Text"));
        assertEquals(1, alert.getIntValue("Voice"));
        assertEquals(50, alert.getIntValue("Speed"));
    }

    @Test
    public void nightVisionLightsAndFloodlightSchedule() {
        tap(hub(WIFI).findViewById(R.id.item_night_mode));
        NightModeActivity night = startNext(NightModeActivity.class).get();
        // Night mode starts on automatic switching. Index 1 is full colour, sent as
        // NightVisionMode 1.
        assertEquals("自动切换", SettingsTest.right(night, R.id.item_night_mode));
        tap(night.findViewById(R.id.item_night_mode));
        SettingsTest.pickInDialog(1);
        assertEquals("全彩模式", SettingsTest.right(night, R.id.item_night_mode));
        assertEquals(1, intProperty(WIFI, "NightVisionMode"));

        SeekBar white = night.findViewById(R.id.light_progress_setting_ptz);
        assertEquals(50, white.getProgress());
        white.setProgress(80);
        // setProgress alone does not call the listener's tracking callbacks, so
        // onStopTrackingTouch is called directly to make the screen send the value.
        shadowOf(white).getOnSeekBarChangeListener().onStopTrackingTouch(white);
        TestSupport.idle();
        assertEquals(80, intProperty(WIFI, "WhiteLightBrightness"));

        tap(rightSwitch(night, R.id.it_floodlight_switch));
        assertTrue(rightSwitch(night, R.id.it_floodlight_switch).isChecked());
        assertEquals(1, intProperty(WIFI, "FloodlightSwitch"));
        tap(rightSwitch(night, R.id.it_floodlight_time_switch));
        assertTrue(rightSwitch(night, R.id.it_floodlight_time_switch).isChecked());
        assertEquals(1, intProperty(WIFI, "FloodlightScheduleEnable"));

        // high-light exposure and its level
        assertTrue(SettingsTest.shown(night, R.id.layout_exp_high_light));
        // The level row shows only once the high-light switch is on.
        assertFalse(SettingsTest.shown(night, R.id.layout_exp_high_light_level));
        tap(rightSwitch(night, R.id.it_exp_high_light));
        assertTrue(SettingsTest.shown(night, R.id.layout_exp_high_light_level));
        SeekBar level = night.findViewById(R.id.seek_bar_exp_high_light_level);
        level.setProgress(70);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        TestSupport.idle();
        assertEquals(1, objectProperty(WIFI, "ExpHighLight").getIntValue("Enable"));
        assertEquals(70, objectProperty(WIFI, "ExpHighLight").getIntValue("Level"));
        // a switch the camera does not take leaves it on for the next level
        SettingsTest.camera(WIFI).setOnline(false);
        // With the camera offline, the switch-off is not taken, so the next level is still sent
        // with Enable 1.
        tap(rightSwitch(night, R.id.it_exp_high_light));
        SettingsTest.camera(WIFI).setOnline(true);
        level.setProgress(60);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        TestSupport.idle();
        assertEquals(1, objectProperty(WIFI, "ExpHighLight").getIntValue("Enable"));
        assertEquals(60, objectProperty(WIFI, "ExpHighLight").getIntValue("Level"));

        // the floodlight schedule: a period added
        tap(night.findViewById(R.id.it_floodlight_time_setting));
        FloodlightTimeActivity schedule = startNext(FloodlightTimeActivity.class).get();
        RecyclerView periods = schedule.findViewById(R.id.rv_list);
        // The floodlight schedule starts with no periods.
        assertEquals(0, periods.getAdapter().getItemCount());
        tap(schedule.findViewById(R.id.add_plan));
        Dialog set = ShadowDialog.getLatestDialog();
        // Saving the dialog's defaults gives one period from 18:00, which is 64800 s, to 23:59 on
        // all seven days, mask 127.
        tap(set.findViewById(R.id.tv_save));
        assertEquals("保存成功", TestSupport.lastToast());
        assertFalse(set.isShowing());
        JSONArray saved = (JSONArray) SettingsTest.camera(WIFI).getProperty("FloodlightSchedule");
        assertEquals(1, saved.size());
        assertEquals(18 * 3600, saved.getJSONObject(0).getIntValue("BeginTime"));
        assertEquals(127, saved.getJSONObject(0).getIntValue("WeekMask"));
        // Schedule rows are ItemViews: the title holds the time range and the right text holds the
        // days.
        ItemView period = (ItemView) row(periods, 0);
        assertEquals("18:00-23:59", period.getTitleText());
        assertEquals("每天", period.getRightText());
    }

    // Rule: when the camera can run them together, the three switches make one bit
    // mask (1 humanoid tracking, 2 cross line, 4 region); auto locate follows tracking
    @Test
    public void detectionSwitchesMakeOneBitMask() {
        NetworkCamera wifi = SettingsTest.camera(WIFI);
        // IvpAbility 15 lets the switches run together. SupportMotionDetect 0 hides motion
        // detection, FaceDetectSensitivity 2 shows as 中, and NewSupportEZOOM 1 lets auto locate
        // appear once tracking is on.
        wifi.setProperty("IvpAbility", 15);
        wifi.setProperty("SupportMotionDetect", 0);
        wifi.setProperty("FaceDetectSensitivity", 2);
        wifi.setProperty("NewSupportEZOOM", 1);
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        assertFalse(SettingsTest.shown(alarm, R.id.item_move_detection));
        assertEquals("中", SettingsTest.right(alarm, R.id.ren_xing_zhen_ce));
        assertTrue(SettingsTest.shown(alarm, R.id.ren_xing_zhui_zong));
        assertFalse(SettingsTest.shown(alarm, R.id.device_auto_locate));

        tap(rightSwitch(alarm, R.id.qu_yu));
        assertEquals(4, intProperty(WIFI, "IvpExSwitch"));
        tap(rightSwitch(alarm, R.id.kua_xian));
        assertEquals(6, intProperty(WIFI, "IvpExSwitch"));
        tap(rightSwitch(alarm, R.id.ren_xing_zhui_zong));
        assertEquals(7, intProperty(WIFI, "IvpExSwitch"));
        assertTrue(SettingsTest.shown(alarm, R.id.device_auto_locate));
        tap(rightSwitch(alarm, R.id.device_auto_locate));
        assertEquals(1, intProperty(WIFI, "IvpZoomEnable"));
        assertTrue(rightSwitch(alarm, R.id.device_auto_locate).isChecked());
        // Region off gives 7 - 4 = 3, and tracking off gives 3 - 1 = 2. Auto locate is then hidden
        // again.
        tap(rightSwitch(alarm, R.id.qu_yu));
        assertEquals(3, intProperty(WIFI, "IvpExSwitch"));
        tap(rightSwitch(alarm, R.id.ren_xing_zhui_zong));
        assertEquals(2, intProperty(WIFI, "IvpExSwitch"));
        assertFalse(SettingsTest.shown(alarm, R.id.device_auto_locate));
    }

    // Rule: the corners are kept in picture pixels and sent on a 640 x 360 grid
    @Test
    public void regionCornersAreScaledTo640x360() throws Exception {
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        // the camera's last snapshot, 1280 x 720
        File snap = new File(app.getFilesDir(), "snap.png");
        // A 1280 x 720 snapshot saved under the key the area screen reads for this camera, so the
        // view takes its size from the picture.
        Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(snap)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SpUtil.putValue(app, Utils.getDevSnapKey(WIFI), snap.getAbsolutePath());
        tap(alarm.findViewById(R.id.item_region));
        AreaAlarmActivity area = startNext(AreaAlarmActivity.class).get();
        AreaView view = area.findViewById(R.id.area_view);
        assertEquals(1280, view.getBitmapWidth());
        assertEquals(720, view.getBitmapHeight());

        // shown at half size: the left-top corner (320, 180 in the picture) is dragged on screen
        // from (160, 90) to (100, 50), i.e. to (200, 100) in the picture
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 360);
        touch(view, MotionEvent.ACTION_DOWN, 160, 90);
        touch(view, MotionEvent.ACTION_MOVE, 100, 50);
        touch(view, MotionEvent.ACTION_UP, 100, 50);
        tap(area.findViewById(R.id.tv_save));
        // Only the left-top corner moved. Picture point (200, 100) on the 640 x 360 grid is
        // 100,50, and the other corners keep their defaults.
        assertEquals("100,50 480,90 480,270 160,270", corners(objectProperty(WIFI, "RegionDetect")));

        // reset puts the corners back
        tap(area.findViewById(R.id.item_reset));
        tap(area.findViewById(R.id.tv_save));
        assertEquals("160,90 480,90 480,270 160,270", corners(objectProperty(WIFI, "RegionDetect")));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same moment. Each event is dispatched on its own and
        // recycled once the view has handled it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    // Branch: a camera of the older plan version has one period for every day
    @Test
    public void olderCameraKeepsOnePeriodForEveryDay() {
        AlarmSettingActivity alarm = openAlarmSettings(CAM_4G);
        tap(alarm.findViewById(R.id.item_alarm_mode));
        SettingsTest.pickInDialog(2);
        tap(alarm.findViewById(R.id.item_alarm_time));
        AlarmPlanSettingsActivity plan = startNext(AlarmPlanSettingsActivity.class).get();
        CheckBox allDay = plan.findViewById(R.id.is_all_day_cb);
        // The older plan screen starts on all day, with the time list hidden.
        assertTrue(allDay.isChecked());
        assertFalse(SettingsTest.shown(plan, R.id.time_lst));
        tap(plan.findViewById(R.id.is_all_day_ll));
        assertFalse(allDay.isChecked());
        ListView times = plan.findViewById(R.id.time_lst);
        assertTrue(SettingsTest.shown(plan, R.id.time_lst));
        // Row 0 is the start time and row 1 the end time, each shown as its label followed by
        // HH:mm.
        assertEquals("开始时间  00:00", times.getAdapter().getItem(0));

        // 22:00 to 06:00 is refused because the end must be later than the start, and no
        // AlarmNotifyPlan is written.
        pickTime(times, 0, 22, 0);
        pickTime(times, 1, 6, 0);
        tap(plan.findViewById(R.id.plan_bind_btn));
        assertEquals("结束时间必须晚于开始时间", TestSupport.lastToast());
        assertNull(SettingsTest.camera(CAM_4G).getProperty("AlarmNotifyPlan"));

        // 22:00 to 23:30 is saved as BeginTime 79200, EndTime 84600 and mask 127, every day.
        pickTime(times, 1, 23, 30);
        assertEquals("结束时间  23:30", times.getAdapter().getItem(1));
        tap(plan.findViewById(R.id.plan_bind_btn));
        assertEquals("保存成功", TestSupport.lastToast());
        assertTrue(plan.isFinishing());
        JSONObject saved = plans(CAM_4G).getJSONObject(0);
        assertEquals(22 * 3600, saved.getIntValue("BeginTime"));
        assertEquals(23 * 3600 + 30 * 60, saved.getIntValue("EndTime"));
        assertEquals(127, saved.getIntValue("WeekMask"));

        // opened again it shows that period; delete sends an empty list
        tap(alarm.findViewById(R.id.item_alarm_time));
        plan = startNext(AlarmPlanSettingsActivity.class).get();
        assertFalse(((CheckBox) plan.findViewById(R.id.is_all_day_cb)).isChecked());
        assertEquals("开始时间  22:00", ((ListView) plan.findViewById(R.id.time_lst)).getAdapter().getItem(0));
        // Delete sends an empty plan list, and the screen reopened here had shown the saved 22:00
        // start.
        tap(plan.findViewById(R.id.plan_unbind_btn));
        assertEquals("删除成功", TestSupport.lastToast());
        assertEquals(0, plans(CAM_4G).size());
    }

    private static void pickTime(ListView times, int row, int hour, int minute) {
        // The click is simulated with a row view freshly built by the adapter, and both the
        // position and the id are the row index.
        times.performItemClick(times.getAdapter().getView(row, null, times), row, row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    // Rule: a camera that keeps its pushes in the cloud shows the cloud's switches,
    // and an interval other than the app's is put right while the switch is on
    @Test
    public void pushSwitchesFollowTheCloudWhenTheCameraSaysSo() {
        // EventRecord 1 makes the screen read its push switches from the cloud. Another phone has
        // set strong push on, with interval 600.
        SettingsTest.camera(WIFI).setProperty("EventRecord", 1);
        setCloudPush(WIFI, 2, 600, true);
        tap(hub(WIFI).findViewById(R.id.item_alarm_mode));
        AlarmModeActivity mode = startNext(AlarmModeActivity.class).get();
        // the camera's own PushSwitch is 1, the cloud's switch is off
        assertFalse(mode.findViewById(R.id.item_phone_push).isSelected());
        assertTrue(mode.findViewById(R.id.item_mobile_strong_push).isSelected());
        // Because strong push is on, opening the screen replaced the 600 with the app's interval,
        // and the switch stayed on.
        assertEquals(AppConfig.PushInterval, CloudState.eventConfig(WIFI, 1, 2).getIntValue("eventInterval"));
        assertTrue(CloudState.eventConfig(WIFI, 1, 2).getBooleanValue("switchOn"));
    }

    /** What another phone wrote into the cloud's event config. */
    private static void setCloudPush(String iotId, int alarmType, int interval, boolean on) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("eventType", 1);
        params.put("alarmType", alarmType);
        params.put("eventInterval", interval);
        params.put("switchOn", on);
        // The request goes to the cloud's event config path with API version 1.0.3 and iotAuth.
        // Its callbacks fail the test on an error or on a code other than 200.
        IoTRequest request = new IoTRequestBuilder().setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                assertEquals(200, response.getCode());
            }
        });
        // idle runs the client's callback, and the stored interval then confirms that the write
        // happened.
        TestSupport.idle();
        assertEquals(interval, CloudState.eventConfig(iotId, 1, alarmType).getIntValue("eventInterval"));
    }

    // Error paths: a camera that does not answer keeps what it had
    @Test
    public void anOfflineCameraKeepsItsSettings() {
        AlarmSettingActivity alarm = openAlarmSettings(WIFI);
        // The camera goes offline after the screen has opened, so every change below fails.
        SettingsTest.camera(WIFI).setOnline(false);
        tap(alarm.findViewById(R.id.item_move_detection));
        SettingsTest.pickInDialog(4);
        // A failed sensitivity change shows the network toast, and both the label and the value
        // stay at low, 2.
        assertEquals("网络异常，请稍后重试", TestSupport.lastToast());
        assertEquals("低", SettingsTest.right(alarm, R.id.item_move_detection));
        assertEquals(2, intProperty(WIFI, "MotionDetectSensitivity"));

        tap(rightSwitch(alarm, R.id.qu_yu));
        // The region switch fails with its own toast, and IvpExSwitch stays 0.
        assertEquals("修改失败", TestSupport.lastToast());
        assertEquals(0, intProperty(WIFI, "IvpExSwitch"));

        tap(alarm.findViewById(R.id.item_region));
        AreaAlarmActivity area = startNext(AreaAlarmActivity.class).get();
        tap(area.findViewById(R.id.tv_save));
        assertEquals("修改失败", TestSupport.lastToast());
        // Saving the region fails, and the camera still has no RegionDetect property.
        assertNull(SettingsTest.camera(WIFI).getProperty("RegionDetect"));
    }

    @Test
    public void editOnACameraWithoutAlarmPlansKeepsTheScreen() {
        // AlarmPlanVersion 1 together with timed mode makes the schedule row open the multi-plan
        // screen on the 4G camera.
        SettingsTest.camera(CAM_4G).setProperty("AlarmPlanVersion", 1);
        SettingsTest.camera(CAM_4G).setProperty("AlarmMode", 2);
        AlarmSettingActivity alarm = openAlarmSettings(CAM_4G);
        tap(alarm.findViewById(R.id.item_alarm_time));
        AlarmPlanActivity plans = startNext(AlarmPlanActivity.class).get();
        tap(plans.findViewById(R.id.tv_edit));
        // With no plans, the edit tap leaves the label on edit and keeps the screen open.
        assertEquals("编辑", SettingsTest.text(plans, R.id.tv_edit));
        assertFalse(plans.isFinishing());
    }
}

/*
 * Robolectric tests of the infrastructure the screens rely on. A DeviceModel is routed to
 * DeviceInfoActivity through ARouter, and the started Intent is caught from the shadow application
 * and used to build the activity, so the JSON extra and the autowired field can both be checked.
 * The same screen is used to watch MyEvents arrive and the subscription end. The other tests call
 * MMKVUtils, TimeUtil and SharePreferenceManager directly: stored values read back, time
 * arithmetic in fixed zones, defaults for an unknown device and bit flags. Each test starts from a
 * reset, signed-in state, and tearDown restores the JVM's default time zone.
 */
package com.example.tool.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.ui.DeviceInfoActivity;
import com.example.tool.config.AppConfig;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Route object extras (JsonServiceImpl), MMKVUtils storage and EventBus MyEvents; and the
 * rules the jobs rest on: TimeUtil conversions and SharePreferenceManager's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved so tearDown can undo TimeZone.setDefault, whose effect is JVM-wide and would otherwise
     * change the results of later tests.
     */
    private TimeZone phoneZone;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.freshProcess();
        TestSupport.signIn("13800000001");
        phoneZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(phoneZone);
    }

    private static DeviceModel camera(String iotId, String nickName) {
        DeviceModel model = new DeviceModel();
        model.setIotId(iotId);
        model.setNickName(nickName);
        model.setDeviceName("WIFI_PTZ_0001");
        model.setStatus(1);
        model.setOwned(1);
        return model;
    }

    private ActivityController<DeviceInfoActivity> openDeviceInfo(DeviceModel model) {
        // Under Robolectric the start is only recorded; the next line takes the recorded Intent
        // off the shadow application's queue.
        ARouter.getInstance().build("/app/DeviceInfoActivity").withObject("deviceModel", model).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the caught Intent, not a new one, is what carries the routed extras into
        // the activity; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup();
    }

    @Test
    public void routeObjectExtraArrivesInTheAutowiredField() {
        DeviceModel model = camera("iot-wifi-0001", "客厅摄像机");
        model.childDevices.add(camera("iot-nvr-0001-ch1", "仓库通道1"));
        ActivityController<DeviceInfoActivity> screen = openDeviceInfo(model);
        // The extra travels as JSON text and comes back as a DeviceModel.
        String extra = screen.getIntent().getStringExtra("deviceModel");
        // Checked as text because the extra is a JSON string; the nested childDevices list must
        // also survive the round trip, as checked below.
        assertTrue(extra.contains("\"iotId\":\"iot-wifi-0001\""));
        DeviceModel arrived = screen.get().deviceModel;
        assertEquals("iot-wifi-0001", arrived.getIotId());
        assertEquals("客厅摄像机", arrived.getNickName());
        assertEquals(1, arrived.getStatus());
        assertEquals("iot-nvr-0001-ch1", arrived.childDevices.get(0).getIotId());
        screen.destroy();
    }

    @Test
    public void myEventsReachTheirSubscribers() {
        ActivityController<DeviceInfoActivity> screen = openDeviceInfo(camera("iot-wifi-0001", "客厅摄像机"));
        DeviceInfoActivity info = screen.get();
        assertTrue(EventBus.getDefault().isRegistered(info));
        // A SCROLL event leaves the screen open; only FINISH makes it finish, as the two asserts
        // bracket.
        EventBus.getDefault().post(new MyEvent(EventType.SCROLL, true));
        assertFalse(info.isFinishing());
        EventBus.getDefault().post(new MyEvent(EventType.FINISH, false));
        assertTrue(info.isFinishing());
        // A destroyed screen is taken off the bus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(info));
    }

    @Test
    public void mmkvUtilsStoresAndReadsBack() {
        MMKVUtils.setLikeDevice(Arrays.asList("iot-wifi-0001", "iot-4g-0001"));
        assertEquals(Arrays.asList("iot-wifi-0001", "iot-4g-0001"), MMKVUtils.getLikeDevice());
        MMKVUtils.setDeviceTime("iot-wifi-0001", 1709640000);
        assertEquals(1709640000, MMKVUtils.getDeviceTime("iot-wifi-0001"));
        // An unknown id reads 0 for the time and null for the preview.
        assertEquals(0, MMKVUtils.getDeviceTime("iot-never-stored"));
        MMKVUtils.setDevicePreview("iot-wifi-0001", "file:///sdcard/preview.jpg");
        assertEquals("file:///sdcard/preview.jpg", MMKVUtils.getDevicePreview("iot-wifi-0001"));
        assertNull(MMKVUtils.getDevicePreview("iot-never-stored"));
        MMKVUtils.setChildDevices("iot-nvr-0001", Collections.singletonList(camera("iot-nvr-0001-ch1", "仓库通道1")));
        assertEquals("仓库通道1", MMKVUtils.getChildDevices("iot-nvr-0001").get(0).getNickName());

        // The device list is read from memory while it has entries, otherwise from the store.
        List<DeviceModel> saved = Arrays.asList(camera("iot-wifi-0001", "客厅摄像机"), camera("iot-4g-0001", "大门"));
        MMKVUtils.setUserDevice(saved);
        // Identity, not equality: right after setUserDevice, the getter hands back the very list
        // that was passed in.
        assertTrue(MMKVUtils.getUserDevice() == saved);
        // Emptying the in-memory list forces a read from the store, which proves setUserDevice
        // also saved the list there.
        AppConfig.userDevices = new ArrayList<>();
        assertEquals("大门", MMKVUtils.getUserDevice().get(1).getNickName());
    }

    @Test
    public void timeUtilConversions() {
        // Asia/Shanghai is UTC+8 with no daylight time, so the expected values are fixed:
        // 2024-03-05 00:00 there is 2024-03-04 16:00 UTC, or 1709568000000 ms.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Month is 1-based; a message day runs from 00:00:00 to 23:59:59 local time.
        assertEquals(1709568000000L, TimeUtil.getTimeMillins(2024, 3, 5, 0, 0, 0));
        // 23:59:59 is 86399 s past midnight, so the end of the day is 86399000 ms after its start.
        assertEquals(1709568000000L + 86399000L, TimeUtil.getTimeMillins(2024, 3, 5, 23, 59, 59));
        // 1 h 2 min 5 s is 3600 + 120 + 5 = 3725 s, returned in milliseconds.
        assertEquals(3725000L, TimeUtil.getTimeMillins(1, 2, 5));
        // The input is in seconds: 1709640000 is 2024-03-05 12:00 UTC, which is 20:00 in Shanghai;
        // the date parts are joined with the given separator.
        assertEquals("2024-03-05", TimeUtil.getTimeDes(1709640000L, "-"));
        // Seconds since local midnight: 20 h gives 72000; the millisecond version on the next line
        // keeps the extra 123 ms.
        assertEquals(20 * 3600, TimeUtil.getHMSTimeSecs(1709640000));
        assertEquals(20 * 3600 * 1000L + 123, TimeUtil.getHMSTimeMillins(1709640000123L));
        assertEquals("2024-03-05 20:00:00", TimeUtil.TimeStamp2Date("1709640000000"));
        // Text that is not a number comes back unchanged, as utc2Local does with text it cannot
        // parse.
        assertEquals("昨天", TimeUtil.TimeStamp2Date("昨天"));
        assertEquals("2024-03-05 20:00:00", TimeUtil.utc2Local("2024-03-05 12:00:00"));
        // Both the plain form and the ISO form with Z are read as UTC and moved 8 hours ahead.
        assertEquals("2024-03-05 20:00:00", TimeUtil.utc2Local("2024-03-05T12:00:00.000Z"));
        assertEquals("不是时间", TimeUtil.utc2Local("不是时间"));

        // The device-time screen's conversion: wall clock in the camera's zone to epoch.
        SimpleDateFormat london = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        london.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        // London keeps GMT until late March, so 12:00 there on 2024-03-05 is 12:00 UTC, or
        // 1709640000000.
        assertEquals(1709640000000L, TimeUtil.getDateTime("2024/03/05 12:00:00", london));
        // A string that does not match the formatter's pattern gives 0.
        assertEquals(0L, TimeUtil.getDateTime("2024-03-05", london));
        // The instant 20:00 Shanghai is moved back by the 8 h offset difference, so printed in the
        // default Shanghai zone it reads London's 12:00.
        Date moved = TimeUtil.transformTime(new Date(1709640000000L), TimeZone.getTimeZone("Asia/Shanghai"),
                TimeZone.getTimeZone("Europe/London"));
        SimpleDateFormat local = new SimpleDateFormat("HH:mm", Locale.US);
        assertEquals("12:00", local.format(moved));
    }

    @Test
    public void storeDefaultsAndDerivedFlags() {
        SharePreferenceManager store = SharePreferenceManager.getInstance();
        String unknown = "iot-never-reported";
        // What the callers take for "the camera did not say".
        assertEquals(-1, store.getLowPowerStatus(unknown));
        assertEquals(-1, store.getFaceDetectMode(unknown));
        assertEquals(-1, store.getNightVisionModeShowCtrl(unknown));
        // Unlike the -1 defaults above, these two default to 1 and the storage status to 0, so
        // each getter's "unknown" value must be checked on its own.
        assertEquals(1, store.getStorageRecordMode(unknown));
        assertEquals(1, store.getNet4GMode(unknown));
        assertEquals(0, store.getStorageStatus(unknown));
        assertEquals("", store.getIccId(unknown));
        assertEquals("", store.getDeviceOwner(unknown));
        assertEquals(0, store.getDeviceTime(unknown));
        assertEquals(0, store.getFloodlightSwitchShow(unknown));

        // Bit flags: each setter changes its own bit of IvpExSwitch.
        List<String> heard = new ArrayList<>();
        // The listener gets the key and the whole new field value on every set, not just the bit
        // that changed.
        SharePreferenceManager.OnCallSetListener listener = (key, value) -> heard.add(key + "=" + value);
        store.registerOnCallSetListener(listener);
        store.setCrossLineEnable(unknown, 1);
        store.setAreaDetectEnable(unknown, 1);
        store.setCrossLineEnable(unknown, 0);
        assertEquals(0, store.getHumanoidTrackingEnable(unknown));
        assertEquals(0, store.getCrossLineEnable(unknown));
        assertEquals(1, store.getAreaDetectEnable(unknown));
        // Traced: cross line on gives 2, area detect on adds 4 for 6, and cross line off clears 2
        // and leaves 4; humanoid tracking, never set, reads 0.
        assertEquals(Arrays.asList("IvpExSwitch=2", "IvpExSwitch=6", "IvpExSwitch=4"), heard);
        // Stored on the phone, so it outlasts the screen.
        assertTrue(app.getSharedPreferences("device_properties", Context.MODE_PRIVATE).getString(unknown, "")
                .contains("\"IvpExSwitch\":4"));
    }
}

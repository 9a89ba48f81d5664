/*
 * Checks DeviceController by recording each callback in a Result, idling the looper so posted
 * callbacks run, then reading the written values from CloudState, the camera found through
 * CameraNetwork, or SharePreferenceManager. Every test begins signed in as the owner. Some switch
 * users with TestSupport.signIn to follow a share from owner to friend and back. refresh pulls a
 * camera's properties through SettingsCtrl into the store, which is how values reach a phone that
 * never set them.
 */
package com.example.tool.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.model.ChannelNumberModel;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.RebootBean;
import com.example.tool.model.VideoInfo;
import com.example.tool.model.ZoomModel;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * DeviceController's calls reach the cloud and camera stand-ins, and what they write is
 * read back through the cloud, the camera and SharePreferenceManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {
    /**
     * Phone numbers of the owner who signs in and of the friend who receives a share.
     */
    private static final String OWNER = "13800000001";
    private static final String FRIEND = "13900000002";
    /**
     * Device iot ids; OFFLINE is the one whose setter must fail and NVR the one with channels.
     */
    private static final String WIFI = "iot-wifi-0001";
    private static final String CELL = "iot-4g-0001";
    private static final String NVR = "iot-nvr-0001";
    private static final String BATTERY = "iot-lowpower-0001";
    private static final String OFFLINE = "iot-wifi-0002";

    /**
     * One controller and the singleton store are used by every test in an instance;
     * TestSupport.reset runs before each test.
     */
    private final DeviceController controller = new DeviceController();
    private final SharePreferenceManager store = SharePreferenceManager.getInstance();

    /** Records which callback ran and with what. */
    private static class Result implements HttpResultInterface {
        /**
         * Names of the callbacks in the order they ran, so a test can require exactly one.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Last value passed to onSuccess or onMSG; onError leaves it as it was.
         */
        Object data;

        @Override
        public void onSuccess(Object data) {
            calls.add("success");
            this.data = data;
        }

        @Override
        public void onError() {
            calls.add("error");
        }

        @Override
        public void onMSG(Object msg) {
            calls.add("msg");
            data = msg;
        }

        /**
         * Idles the looper so any posted callback runs, then returns this for chaining.
         */
        Result done() {
            TestSupport.idle();
            return this;
        }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn(OWNER);
    }

    private static NetworkCamera camera(String iotId) {
        return CameraNetwork.getInstance().find(iotId);
    }

    /**
     * Requests the camera's properties through SettingsCtrl with no callback and idles, which
     * fills the store for that id.
     */
    private static void refresh(String iotId) {
        SettingsCtrl.getInstance().getProperties(iotId, null);
        TestSupport.idle();
    }

    /**
     * The signed-in user's first page of up to 20 devices, taken from the success data.
     */
    @SuppressWarnings("unchecked")
    private List<DeviceModel> devices() {
        Result r = new Result();
        controller.getDevice(1, 20, r);
        return (List<DeviceModel>) r.done().data;
    }

    /**
     * The listed device with this iot id, or null once the user no longer has it.
     */
    private DeviceModel device(String iotId) {
        for (DeviceModel model : devices()) {
            if (model.getIotId().equals(iotId)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Four camera setters are started together and settled with one idle; each must succeed with
     * 200, and the values must reach both the camera and the store.
     */
    @Test
    public void cameraSettingsReachTheCameraAndAreReadBack() {
        Result night = new Result();
        controller.setDeviceNightMode(WIFI, 2, night);
        Result osd = new Result();
        controller.setDeviceOSDName(WIFI, "客厅", osd);
        Result zone = new Result();
        controller.setDeviceTimeZone(WIFI, "2024/03/05 12:00:00", "Europe/London", zone);
        RebootBean reboot = new RebootBean();
        reboot.setEnable(1);
        reboot.setTime("7200");
        reboot.setWeekMask(62);
        Result schedule = new Result();
        controller.setDeviceReboot(WIFI, reboot, schedule);
        TestSupport.idle();
        for (Result r : Arrays.asList(night, osd, zone, schedule)) {
            assertEquals(Arrays.asList("success"), r.calls);
            assertEquals(200, r.data);
        }

        NetworkCamera wifi = camera(WIFI);
        assertEquals(2, wifi.getProperty("NightVisionMode"));
        assertEquals("客厅", wifi.getProperty("CustomIPCOSDName"));
        assertEquals("Europe/London", ((JSONObject) wifi.getProperty("DeviceTime")).getString("TZ"));
        assertEquals(1, ((JSONObject) wifi.getProperty("RebootSchedule")).getIntValue("Enable"));
        assertEquals(2, store.getDayNightMode(WIFI));
        assertEquals("客厅", store.getCustom_IPCOSD_Name(WIFI));
        // The expected seconds equal the time string read as UTC epoch seconds, and London has no
        // offset in that month, so the two readings agree.
        assertEquals(1709640000, store.getDeviceTime(WIFI));
        assertEquals("Europe/London", store.getDeviceTZ(WIFI));

        // A phone that never set them reads the camera's values through SettingsCtrl.
        store.clear();
        // After clear, the stored mode reads 0 until refresh copies the camera's value.
        assertEquals(0, store.getDayNightMode(WIFI));
        refresh(WIFI);
        assertEquals(2, store.getDayNightMode(WIFI));
        assertEquals("客厅", store.getCustom_IPCOSD_Name(WIFI));
        assertEquals("Europe/London", store.getDeviceTZ(WIFI));
    }

    /**
     * Rename, NVR channels, share, push switch, the friend accepting, the owner removing the
     * friend and finally unbinding, each read back through the device list or CloudState.
     */
    @Test
    public void cloudWritesAreReadBack() {
        Result rename = new Result();
        controller.setDeviceName(WIFI, "新客厅", rename);
        assertEquals(Arrays.asList("success"), rename.done().calls);
        assertEquals("新客厅", device(WIFI).getNickName());
        // Owned is 1 for the owner; below, the friend sees the same device with owned 0.
        assertEquals(1, device(WIFI).getOwned());

        Result children = new Result();
        controller.getNvrDevice(NVR, 1, 4, children);
        @SuppressWarnings("unchecked")
        List<DeviceModel> channels = (List<DeviceModel>) children.done().data;
        // The NVR lists two channels on a first page of up to 4.
        assertEquals(2, channels.size());

        Result share = new Result();
        controller.shareDevice(Collections.singletonList(WIFI), FRIEND, "86", share);
        assertEquals(Arrays.asList("success"), share.done().calls);
        Result push = new Result();
        controller.setDeviceYunPhonePush(WIFI, true, push);
        TestSupport.idle();
        // The push switch lands in the device's event config, and the push callback does not run,
        // so its calls stay empty.
        assertTrue(CloudState.eventConfig(WIFI, 1, 1).getBooleanValue("switchOn"));
        assertTrue(push.calls.isEmpty());

        // The friend sees the share, accepts it and then has the camera as a shared user.
        TestSupport.signIn(FRIEND);
        Result notices = new Result();
        controller.getShareDevice(1, 20, notices);
        @SuppressWarnings("unchecked")
        List<DeviceModel> shared = (List<DeviceModel>) notices.done().data;
        assertEquals(1, shared.size());
        assertEquals(WIFI, shared.get(0).getIotId());
        Result accept = new Result();
        // Accepting takes the record id from the friend's share list.
        controller.receiveShareDevice(1, Collections.singletonList(shared.get(0).getRecordId()), accept);
        assertEquals(Arrays.asList("success"), accept.done().calls);
        assertEquals(0, device(WIFI).getOwned());

        // The owner lists and then removes the friend.
        TestSupport.signIn(OWNER);
        Result users = new Result();
        controller.getDeviceShareUserList(WIFI, 1, 20, users);
        @SuppressWarnings("unchecked")
        List<com.example.tool.model.ShareUserModel> friends = (List<com.example.tool.model.ShareUserModel>) users.done().data;
        assertEquals(1, friends.size());
        assertEquals(FRIEND, friends.get(0).identityAlias);
        Result cancel = new Result();
        // Removal takes the friend's identity id from the share user list.
        controller.cancelShareDevice(friends.get(0).identityId, Collections.singletonList(WIFI), cancel);
        assertEquals(Arrays.asList("success"), cancel.done().calls);
        // The friend's binding is gone after the cancel.
        assertFalse(CloudState.isBound(FRIEND, WIFI));

        Result unbind = new Result();
        controller.unbindDevice(WIFI, unbind);
        assertEquals(Arrays.asList("success"), unbind.done().calls);
        // After unbind, the device no longer lists for the owner.
        assertNull(device(WIFI));
    }

    /**
     * The firmware check returns an org.json object with the camera's and the latest version,
     * while a shared user gets onMSG with an Integer code instead.
     */
    @Test
    public void firmwareCheckComparesTheCameraVersionWithTheLatest() throws Exception {
        Result check = new Result();
        controller.getUpgradeVersion(WIFI, check);
        org.json.JSONObject versions = (org.json.JSONObject) check.done().data;
        assertEquals("V2.0.3", versions.get("currentVersion"));
        assertEquals("V2.1.0", versions.get("version"));

        // A shared user may not upgrade: the code comes as an Integer.
        CloudState.bind(FRIEND, CELL, false);
        TestSupport.signIn(FRIEND);
        Result denied = new Result();
        controller.getUpgradeVersion(CELL, denied);
        assertEquals(Arrays.asList("msg"), denied.done().calls);
        assertEquals(28601, denied.data);
    }

    /**
     * Each kind of failure reaches one callback: an offline camera goes to onError, bad input to
     * no callback, and a cloud or camera refusal to onMSG with a message.
     */
    @Test
    public void failuresTakeTheirOwnCallback() {
        // An offline camera: the setter fails and the stored value stays.
        Result offline = new Result();
        controller.setDeviceAlarmMode(OFFLINE, 2, offline);
        assertEquals(Arrays.asList("error"), offline.done().calls);
        // The stored alarm mode keeps its default 0 because the write failed.
        assertEquals(0, store.getAlarmMode(OFFLINE));

        // Out-of-range definition and a payload without dn send nothing and call nothing.
        Result definition = new Result();
        controller.setDeviceDefinition(WIFI, 4, definition);
        Result bind = new Result();
        // The payload's dn value is empty, so nothing is bound and no callback runs.
        controller.BindDevice("pk=a1IPCWiFiPTZ&dn=", bind);
        TestSupport.idle();
        assertTrue(definition.calls.isEmpty() && bind.calls.isEmpty());
        // The camera's quality is still 1, so the out-of-range 4 was never written.
        assertEquals(1, camera(WIFI).getProperty("StreamVideoQuality"));

        // The cloud's refusal reaches onMSG with its message.
        Result notMine = new Result();
        // This id is not bound to the owner, so the cloud refuses the unbind.
        controller.unbindDevice("iot-wifi-0003", notMine);
        assertEquals(Arrays.asList("msg"), notMine.done().calls);
        assertEquals("未绑定该设备", notMine.data);

        // A format without a card: the camera's own message.
        camera(WIFI).setProperty("StorageStatus", 0);
        Result format = new Result();
        // With StorageStatus set to 0 just before, the camera refuses the format with its own
        // message.
        controller.formatTF(WIFI, format);
        assertEquals(Arrays.asList("msg"), format.done().calls);
        assertEquals("未检测到存储卡", format.data);
    }

    /**
     * Recording days come back as a list; the records of the last day arrive sorted by start time,
     * each tagged with the camera's id.
     */
    @Test
    public void cardRecordingsComeSortedByStart() {
        Result dates = new Result();
        controller.getRecordTimeList(WIFI, dates);
        @SuppressWarnings("unchecked")
        List<Integer> days = (List<Integer>) dates.done().data;
        assertEquals(3, days.size());

        int lastDay = days.get(days.size() - 1);
        Result records = new Result();
        // 86399 seconds is one day less one second, so the range spans one day starting at
        // lastDay.
        controller.getCardRecordList(WIFI, lastDay, lastDay + 86399, records);
        @SuppressWarnings("unchecked")
        List<VideoInfo> videos = (List<VideoInfo>) records.done().data;
        assertFalse(videos.isEmpty());
        // Each start is compared with the one before it, so equal starts pass but any decrease
        // fails.
        for (int i = 1; i < videos.size(); i++) {
            assertTrue(Long.parseLong(videos.get(i - 1).beginTime) <= Long.parseLong(videos.get(i).beginTime));
            assertEquals(WIFI, videos.get(i).iotId);
        }
    }

    /**
     * refresh copies each camera kind's reported properties into the store: firmware, IP and zoom
     * for Wi-Fi, SIM ids and 4G mode for cellular, the channel list for the NVR and battery state
     * for the low-power camera.
     */
    @Test
    public void theStoreReadsWhatEachCameraReports() {
        for (String iotId : Arrays.asList(WIFI, CELL, NVR, BATTERY)) {
            refresh(iotId);
        }
        assertEquals("V2.0.3", store.getFirmwareVersion(WIFI));
        assertEquals("192.168.1.21", store.getDeviceIP(WIFI));
        assertEquals(1, store.getPwmCtrl(WIFI));
        // The zoom data is stored as a JSON array string, parsed here into a single ZoomModel.
        assertEquals(1, JSON.parseArray(store.getStreamChnMaxEzoom(WIFI), ZoomModel.class).size());

        assertEquals(1, store.getSupport4G(CELL));
        assertEquals("89860012345678901234", store.getIccId(CELL));
        assertEquals("89860198765432109876", store.getIccId2(CELL));
        assertEquals(1, store.getNet4GMode(CELL));
        // The Wi-Fi camera reports no 4G support.
        assertEquals(0, store.getSupport4G(WIFI));

        // The channel list is a JSON array string, and entry 1 is the second channel.
        List<ChannelNumberModel> list = JSON.parseArray(store.getChannelList(NVR), ChannelNumberModel.class);
        assertEquals("NVR_0001_CH2", list.get(1).DeviceName);

        assertEquals(1, store.getLowPower(BATTERY));
        assertEquals(0, store.getLowPowerStatus(BATTERY));
        assertTrue(store.getLowPowerDeviceStatus(BATTERY).contains("\"BatteryCapacity\":76"));
        // Setting the wake flag on the camera and refreshing again shows that the stored status
        // follows the camera.
        camera(BATTERY).setProperty("LowPowerWakeUp", 1);
        refresh(BATTERY);
        assertEquals(1, store.getLowPowerStatus(BATTERY));
        // The Wi-Fi camera is not low-power.
        assertEquals(0, store.getLowPower(WIFI));
    }
}

/*
 * Drives the camera settings screens end to end under Robolectric. Each test signs an account in
 * through TestSupport, opens the main screen, picks a camera and follows taps into the settings
 * hub and its sub-screens. It then checks both the shown text and what reached the camera objects
 * from CameraNetwork or the cloud log in CloudState. The static helpers share the STARTED
 * controller list, which tearDown destroys, and read dialogs through ShadowDialog. Clock time
 * moves only when a test runs the main looper through TestSupport.idle or advance, so delayed
 * loads, polls and progress happen at points the test chooses.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.aliyun.iot.fragment.ListFragment;
import com.example.tool.R;
import com.example.tool.config.AppConfig;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.TimeZoneCodeModel;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.UpgradeDialogIpc;
import com.example.tool.tool.Utils;
import com.example.tool.view.ItemView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A camera's settings hub, its details and QR code, time, basic
 * settings, SD card, firmware, reboot and reset, and removing it; reached from the main screen's
 * settings button as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Account names passed to TestSupport.signIn and CloudState.bind; OWNER is the signed-in
     * account in most tests, FRIEND only in the shared-camera test.
     */
    static final String OWNER = "13800000001";
    static final String FRIEND = "13900000002";
    /**
     * Camera ids used both to find the row on the main list and to look up the camera object
     * through camera(); NVR also has channel ids formed by appending -ch1 and -ch2.
     */
    static final String WIFI = "iot-wifi-0001";
    static final String CAM_4G = "iot-4g-0001";
    static final String NVR = "iot-nvr-0001";

    /** Screens started by a test; destroyed after it, so none stays on the EventBus. */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /**
     * The Robolectric application; shadowOf(app) records the activities the screens start, which
     * startNext and the drain loops consume.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the app-wide click interval between setUp and tearDown, so the value changed for the
     * tests is put back.
     */
    private int clickInterval;

    @Before
    public void setUp() {
        setUpApp();
        // Saved before it is zeroed, because AppConfig.ClickInterval is static and would otherwise
        // stay zero for any later test class.
        clickInterval = AppConfig.ClickInterval;
        // The app's click guard drops taps closer than this; a test taps faster than a user.
        AppConfig.ClickInterval = 0;
    }

    @After
    public void tearDown() {
        // Restored first, then every started screen is torn down.
        AppConfig.ClickInterval = clickInterval;
        destroyStarted();
    }

    /** A fresh process: stand-ins reset, the app's in-memory device list and selection empty. */
    static void setUpApp() {
        // The device list and position are static on AppConfig, so without this a test would start
        // with the previous test's cameras and selection.
        TestSupport.reset();
        AppConfig.userDevices = new ArrayList<>();
        AppConfig.Position = 0;
    }

    static void destroyStarted() {
        for (ActivityController<?> controller : STARTED) {
            // Walks each screen through pause, stop and destroy in turn, so each one's
            // destroy-time cleanup runs.
            controller.pause().stop().destroy();
        }
        // Cleared so the next test does not try to destroy these controllers a second time.
        STARTED.clear();
    }

    /**
     * The main screen, the camera tapped in its list (which shows it live), then the settings
     * button: the settings hub.
     */
    static SettingActivity openSettings(Application app, String iotId) {
        // setup() runs the activity through create, start and resume, so the main screen is live
        // before its list is queried.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(controller);
        MainActivity main = controller.get();
        // the main screen loads its list 100 ms after it starts
        advance(1);
        // Finds the camera's index in the stored device list; the code assumes this index matches
        // its adapter position in the live grid, and if the id occurs twice the last match wins.
        int position = -1;
        List<DeviceModel> cameras = MMKVUtils.getUserDevice();
        for (int i = 0; i < cameras.size(); i++) {
            if (iotId.equals(cameras.get(i).getIotId())) {
                position = i;
            }
        }
        assertTrue(iotId + " is on the main list", position >= 0);
        // Switches the main screen to its list tab, which holds the ListFragment searched for
        // below.
        main.findViewById(R.id.layout_list).performClick();
        TestSupport.idle();
        RecyclerView grid = null;
        // The ListFragment may be a top-level fragment or a child of one, so both levels are
        // searched; if several match, the last one found supplies the grid.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ListFragment) {
                    grid = child.getView().findViewById(R.id.rv_live);
                }
            }
            if (fragment instanceof ListFragment) {
                grid = fragment.getView().findViewById(R.id.rv_live);
            }
        }
        // A 20000-pixel-tall exact measure lets the grid lay out every row at once, so
        // findViewHolderForAdapterPosition returns a holder for any position instead of null for
        // off-screen rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        // Tapping the row's play area selects the camera and shows it live, which is what makes
        // the settings button act on this camera.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_play).performClick();
        advance(1);
        // Pops every recorded start; the empty loop body is deliberate, so the next intent
        // startNext sees is the one the settings button fires.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the main screen started on its own
        }
        main.findViewById(R.id.iv_setting).performClick();
        // If the button starts anything other than SettingActivity, startNext fails the test with
        // a class mismatch.
        return startNext(app, SettingActivity.class);
    }

    static <T extends Activity> T startNext(Application app, Class<T> cls) {
        // Takes the oldest unconsumed start recorded on the application; a null here means the tap
        // started nothing and fails the assertNotNull.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Builds the screen from the recorded intent so its extras, such as which camera, reach it
        // exactly as the app sent them.
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        STARTED.add(controller);
        // Lets work the screen posts during its setup run before the caller inspects it.
        TestSupport.idle();
        return controller.get();
    }

    /** Taps a view of the latest dialog. */
    static void tapInDialog(int id) {
        // Only the most recent dialog is used, so callers must open the dialog immediately before
        // calling this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping a view of a dialog that has already closed would pass silently, so the dialog
        // must still be showing.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** Types into the latest edit dialog and confirms. */
    static void editDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(text);
        tapInDialog(R.id.tv_confirm);
    }

    /** Picks a row of the latest list dialog. */
    static void pickInDialog(int row) {
        // Dialog content is not laid out by itself in these tests, so the list is laid out before
        // asking for a row's holder.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        layOut(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        TestSupport.idle();
    }

    /** Lays a list out on a 1000 x 2000 screen area, so its rows exist and are bound. */
    static void layOut(RecyclerView list) {
        // Exact measure specs fix the list's size at 1000 by 2000 regardless of the dialog's own
        // layout parameters.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        TestSupport.idle();
    }

    static String right(Activity activity, int id) {
        // The view must be an ItemView, or the cast throws ClassCastException; getRightText is its
        // value column.
        return ((ItemView) activity.findViewById(id)).getRightText();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // True only for VISIBLE, so both INVISIBLE and GONE count as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static NetworkCamera camera(String iotId) {
        // Returns the camera object whose properties the screens read and write; the tests set
        // properties on it before opening a screen and read them back after an action.
        return CameraNetwork.getInstance().find(iotId);
    }

    /** Runs the main looper for this long of clock time. */
    static void advance(long seconds) {
        // Moves the looper's clock forward, running every delayed task that falls due on the way.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void signInOwner() {
        TestSupport.signIn(OWNER);
    }

    @Test
    public void hubShowsTheCameraState() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        for (int id : new int[]{R.id.item_time_setting, R.id.item_base_setting, R.id.item_share_manage,
                R.id.item_alarm_setting, R.id.item_tf_storage_setting, R.id.item_reboot_setting, R.id.item_reset_setting}) {
            assertTrue(shown(settings, id));
        }
        // a Wi-Fi camera without 4G, battery or power modes
        assertFalse(shown(settings, R.id.item_traffic_pay));
        assertFalse(shown(settings, R.id.switch_4g));
        assertFalse(shown(settings, R.id.item_low_power_setting));
        assertTrue(shown(settings, R.id.item_network_info));
        // the camera's clock in its own time zone
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // DeviceTime.Time is in seconds, so it is multiplied by 1000 to compare with the
        // millisecond value parse returns.
        long clock = ((JSONObject) camera(WIFI).getProperty("DeviceTime")).getLongValue("Time") * 1000;
        // The hub shows whole seconds and some looper time passes before it renders, so a gap of
        // under five seconds counts as the same clock.
        assertTrue(Math.abs(clock - parse(format, right(settings, R.id.item_time_setting))) < 5000);
        assertEquals("29.72GB", right(settings, R.id.item_tf_storage_setting));
        assertEquals("自动切换", right(settings, R.id.item_night_mode));
        assertEquals("V2.0.3", right(settings, R.id.item_device_update));

        // Once closed, the hub no longer fetches the camera's state when it pushes a change.
        destroyStarted();
        int quality = SharePreferenceManager.getInstance().getStreamVideoQuality(WIFI);
        // Writes 0 if the stored quality is 2 and 2 otherwise, so the property always changes and
        // a hub that was still listening would store the new value.
        camera(WIFI).setProperty("StreamVideoQuality", quality == 2 ? 0 : 2);
        TestSupport.idle();
        // The stored quality staying at its old value shows that no destroyed screen reacted to
        // the push.
        assertEquals(quality, SharePreferenceManager.getInstance().getStreamVideoQuality(WIFI));
    }

    // A camera shared with me
    @Test
    public void sharedCameraHidesTheOwnerRows() {
        // The camera is bound to both accounts, to OWNER with true and to FRIEND with false, and
        // FRIEND signs in, so the hub opens the camera as FRIEND.
        CloudState.bind(OWNER, WIFI, true);
        CloudState.bind(FRIEND, WIFI, false);
        TestSupport.signIn(FRIEND);
        SettingActivity settings = openSettings(app, WIFI);
        for (int id : new int[]{R.id.item_time_setting, R.id.item_base_setting, R.id.item_share_manage,
                R.id.item_alarm_setting, R.id.item_alarm_mode, R.id.item_network_info, R.id.item_tf_storage_setting,
                R.id.item_reboot_setting, R.id.item_reset_setting, R.id.item_traffic_pay}) {
            // The resource entry name is the failure message, so a failure names the row that
            // should have been hidden.
            assertFalse(settings.getResources().getResourceEntryName(id), shown(settings, id));
        }
        assertTrue(shown(settings, R.id.item_device_info));
        assertTrue(shown(settings, R.id.item_device_update));
        assertTrue(shown(settings, R.id.tv_remove_camera));

        // the cloud keeps firmware upgrades to the owner
        settings.findViewById(R.id.item_device_update).performClick();
        TestSupport.idle();
        assertEquals("权限未开启", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString());
        // No batch-upgrade request may appear in the cloud log, so the refusal happens before any
        // upgrade is started.
        assertTrue(CloudState.requestLog().stream().noneMatch(r -> r.startsWith("/thing/ota/batchUpgradeByUser")));
    }

    @Test
    public void renameReachesTheCloudAndTheList() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_device_info).performClick();
        DeviceInfoActivity info = startNext(app, DeviceInfoActivity.class);
        // The info screen shows the owner, the camera's IP address and its firmware version from
        // the camera and cloud data.
        assertEquals(OWNER, text(info, R.id.tv_owner));
        assertEquals("192.168.1.21", text(info, R.id.tv_ip));
        assertEquals("V2.0.3", text(info, R.id.tv_firmware_version));

        // an empty name is ignored
        info.findViewById(R.id.tv_edit_name).performClick();
        // Confirming an empty name must send nothing; the cloud log is searched for any nickname
        // request.
        editDialog("");
        assertTrue(CloudState.requestLog().stream().noneMatch(r -> r.startsWith("/uc/setDeviceNickName")));

        info.findViewById(R.id.tv_edit_name).performClick();
        editDialog("阳台摄像机");
        assertEquals("修改成功", TestSupport.lastToast());
        // The new name must reach both the cloud binding and the app's stored device list, which
        // the loop below checks row by row.
        assertEquals("阳台摄像机", CloudState.nickNameOf(OWNER, WIFI));
        for (DeviceModel model : MMKVUtils.getUserDevice()) {
            if (WIFI.equals(model.getIotId())) {
                assertEquals("阳台摄像机", model.getName());
            }
        }

        // copy the device id
        info.findViewById(R.id.tv_dn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI_PTZ_0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void renameFromThePlaybackPageKeepsTheStoredCameras() {
        signInOwner();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(controller);
        MainActivity main = controller.get();
        // Lets the main screen's delayed list load run so the stored device count is filled in
        // before it is recorded.
        advance(1);
        int before = MMKVUtils.getUserDevice().size();
        assertTrue(before > 0);
        // Uses the playback tab instead of the live list, so settings opens from a different path
        // than openSettings takes.
        main.findViewById(R.id.layout_playback).performClick();
        TestSupport.idle();
        // Drains the starts the playback tab made, so startNext gets the settings screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = startNext(app, SettingActivity.class);
        settings.findViewById(R.id.item_device_info).performClick();
        DeviceInfoActivity info = startNext(app, DeviceInfoActivity.class);
        info.findViewById(R.id.tv_edit_name).performClick();
        editDialog("阳台摄像机");
        // Renaming from this path must not add or drop entries in the stored device list.
        assertEquals(before, MMKVUtils.getUserDevice().size());
    }

    // A recorder's channels take its new name too
    @Test
    public void renamingARecorderRenamesItsChannels() {
        signInOwner();
        SettingActivity settings = openSettings(app, NVR);
        settings.findViewById(R.id.item_device_info).performClick();
        DeviceInfoActivity info = startNext(app, DeviceInfoActivity.class);
        info.findViewById(R.id.tv_edit_name).performClick();
        // One rename on the recorder must reach the recorder and each of its two channels in the
        // cloud.
        editDialog("仓库");
        assertEquals("仓库", CloudState.nickNameOf(OWNER, NVR));
        assertEquals("仓库", CloudState.nickNameOf(OWNER, "iot-nvr-0001-ch1"));
        assertEquals("仓库", CloudState.nickNameOf(OWNER, "iot-nvr-0001-ch2"));
    }

    /** The text of the QR code the code screen shows. */
    private static String qrText(DeviceCodeActivity code) throws Exception {
        // The QR image view must hold a BitmapDrawable; any other drawable type fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_QR_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, into one
        // array.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // ZXing turns the pixels into luminance, thresholds them with HybridBinarizer and decodes;
        // if no QR code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    // The camera's QR code
    @Test
    public void deviceCodeShowsAndSavesTheQrCode() throws Exception {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_device_info).performClick();
        DeviceInfoActivity info = startNext(app, DeviceInfoActivity.class);
        info.findViewById(R.id.layout_save_code).performClick();
        DeviceCodeActivity code = startNext(app, DeviceCodeActivity.class);
        assertEquals(OWNER, text(code, R.id.tv_owned));
        // The decoded text lists the product key, device name and a bd field, which is 0 for this
        // camera and 1 for the 4G camera.
        assertEquals("&pk=a1IPCWiFiPTZ&dn=WIFI_PTZ_0001&bd=0", qrText(code));
        code.findViewById(R.id.tv_save_code).performClick();
        // Saving the code only has to produce the success toast; no file is checked.
        assertEquals("保存成功", TestSupport.lastToast());
    }

    @Test
    public void dualCardCameraShowsAndCopiesCardOneWhenThePlainIccidIsEmpty() {
        // The flag value 0x80000 is set and the plain IccId property is emptied, so any number the
        // info screen still shows has to come from elsewhere.
        camera(CAM_4G).setProperty("PageControlEx", 0x80000);
        camera(CAM_4G).setProperty("IccId", "");
        signInOwner();
        SettingActivity settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_device_info).performClick();
        DeviceInfoActivity info = startNext(app, DeviceInfoActivity.class);
        assertTrue(shown(info, R.id.layout_iccid));
        // The ICCID row is shown and both the screen and the clipboard carry the same number.
        assertEquals("89860012345678901234", text(info, R.id.tv_iccid));
        info.findViewById(R.id.tv_iccid_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("89860012345678901234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // Rule: the 4G camera's code carries its ICCID, or its IMEI for vendor 3
    @Test
    public void fourGCodeCarriesTheCardNumber() throws Exception {
        signInOwner();
        SettingActivity settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_device_info).performClick();
        DeviceInfoActivity info = startNext(app, DeviceInfoActivity.class);
        info.findViewById(R.id.layout_save_code).performClick();
        DeviceCodeActivity code = startNext(app, DeviceCodeActivity.class);
        // With the default vendor, the code carries the card number in an ic field, placed before
        // bd.
        assertEquals("&pk=a1IPC4GCam&dn=CELL_4G_0001&ic=89860012345678901234&bd=1", qrText(code));

        // VendorID 3 together with Enable 1 switches the code to an imei field; both properties
        // are set before the hub is reopened, so the new screens read them.
        camera(CAM_4G).setProperty("VendorID", 3);
        camera(CAM_4G).setProperty("Enable", 1);
        // A second main screen and hub are opened on top of the first ones; all of them stay in
        // STARTED until tearDown.
        settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_device_info).performClick();
        info = startNext(app, DeviceInfoActivity.class);
        info.findViewById(R.id.layout_save_code).performClick();
        code = startNext(app, DeviceCodeActivity.class);
        assertEquals("&pk=a1IPC4GCam&dn=CELL_4G_0001&imei=861234567890123&bd=1", qrText(code));
    }

    @Test
    public void timeZoneIsSavedToTheCamera() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_time_setting).performClick();
        TimeSettingActivity time = startNext(app, TimeSettingActivity.class);
        assertEquals("Asia/Shanghai", text(time, R.id.tv_device_timezone));

        time.findViewById(R.id.layout_device_timezone).performClick();
        // The screen starts the picker for a result, so the picker is built by hand from that
        // recorded intent.
        Intent pick = shadowOf(time).getNextStartedActivityForResult().intent;
        ActivityController<SelectTimeZoneCodeActivity> picker = Robolectric.buildActivity(SelectTimeZoneCodeActivity.class, pick).setup();
        STARTED.add(picker);
        SelectTimeZoneCodeActivity zones = picker.get();
        // The picker's header starts with the camera's current zone, as passed in the intent.
        assertTrue(text(zones, R.id.tv_device_timezone).startsWith("Asia/Shanghai"));
        int tokyo = -1;
        // Finds Tokyo's index in the zone list read the same way the picker reads it; the code
        // assumes the adapter shows rows in this order.
        List<TimeZoneCodeModel> listed = Utils.readTimeZoneList(zones);
        for (int i = 0; i < listed.size(); i++) {
            if ("Asia/Tokyo".equals(listed.get(i).getCode())) {
                tokyo = i;
            }
        }
        RecyclerView list = zones.findViewById(R.id.rv_time_zone);
        // Scrolling and then idling binds the row at that position, so its holder is not null.
        list.scrollToPosition(tokyo);
        TestSupport.idle();
        View row = list.findViewHolderForAdapterPosition(tokyo).itemView;
        // Confirms the bound row really is Tokyo before clicking it, so a mismatch between list
        // order and adapter order fails here and not later.
        assertTrue(rowText(row).contains("Asia/Tokyo"));
        row.performClick();
        assertTrue(zones.isFinishing());
        // The picker's result code and intent are handed back to the time screen by hand, as the
        // system would after the picker finishes.
        shadowOf(time).receiveResult(pick, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        assertEquals("Asia/Tokyo", text(time, R.id.tv_device_timezone));

        // the date-time picker
        time.findViewById(R.id.layout_device_time).performClick();
        View dateTime = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((DatePicker) dateTime.findViewWithTag("date_picker")).updateDate(2025, 4, 1);
        TimePicker clock = dateTime.findViewWithTag("time_picker");
        clock.setHour(10);
        clock.setMinute(30);
        // The dialog's views are found by tag, and the view tagged choose confirms the picked date
        // and time.
        dateTime.findViewWithTag("choose").performClick();
        String shown = text(time, R.id.tv_device_time);
        // The seconds of the shown time vary, so only the prefix up to the minutes is compared.
        assertTrue(shown, shown.startsWith("2025/05/01 10:30"));

        time.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
        assertEquals("保存成功", TestSupport.lastToast());
        // Saving closes the screen after the success toast.
        assertTrue(time.isFinishing());
        JSONObject deviceTime = (JSONObject) camera(WIFI).getProperty("DeviceTime");
        assertEquals("Asia/Tokyo", deviceTime.getString("TZ"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The shown wall time is read in Tokyo time, so the check proves the sent epoch treats the
        // picked time as Tokyo time; under five seconds of gap allows for the seconds field.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        long sent = deviceTime.getLongValue("Time") * 1000;
        assertTrue(Math.abs(sent - parse(format, shown)) < 5000);
    }

    @Test
    public void pickedZoneSurvivesReturningToTheScreenAndThePhoneZoneShowsAsAnOffset() {
        // The JVM default locale and zone are process-wide, so they are saved here and restored in
        // finally whatever the outcome.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            Locale.setDefault(Locale.US);
            // Fixing the phone's zone to Shanghai makes the offset text checked at the end
            // predictable.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            signInOwner();
            SettingActivity settings = openSettings(app, WIFI);
            settings.findViewById(R.id.item_time_setting).performClick();
            TimeSettingActivity time = startNext(app, TimeSettingActivity.class);
            @SuppressWarnings("unchecked")
            ActivityController<TimeSettingActivity> screen = (ActivityController<TimeSettingActivity>) STARTED.get(STARTED.size() - 1);
            time.findViewById(R.id.layout_device_timezone).performClick();
            Intent pick = shadowOf(time).getNextStartedActivityForResult().intent;
            // The screen is stopped before the result arrives, as it would be behind the picker.
            screen.pause().stop();
            TimeZoneCodeModel tokyo = new TimeZoneCodeModel();
            tokyo.setCode("Asia/Tokyo");
            // Delivers a Tokyo pick directly instead of running the picker, using the
            // deviceTimeZone extra key the screen reads.
            shadowOf(time).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("deviceTimeZone", tokyo));
            // Restarting the screen must keep the picked zone and not reload the camera's Shanghai
            // zone.
            screen.restart().start().resume();
            assertEquals("Asia/Tokyo", text(time, R.id.tv_device_timezone));

            time.findViewById(R.id.layout_sync_phone).performClick();
            // Syncing to the phone shows the default zone as an offset; Shanghai is eight hours
            // ahead of GMT, hence GMT+08:00.
            assertEquals("GMT+08:00", text(time, R.id.tv_device_timezone));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Turns ParseException into AssertionError, so a badly formatted displayed time fails the test
     * and callers need no throws clause.
     */
    private static long parse(SimpleDateFormat format, String text) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gathers the text of every TextView inside the row, depth first, each followed by a space;
     * views that are neither TextView nor ViewGroup add nothing.
     */
    private static String rowText(View row) {
        StringBuilder builder = new StringBuilder();
        if (row instanceof TextView) {
            builder.append(((TextView) row).getText());
        } else if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                builder.append(rowText(((ViewGroup) row).getChildAt(i))).append(' ');
            }
        }
        return builder.toString();
    }

    @Test
    public void basicSettingsReachTheCamera() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_base_setting).performClick();
        BaseSettingActivity base = startNext(app, BaseSettingActivity.class);
        // The flip switch starts off and the speaker volume starts at 60.
        assertFalse(base.findViewById(R.id.iv_switch).isSelected());
        assertEquals(60, ((SeekBar) base.findViewById(R.id.seek_bar)).getProgress());

        // Selecting the switch must write 1 to the camera's ImageFlipState.
        base.findViewById(R.id.iv_switch).performClick();
        TestSupport.idle();
        assertTrue(base.findViewById(R.id.iv_switch).isSelected());
        assertEquals(1, ((Number) camera(WIFI).getProperty("ImageFlipState")).intValue());

        base.findViewById(R.id.tv_edit_name).performClick();
        // The OSD name is edited in a dialog and must show on screen and reach the camera's
        // CustomIPCOSDName.
        editDialog("前门");
        assertEquals("前门", text(base, R.id.tv_osd_name));
        assertEquals("前门", camera(WIFI).getProperty("CustomIPCOSDName"));

        SeekBar volume = base.findViewById(R.id.seek_bar);
        // setProgress alone sends nothing; the listener's onStopTrackingTouch is called as a
        // finger lift would, and that is what sends AOVolumeSize.
        volume.setProgress(30);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        TestSupport.idle();
        assertEquals(30, ((Number) camera(WIFI).getProperty("AOVolumeSize")).intValue());

        ((EditText) base.findViewById(R.id.et_preset)).setText("3");
        base.findViewById(R.id.bt_preset_add).performClick();
        TestSupport.idle();
        assertEquals("设置成功", TestSupport.lastToast());
        assertTrue(camera(WIFI).hasPreset(3));
    }

    @Test
    public void sdCardShowsUsageAndFormats() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_tf_storage_setting).performClick();
        TFStorageSettingActivity tf = startNext(app, TFStorageSettingActivity.class);
        assertEquals("正常", text(tf, R.id.tv_tf_state));
        // Usage rounds up: 11.94 of 29.72 GB is about 40.2 percent, which shows as 41.
        assertEquals("已用11.94GB / 共29.72GB", text(tf, R.id.tv_capacity));
        assertEquals("41", text(tf, R.id.tv_progress));
        assertEquals("高清", right(tf, R.id.item_record_video_quality));
        assertEquals("全天录像", right(tf, R.id.item_record_mode));

        tf.findViewById(R.id.item_record_video_quality).performClick();
        // Row 0 of the quality dialog is the first option; it sets StorageRecordQuality to 0.
        pickInDialog(0);
        assertEquals("标清", right(tf, R.id.item_record_video_quality));
        assertEquals(0, ((Number) camera(WIFI).getProperty("StorageRecordQuality")).intValue());

        tf.findViewById(R.id.item_record_mode).performClick();
        // Row 0 of the mode dialog writes StorageRecordMode 1.
        pickInDialog(0);
        assertEquals("报警录像", right(tf, R.id.item_record_mode));
        assertEquals(1, ((Number) camera(WIFI).getProperty("StorageRecordMode")).intValue());

        // Format asks for confirmation first; the progress dialog appears only after confirm.
        tf.findViewById(R.id.tv_format).performClick();
        tapInDialog(R.id.tv_confirm);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // the screen waits 20 s for a card under 64 GB, then asks the camera every second
        advance(25);
        assertFalse(progress.isShowing());
        assertEquals("格式化成功", TestSupport.lastToast());
        // After formatting, the camera's remaining space equals its total.
        assertEquals(camera(WIFI).getProperty("StorageTotalCapacity"), camera(WIFI).getProperty("StorageRemainCapacity"));

        // a second format waits for the card again, not for the first one's result
        tf.findViewById(R.id.tv_format).performClick();
        tapInDialog(R.id.tv_confirm);
        progress = ShadowDialog.getLatestDialog();
        // The progress must still show after 21 s and be gone by 25 s; an end taken from the first
        // format's finished result would come sooner.
        advance(21);
        assertTrue(progress.isShowing());
        advance(4);
        assertFalse(progress.isShowing());
    }

    @Test
    public void bigCardWaitsLongerBeforeTheFirstPoll() {
        signInOwner();
        // a 256 GB card: the first poll comes after 50 s
        camera(WIFI).setProperty("StorageTotalCapacity", 262144);
        camera(WIFI).setProperty("StorageRemainCapacity", 262144);
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_tf_storage_setting).performClick();
        TFStorageSettingActivity tf = startNext(app, TFStorageSettingActivity.class);
        tf.findViewById(R.id.tv_format).performClick();
        tapInDialog(R.id.tv_confirm);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Still showing at 25 s, when a small card would be done, and gone by 55 s, after the
        // longer wait.
        advance(25);
        assertTrue(progress.isShowing());
        advance(30);
        assertFalse(progress.isShowing());
    }

    // Rules: the card states and the usage figure
    @Test
    public void sdCardStatesAndUsageFigure() {
        signInOwner();
        // StorageStatus 0 gives the no-card text on the hub and the card screen, and hides format
        // and record mode; status 4 on the 4G camera gives a different status text in place of a
        // size.
        camera(WIFI).setProperty("StorageStatus", 0);
        camera(CAM_4G).setProperty("StorageStatus", 4);
        // 2048 MB total with 1 MB free: the hub shows 2048 / 1024 = 2.00GB.
        camera("iot-lowpower-0001").setProperty("StorageTotalCapacity", 2048);
        camera("iot-lowpower-0001").setProperty("StorageRemainCapacity", 1);

        SettingActivity settings = openSettings(app, WIFI);
        assertEquals("未插卡", right(settings, R.id.item_tf_storage_setting));
        settings.findViewById(R.id.item_tf_storage_setting).performClick();
        TFStorageSettingActivity tf = startNext(app, TFStorageSettingActivity.class);
        assertEquals("未插入存储卡", text(tf, R.id.tv_tf_state));
        assertFalse(shown(tf, R.id.tv_format));
        assertFalse(shown(tf, R.id.item_record_mode));

        assertEquals("已插卡", right(openSettings(app, CAM_4G), R.id.item_tf_storage_setting));

        // the used share is rounded up: 2047 of 2048 MB shows 100
        settings = openSettings(app, "iot-lowpower-0001");
        assertEquals("2.00GB", right(settings, R.id.item_tf_storage_setting));
        settings.findViewById(R.id.item_tf_storage_setting).performClick();
        tf = startNext(app, TFStorageSettingActivity.class);
        // 2047 of 2048 is 99.95 percent, which rounds up to 100; used space rounds to 2.00GB as
        // well.
        assertEquals("100", text(tf, R.id.tv_progress));
        assertEquals("已用2.00GB / 共2.00GB", text(tf, R.id.tv_capacity));
    }

    @Test
    public void firmwareUpgradeShowsProgressAndInstalls() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_device_update).performClick();
        TestSupport.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer dialog names the newer version the cloud reports.
        assertEquals("发现新版本V2.1.0，是否升级？", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        tapInDialog(R.id.tv_confirm);
        UpgradeDialogIpc upgrade = (UpgradeDialogIpc) ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // Two seconds in, progress sits strictly between 0 and 100; ten more seconds finish it.
        advance(2);
        assertTrue(upgrade.getProgress() > 0 && upgrade.getProgress() < 100);
        advance(10);
        assertEquals(100, upgrade.getProgress());
        assertEquals("升级成功", TestSupport.lastToast());
        // A finished upgrade updates the camera's firmware version, so the next check finds
        // nothing newer.
        assertEquals("V2.1.0", camera(WIFI).getFirmwareVersion());

        // asked again, the camera is up to date
        settings.findViewById(R.id.item_device_update).performClick();
        TestSupport.idle();
        assertEquals("已是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void restartAndResetReachTheCamera() {
        signInOwner();
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_reboot_setting).performClick();
        // Reboot and reset each take a confirm and must reach the camera exactly once, as the
        // counts show.
        tapInDialog(R.id.tv_confirm);
        assertEquals("重启成功", TestSupport.lastToast());
        assertEquals(1, camera(WIFI).getRebootCount());

        // The volume is changed to 10 first, so the reset's return to 60, the value the basic
        // settings screen starts from, is visible.
        camera(WIFI).setProperty("AOVolumeSize", 10);
        settings.findViewById(R.id.item_reset_setting).performClick();
        tapInDialog(R.id.tv_confirm);
        assertEquals("恢复出厂设置成功", TestSupport.lastToast());
        assertEquals(1, camera(WIFI).getResetCount());
        assertEquals(60, ((Number) camera(WIFI).getProperty("AOVolumeSize")).intValue());
    }

    // A camera with the timed-reboot page
    @Test
    public void timedRebootIsSavedToTheCamera() {
        signInOwner();
        // With this PageControlEx value, the reboot row opens the timed-reboot screen instead of a
        // confirm dialog.
        camera(WIFI).setProperty("PageControlEx", 0x80);
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_reboot_setting).performClick();
        DeviceTimingRebootActivity reboot = startNext(app, DeviceTimingRebootActivity.class);
        // Shown defaults: 03:00 every day, switch off.
        assertEquals("03:00", right(reboot, R.id.setting_reboot_time));
        assertEquals("每天", right(reboot, R.id.repeat));

        reboot.findViewById(R.id.iv_switch).performClick();
        reboot.findViewById(R.id.repeat).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // untick Tuesday to Sunday, leaving Monday
        for (int i = 1; i < 7; i++) {
            tick(days, i);
        }
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("周一", right(reboot, R.id.repeat));
        reboot.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
        assertEquals("保存成功", TestSupport.lastToast());
        JSONObject schedule = (JSONObject) camera(WIFI).getProperty("RebootSchedule");
        assertEquals(1, schedule.getIntValue("Enable"));
        // Time is seconds after midnight: 03:00 is 3 × 3600 = 10800. WeekMask has bit 0 for
        // Sunday, so Monday alone is bit 1, 0b10.
        assertEquals(10800, schedule.getIntValue("Time"));
        assertEquals(0b10, schedule.getIntValue("WeekMask"));
    }

    // Rule: the week mask (bit 0 Sunday) and an enabled schedule without days
    @Test
    public void rebootWeekMask() {
        signInOwner();
        JSONObject schedule = new JSONObject();
        schedule.put("Enable", 1);
        // 81000 s is 22.5 hours, so the screen shows 22:30.
        schedule.put("Time", 81000);
        // Bits 0 and 6 are Sunday and Saturday; the label lists Saturday before Sunday because the
        // dialog's rows run Monday to Sunday.
        schedule.put("WeekMask", 0b1000001);
        camera(WIFI).setProperty("RebootSchedule", schedule);
        camera(WIFI).setProperty("PageControlEx", 0x80);
        SettingActivity settings = openSettings(app, WIFI);
        settings.findViewById(R.id.item_reboot_setting).performClick();
        DeviceTimingRebootActivity reboot = startNext(app, DeviceTimingRebootActivity.class);
        assertTrue(reboot.findViewById(R.id.iv_switch).isSelected());
        assertEquals("22:30", right(reboot, R.id.setting_reboot_time));
        assertEquals("周六 周日", right(reboot, R.id.repeat));

        reboot.findViewById(R.id.repeat).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows 5 and 6 are Saturday and Sunday, so toggling both leaves no day ticked and the
        // label reads never.
        tick(days, 5);
        tick(days, 6);
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("永不", right(reboot, R.id.repeat));
        reboot.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
        // Saving an enabled schedule with no days is refused with a toast, and the camera keeps
        // its old mask of 0b1000001.
        assertEquals("请至少选择一天", TestSupport.lastToast());
        assertEquals(0b1000001, ((JSONObject) camera(WIFI).getProperty("RebootSchedule")).getIntValue("WeekMask"));
    }

    /** Ticks or unticks a row of a multiple-choice dialog. */
    private static void tick(AlertDialog dialog, int row) {
        // Idles first so the dialog's list has laid out its rows before one is looked up.
        TestSupport.idle();
        ListView list = dialog.getListView();
        // getChildAt counts only visible rows, so the row's index is offset by the first visible
        // position; the click toggles that row's tick.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
    }

    @Test
    public void removedCameraLeavesTheList() {
        signInOwner();
        SettingActivity settings = openSettings(app, NVR);
        settings.findViewById(R.id.tv_remove_camera).performClick();
        tapInDialog(R.id.tv_confirm);
        assertEquals("删除成功", TestSupport.lastToast());
        assertTrue(settings.isFinishing());
        // Removing the recorder must send one unbind request for it and one for each channel,
        // logged as path plus JSON body.
        for (String iotId : new String[]{NVR, "iot-nvr-0001-ch1", "iot-nvr-0001-ch2"}) {
            assertTrue(CloudState.requestLog().contains("/uc/unbindAccountAndDev {\"iotId\":\"" + iotId + "\"}"));
        }
        assertFalse(CloudState.isBound(OWNER, NVR));
        // the main screen reloads its list
        advance(1);
        for (DeviceModel model : MMKVUtils.getUserDevice()) {
            assertFalse(NVR.equals(model.getIotId()));
        }
        // The other cameras must remain, so the removal did not clear the whole stored list.
        assertTrue(MMKVUtils.getUserDevice().size() > 0);
    }
}

/*
 * Drives the camera-adding screens end to end under Robolectric. Each test signs in a fixed
 * account, opens screens through ARouter navigation, builds the activity that navigation queued
 * with startNext, taps views, and advances the main looper's clock with idle so timers, BLE
 * exchanges and cloud calls complete. Results are read back from CloudState's bindings and request
 * log, from the simulated camera's properties and received commands, from toasts, and from the
 * texts of views and dialogs. setUp resets the shared test state, the click guard and the app-wide
 * BLE client. tearDown restores the click interval and destroys every screen startNext built,
 * newest first.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.alink.linksdk.tmp.BleCamera;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.example.tool.config.AppConfig;
import com.example.tool.tool.BleClient;
import com.example.tool.tool.OnMultiClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.seculink.lite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Adding a camera by its QR code, over Bluetooth LE, on the wired LAN, and the
 * Wi-Fi helper screens. The phone's screen is a common 360 x 780 dp one: the add screen's list of
 * found cameras gets no room on Robolectric's default 470 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AddCameraTest {
    /**
     * The account setUp signs in; every binding and DeviceOwner check is made against it.
     */
    private static final String ME = "13800000001";
    /** Unbound Wi-Fi camera of the stand-in network. */
    private static final String WIFI_CAMERA = "iot-wifi-0003";
    /**
     * The text a camera's QR code carries. Both a pk and a non-empty dn must be present for the
     * scan screen to send a bind request, as the malformed-code test shows.
     */
    private static final String WIFI_CODE = "pk=a1IPCWiFiPTZ&dn=WIFI_PTZ_0003";
    /** Unbound wired camera of the stand-in network. */
    private static final String LAN_CAMERA = "iot-lan-0001";
    /** The Bluetooth LE address of the unbound Wi-Fi camera (data file). */
    private static final String WIFI_CAMERA_BLE = "A4:C1:38:00:00:03";

    /**
     * The router credentials are taken from BleCamera, so the Wi-Fi details the tests send are the
     * ones that class holds. The failure tests send a different password instead.
     */
    private static final String ROUTER = BleCamera.ROUTER;
    private static final String ROUTER_PWD = BleCamera.ROUTER_PWD;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller startNext built, in start order. tearDown reverses the list so the latest
     * screen is destroyed before the ones under it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The app's click interval as it was before setUp. AppConfig.ClickInterval is static and
     * outlives the test, so tearDown puts this value back.
     */
    private int clickInterval;

    @Before
    public void setUp() {
        // Shared test state is reset first, then the account is signed in on top of it.
        TestSupport.reset();
        TestSupport.signIn(ME);
        // The app's click guard drops taps closer than this; a test taps faster than a user.
        clickInterval = AppConfig.ClickInterval;
        AppConfig.ClickInterval = 0;
        // lastClickTime is a private static field of the guard, so reflection is used to zero it;
        // the first tap of this test is then measured from zero.
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        // The BLE client is one for the app: links and listeners of an earlier test's screen go.
        BleClient.getInstence().disconnectAll();
        BleClient.getInstence().cancleBleScan();
        BleClient.getInstence().setBleScanListener(null);
        BleClient.getInstence().setBleConnectListener(null);
        BleClient.getInstence().setBleReceiveListener(null);
        // Bluetooth is switched on in the shadow adapter, so every screen that checks it sees an
        // enabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        AppConfig.ClickInterval = clickInterval;
        // The guard's last tap is on this test's clock, which the next test starts afresh.
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        // Screens leave the EventBus and drop their BLE links only when destroyed.
        Collections.reverse(started);
        for (ActivityController<?> controller : started) {
            // pause, stop and destroy take each screen through the rest of its lifecycle. That
            // last step is where it leaves the EventBus and drops its BLE links.
            controller.pause().stop().destroy();
        }
    }


    @Test
    public void qrCodeBindsCameraAndMainListShowsIt() {
        MainActivity main = openMain();
        // The main list starts without the camera's name, so the name appearing later proves the
        // bind reloaded the list.
        assertFalse(textsOf(main.getWindow().getDecorView()).contains("书房摄像机"));

        main.findViewById(R.id.layout_add_device).performClick();
        AddDeviceActivity add = startNext(AddDeviceActivity.class);
        RecyclerView kinds = add.findViewById(R.id.rv_list);
        // Before a tab is chosen, the add screen lists three kinds; each tab narrows the list to
        // one.
        assertEquals(3, kinds.getAdapter().getItemCount());
        add.findViewById(R.id.tv_4g).performClick();
        // Idling 50 ms lets the RecyclerView rebind after the tab switch before its rows are read.
        idle(Duration.ofMillis(50));
        kinds = add.findViewById(R.id.rv_list);
        assertEquals(1, kinds.getAdapter().getItemCount());
        assertTrue(textsOf(kinds).contains("4G摄像头:"));
        add.findViewById(R.id.tv_wifi).performClick();
        idle(Duration.ofMillis(50));
        assertEquals(1, kinds.getAdapter().getItemCount());
        assertTrue(textsOf(kinds).contains("摄像机扫二维码配网"));
        // The row's layout_item child is the view that gets tapped, here and in bleRow.
        kinds.getChildAt(0).findViewById(R.id.layout_item).performClick();
        ScanActivity scan = startNext(ScanActivity.class);

        // decoded hands the code to the screen as the decoder would. The 300 ms of idle then lets
        // the bind request answer and the screen react.
        decoded(scan, WIFI_CODE);
        idle(Duration.ofMillis(300));

        assertEquals("绑定成功", TestSupport.lastToast());
        assertTrue(scan.isFinishing());
        // Binding is checked in CloudState, not only through the toast. The main screen built
        // earlier must show the camera without being reopened.
        assertTrue(CloudState.isBound(ME, WIFI_CAMERA));
        assertTrue(textsOf(main.getWindow().getDecorView()).contains("书房摄像机"));
    }

    @Test
    public void qrCodeWithoutPkOrDnBindsNothingARefusedBindShowsWhyAndPicturesAreRead() {
        // Another account holds the camera first, so the later valid scan reaches the cloud and is
        // refused there.
        CloudState.bind("13900000002", WIFI_CAMERA, true);
        ARouter.getInstance().build("/app/ScanActivity").withString("type", "scan").navigation();
        ScanActivity scan = startNext(ScanActivity.class);

        // The screen must ignore three codes: one with no pk, one with an empty dn, and plain text
        // with no key=value pairs. None of them may send a bind request or close the screen.
        decoded(scan, "dn=WIFI_PTZ_0003");
        decoded(scan, "pk=a1IPCWiFiPTZ&dn=");
        decoded(scan, "WIFI_PTZ_0003");
        idle(Duration.ofMillis(300));
        assertFalse(CloudState.requestLog().toString().contains("/awss/time/window/user/bind"));
        assertFalse(scan.isFinishing());

        // The same valid code is read twice before the looper runs. The request log must still
        // show a single bind call.
        decoded(scan, WIFI_CODE);
        decoded(scan, WIFI_CODE);
        idle(Duration.ofMillis(300));
        assertEquals("设备已被其他账号绑定", TestSupport.lastToast());
        // count matches only log lines that begin with the path and a space, so one bind request
        // counts as exactly 1.
        assertEquals(1, count(CloudState.requestLog(), "/awss/time/window/user/bind"));
        assertFalse(CloudState.isBound(ME, WIFI_CAMERA));
        assertFalse(scan.isFinishing());

        // A picked picture is read as well; one without a code says so.
        pickPicture(scan, "content://media/external/images/media/7", picture(null));
        assertEquals("未识别到二维码，请重新选择", TestSupport.lastToast());
        // A picture holding the valid code sends a second bind request. The cloud refuses it
        // again, so the screen stays open.
        pickPicture(scan, "content://media/external/images/media/8", picture(WIFI_CODE));
        idle(Duration.ofMillis(300));
        assertEquals(2, count(CloudState.requestLog(), "/awss/time/window/user/bind"));
        assertFalse(scan.isFinishing());
    }


    @Test
    public void bleProvisioningJoinsWifiBindsCameraAndSetsOwner() {
        NetworkCamera network = CameraNetwork.getInstance().find(WIFI_CAMERA);
        // The camera starts offline, so isOnline afterwards shows it joined the router with the
        // credentials sent over BLE.
        network.setOnline(false);
        BleCamera camera = BleCamera.of(WIFI_CAMERA_BLE);
        AddDeviceActivity add = openBleScan();
        connect(add, camera);
        // Once the link is up, the app asks the camera for its pk and dn with "PK&DN?" and shows
        // the Wi-Fi form.
        assertTrue(camera.commands.contains("PK&DN?"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_wifi).getVisibility());

        sendWifi(add, ROUTER, ROUTER_PWD);
        // Twenty seconds of simulated time cover the SSID, password and status exchange as well as
        // the bind and property calls that follow.
        idle(Duration.ofSeconds(20));

        assertTrue(camera.commands.containsAll(Arrays.asList("SSID:" + ROUTER, "PWD:" + ROUTER_PWD, "STATUS?")));
        assertTrue(network.isOnline());
        assertTrue(CloudState.isBound(ME, WIFI_CAMERA));
        // After binding, the app writes the signed-in account into the camera's DeviceOwner
        // property.
        assertEquals(ME, network.getProperty("DeviceOwner"));
        assertEquals("绑定成功", TestSupport.lastToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void bleProvisioningBindsAStandInCamera() {
        // This path reaches the add screen from the main screen rather than by navigation.
        // allowBle still answers the screen's permission request, and the main list is there to
        // show the result.
        phoneReady();
        MainActivity main = openMain();
        main.findViewById(R.id.layout_add_device).performClick();
        AddDeviceActivity add = allowBle(startNext(AddDeviceActivity.class));
        // The camera is found by its advertised name. Two seconds let the link come up before the
        // Wi-Fi details are sent.
        bleRow(add, "ipc_mlx_0003").performClick();
        idle(Duration.ofSeconds(2));
        sendWifi(add, ROUTER, ROUTER_PWD);
        idle(Duration.ofSeconds(20));

        assertEquals("绑定成功", TestSupport.lastToast());
        assertTrue(CloudState.isBound(ME, WIFI_CAMERA));
        assertTrue(textsOf(main.getWindow().getDecorView()).contains("书房摄像机"));
    }

    @Test
    public void bleCameraBoundElsewhereIsReleasedByUnbind() {
        // The camera is bound to another account first, so provisioning ends in the already-bound
        // dialog within about 12 s.
        CloudState.bind("13900000002", WIFI_CAMERA, true);
        BleCamera camera = BleCamera.of(WIFI_CAMERA_BLE);
        AddDeviceActivity add = openBleScan();
        connect(add, camera);
        sendWifi(add, ROUTER, ROUTER_PWD);
        idle(Duration.ofSeconds(12));

        Dialog bound = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(bound.getWindow().getDecorView()).contains("该设备已被绑定"));
        // Confirming sends "UNBIND?" to the camera. The other account's binding goes away and the
        // signed-in account takes the camera.
        bound.findViewById(R.id.tv_confirm).performClick();
        idle(Duration.ofSeconds(6));

        assertTrue(camera.commands.contains("UNBIND?"));
        assertFalse(CloudState.isBound("13900000002", WIFI_CAMERA));
        assertTrue(CloudState.isBound(ME, WIFI_CAMERA));
        assertEquals("绑定成功", TestSupport.lastToast());
    }

    @Test
    public void bleListsOnlyCameraNamesOnceAndRefusesSixCharacterSerials() {
        BleCamera camera = BleCamera.of(WIFI_CAMERA_BLE);
        // A name in the camera family with a six-character serial after a dash. It is listed, but
        // refused when tapped.
        BleCamera old = new BleCamera("A4:C1:38:00:00:04", "ipc_mlx-ABC123", null);
        // A name outside the camera family, which must not appear in the list at all.
        BleCamera band = new BleCamera("A4:C1:38:00:00:05", "Mi Smart Band", null);
        // A later visit: every permission was allowed before, so the user starts the search.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        locationOn();
        // Everything was granted beforehand, so the screen shows its start-search button instead
        // of asking for permissions, and the test taps it.
        ARouter.getInstance().build("/app/AddDeviceActivity").navigation();
        AddDeviceActivity add = startNext(AddDeviceActivity.class);
        assertEquals("开始搜索", ((TextView) add.findViewById(R.id.tv_ble_state)).getText().toString());
        add.findViewById(R.id.tv_ble_state).performClick();
        // Two advertisements from the same camera must still give a single row.
        camera.advertise();
        camera.advertise();
        old.advertise();
        band.advertise();
        idle(Duration.ofMillis(100));

        // Rows follow the order of first advertisement, and the band is filtered out.
        assertEquals(Arrays.asList("ipc_mlx_0003", "ipc_mlx-ABC123"), bleNames(add));
        bleRow(add, "ipc_mlx-ABC123").performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(refused.getWindow().getDecorView()).contains("该设备不支持蓝牙配网"));
        // The refusal comes before any link is attempted, so the refused camera has no links.
        assertTrue(old.links().isEmpty());
    }

    @Test
    public void bleRefusesAnEighthLink() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Seven links are made directly through BleClient, with addresses ending 00 to 06 and
        // names ipc_mlx_0100 to ipc_mlx_0106.
        for (int i = 0; i < 7; i++) {
            BleCamera camera = new BleCamera("A4:C1:38:00:01:0" + i, "ipc_mlx_010" + i, null);
            BleClient.getInstence().connectBLE(app, camera.device.getAddress());
        }
        idle(Duration.ofMillis(100));
        // All seven links are up after 100 ms, so the eighth tap meets a client that already holds
        // seven.
        assertEquals(7, BleClient.getInstence().getAllDevices().size());
        BleCamera eighth = new BleCamera("A4:C1:38:00:01:08", "ipc_mlx_0108", null);
        AddDeviceActivity add = openBleScan();
        eighth.advertise();
        idle(Duration.ofMillis(100));

        bleRow(add, "ipc_mlx_0108").performClick();
        // The tap is refused with the at-most-seven toast, and no link is opened to the eighth
        // camera.
        assertEquals("最多只能连接7个", TestSupport.lastToast());
        assertTrue(eighth.links().isEmpty());
    }

    @Test
    public void disconnectAllDropsLinksStillBeingMade() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BleCamera first = new BleCamera("A4:C1:38:00:02:01", "ipc_mlx_0201", null);
        BleCamera second = new BleCamera("A4:C1:38:00:02:02", "ipc_mlx_0202", null);
        BleClient.getInstence().connectBLE(app, first.device.getAddress());
        BleClient.getInstence().connectBLE(app, second.device.getAddress());
        // Both connects are still in progress when disconnectAll runs. After idling, neither may
        // have completed into the device list.
        BleClient.getInstence().disconnectAll();
        idle(Duration.ofMillis(100));
        assertEquals(0, BleClient.getInstence().getAllDevices().size());
    }

    @Test
    public void wifiFormsNeedNameAndPasswordAndAWrongPasswordFails() {
        // Type "add" opens the Wi-Fi form on its own. With an empty password, its next button
        // starts nothing.
        ARouter.getInstance().build("/app/BleWifiActivity").withString("type", "add").navigation();
        BleWifiActivity wifi = startNext(BleWifiActivity.class);
        ((EditText) wifi.findViewById(R.id.ed_wifi_name)).setText(ROUTER);
        ((EditText) wifi.findViewById(R.id.ed_wifi_pass)).setText("");
        wifi.findViewById(R.id.tv_next).performClick();
        assertEquals("输入内容不能为空", TestSupport.lastToast());
        // The refused tap queued no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        BleCamera camera = BleCamera.of(WIFI_CAMERA_BLE);
        AddDeviceActivity add = openBleScan();
        connect(add, camera);
        // Toasts are cleared so that each refusal below shows as a new toast, not the one left by
        // the Wi-Fi screen.
        ShadowToast.reset();
        sendWifi(add, "", ROUTER_PWD);
        assertEquals("输入内容不能为空", TestSupport.lastToast());
        ShadowToast.reset();
        sendWifi(add, ROUTER, "");
        idle(Duration.ofSeconds(3));
        assertEquals("输入内容不能为空", TestSupport.lastToast());
        // Neither empty field led to the SSID being sent to the camera.
        assertFalse(camera.commands.contains("SSID:" + ROUTER));

        // The camera cannot join with a wrong password: it says so, and the app offers to retry.
        sendWifi(add, ROUTER, "87654321");
        // Five seconds let the camera report that it cannot join and the failure dialog appear.
        idle(Duration.ofSeconds(5));
        assertTrue(camera.commands.contains("PWD:87654321"));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertTrue(textsOf(failed.getWindow().getDecorView()).contains("配网失败"));
        // A failed provisioning makes no bind request.
        assertFalse(CloudState.requestLog().toString().contains("/awss/time/window/user/bind"));
    }

    @Test
    public void retryAfterAFailedProvisioningShowsTheConnectButtonAgain() {
        BleCamera camera = BleCamera.of(WIFI_CAMERA_BLE);
        AddDeviceActivity add = openBleScan();
        connect(add, camera);
        sendWifi(add, ROUTER, "87654321");
        idle(Duration.ofSeconds(5));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(failed.getWindow().getDecorView()).contains("配网失败"));
        // Confirming the failure dialog brings back the Wi-Fi form and the connect button, so the
        // user can send again.
        failed.findViewById(R.id.tv_confirm).performClick();
        idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_wifi).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_link).getVisibility());
    }

    @Test
    public void wifiSwitchOpensTheWifiSettingsWhenWifiAndLocationAreAllowed() {
        // Both the Wi-Fi state and fine location permissions are granted; with them, the switch
        // icon opens the system Wi-Fi settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        ARouter.getInstance().build("/app/BleWifiActivity").withString("type", "add").navigation();
        BleWifiActivity wifi = startNext(BleWifiActivity.class);
        wifi.findViewById(R.id.iv_switch).performClick();
        idle(Duration.ofMillis(100));
        // The screen starts the settings intent itself, so the intent is read from the activity's
        // shadow.
        Intent settings = shadowOf(wifi).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
    }


    @Test
    public void lanSearchBindsWiredCameraAndReloadsList() {
        MainActivity main = openMain();
        main.findViewById(R.id.layout_add_device).performClick();
        AddDeviceActivity add = startNext(AddDeviceActivity.class);
        // The network tab leaves one kind, the wired connection. Tapping it closes the add screen,
        // and the search dialog appears over the main screen.
        add.findViewById(R.id.tv_network).performClick();
        idle(Duration.ofMillis(50));
        RecyclerView kinds = add.findViewById(R.id.rv_list);
        assertEquals(1, kinds.getAdapter().getItemCount());
        assertTrue(textsOf(kinds).contains("网线连接"));
        kinds.getChildAt(0).findViewById(R.id.layout_item).performClick();
        assertTrue(add.isFinishing());
        // Half a second lets the LAN search find the camera, bind it and reload the main list.
        idle(Duration.ofMillis(500));

        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search.isShowing());
        assertTrue(textsOf(search.getWindow().getDecorView()).contains("已发现1台设备"));
        assertTrue(CloudState.isBound(ME, LAN_CAMERA));
        assertTrue(textsOf(main.getWindow().getDecorView()).contains("办公室摄像机"));
        assertEquals(ME, CameraNetwork.getInstance().find(LAN_CAMERA).getProperty("DeviceOwner"));

        // While the search is still running, the first tap on tv_next leaves the dialog open.
        search.findViewById(R.id.tv_next).performClick();
        assertTrue(search.isShowing());
        // The search runs 100 one-second ticks; then "完成" closes the dialog.
        idle(Duration.ofSeconds(101));
        // textsOf joins view texts with '|', so "100|%" is a TextView reading 100 followed by one
        // reading %.
        assertTrue(textsOf(search.getWindow().getDecorView()).contains("100|%"));
        search.findViewById(R.id.tv_next).performClick();
        assertFalse(search.isShowing());
    }


    @Test
    public void wifiHelpersShowCodeForCameraAndRouterGuides() {
        // Before the helper screen opens, one WPA2 network with the router's name is put into the
        // Wi-Fi scan results.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(ROUTER, "11:22:33:44:55:66", "[WPA2-PSK-CCMP][ESS]", -50, 2437)));
        ARouter.getInstance().build("/app/BleWifiActivity").withString("type", "add").navigation();
        BleWifiActivity wifi = startNext(BleWifiActivity.class);
        ((EditText) wifi.findViewById(R.id.ed_wifi_name)).setText(ROUTER);
        ((EditText) wifi.findViewById(R.id.ed_wifi_pass)).setText(ROUTER_PWD);
        wifi.findViewById(R.id.tv_next).performClick();
        // The intent is kept so that the code screen's result can later be delivered back to the
        // Wi-Fi screen below it.
        Intent codeIntent = shadowOf(app).getNextStartedActivity();
        WifiScanActivity code = startNext(WifiScanActivity.class, codeIntent);
        // The QR code uses the common Wi-Fi format. It has type, SSID and password fields, each
        // ended by ';', with one more ';' closing the text.
        assertEquals("WIFI:T:WPA;S:" + ROUTER + ";P:" + ROUTER_PWD + ";;", qrText(code.findViewById(R.id.iv_qr_code)));
        code.findViewById(R.id.tv_next).performClick();
        assertTrue(code.isFinishing());
        // Delivering RESULT_OK for the code screen's request makes the Wi-Fi form finish as well.
        shadowOf(wifi).receiveResult(codeIntent, Activity.RESULT_OK, null);
        assertTrue(wifi.isFinishing());

        // Type "newType" with pk and dn sends the next tap through the scan tips screen before the
        // code screen.
        ARouter.getInstance().build("/app/BleWifiActivity").withString("type", "newType")
                .withString("pk", "a1IPCWiFiPTZ").withString("dn", "WIFI_PTZ_0003").navigation();
        wifi = startNext(BleWifiActivity.class);
        ((EditText) wifi.findViewById(R.id.ed_wifi_name)).setText(ROUTER);
        ((EditText) wifi.findViewById(R.id.ed_wifi_pass)).setText(ROUTER_PWD);
        wifi.findViewById(R.id.tv_next).performClick();
        ScanQrCodeTipsActivity tips = startNext(ScanQrCodeTipsActivity.class);
        tips.findViewById(R.id.tv_next).performClick();
        code = startNext(WifiScanActivity.class);
        assertEquals("WIFI:T:WPA;S:" + ROUTER + ";P:" + ROUTER_PWD + ";;", qrText(code.findViewById(R.id.iv_qr_code)));

        wifi.findViewById(R.id.tv_router).performClick();
        WifiRouterActivity router = startNext(WifiRouterActivity.class);
        // Buttons and screens are paired by index. Each router button must start the screen at the
        // same position, which startNext asserts.
        int[] guides = {R.id.tv_router_netgear, R.id.tv_router_tp_link, R.id.tv_router_asus, R.id.tv_router_d_link};
        List<Class<? extends Activity>> screens = Arrays.asList(WifiRouterNetgearActivity.class, WifiRouterTPLinkActivity.class, WifiRouterAsusActivity.class,
                WifiRouterDLinkActivity.class);
        for (int i = 0; i < guides.length; i++) {
            router.findViewById(guides[i]).performClick();
            startNext(screens.get(i));
        }
    }

    @Test
    public void chooseCameraReturnsThePickedOne() {
        // The chooser gets three names, with position 0 as the current one.
        ARouter.getInstance().build("/app/ChooseCameraActivity")
                .withStringArrayList("names", new ArrayList<>(Arrays.asList("客厅摄像机", "车库摄像机", "书房摄像机")))
                .withInt("pos", 0).navigation();
        ChooseCameraActivity choose = startNext(ChooseCameraActivity.class);
        idle(Duration.ofMillis(50));
        RecyclerView list = choose.findViewById(R.id.recyclerview);
        assertTrue(textsOf(list).contains("车库摄像机"));
        // Tapping the second row returns its index, 1, with RESULT_OK and closes the chooser.
        list.getChildAt(1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(1, shadowOf(choose).getResultIntent().getIntExtra("pos", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    // ---- helpers ----

    private static int count(List<String> log, String path) {
        int n = 0;
        for (String line : log) {
            // The trailing space stops a path from also matching longer paths that begin with it.
            if (line.startsWith(path + " ")) {
                n++;
            }
        }
        return n;
    }

    /** The text of the QR code an image view shows, as a camera's scanner reads it. */
    private static String qrText(android.widget.ImageView view) {
        // The view's drawable must be a BitmapDrawable. Its ARGB pixels go through ZXing's RGB
        // luminance source and hybrid binarizer into the QR reader.
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure, such as a missing or unreadable code, fails the test as an
            // assertion.
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the add screen as a user does the first time: location is on and allowed, Bluetooth is
     * on, and the user allows the Bluetooth permissions the screen asks for. Scanning starts.
     */
    private AddDeviceActivity openBleScan() {
        // phoneReady grants location and the classic Bluetooth permissions and turns location on
        // before the screen is built. The remaining Bluetooth permissions are left for the screen
        // to ask for.
        phoneReady();
        ARouter.getInstance().build("/app/AddDeviceActivity").navigation();
        return allowBle(startNext(AddDeviceActivity.class));
    }

    private void phoneReady() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        locationOn();
    }

    /** The user allows the Bluetooth permissions the add screen asks for; scanning starts. */
    private AddDeviceActivity allowBle(AddDeviceActivity add) {
        // The helper fails here if the screen never asked for permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission is passed straight to the screen's
        // callback, as the system would after the user allows them.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // 100 ms lets scanning start after the grant.
        idle(Duration.ofMillis(100));
        return add;
    }

    /** The names in the list of found cameras, scrolling through it as a user does. */
    /** The camera advertised when the scan started; the user taps it in the list and the link comes up. */
    private static void connect(AddDeviceActivity add, BleCamera camera) {
        // The row is looked up by the device's advertised name. If it is absent, bleRow fails and
        // reports the names the list does hold.
        bleRow(add, camera.device.getName()).performClick();
        idle(Duration.ofSeconds(2));
    }

    private static void sendWifi(AddDeviceActivity add, String ssid, String pwd) {
        ((EditText) add.findViewById(R.id.ed_wifi_name)).setText(ssid);
        ((EditText) add.findViewById(R.id.ed_wifi_pass)).setText(pwd);
        // tv_link sends whatever the two fields hold, empty strings included, so the screen's own
        // refusal can be checked.
        add.findViewById(R.id.tv_link).performClick();
    }

    private void locationOn() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    private static List<String> bleNames(AddDeviceActivity add) {
        List<String> names = new ArrayList<>();
        RecyclerView list = add.findViewById(R.id.rv_ble);
        // Each row is scrolled into view before its name is read, because the RecyclerView binds
        // only rows it has laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) bleRowAt(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View bleRow(AddDeviceActivity add, String name) {
        RecyclerView list = add.findViewById(R.id.rv_ble);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bleRowAt(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row.findViewById(R.id.layout_item);
            }
        }
        throw new AssertionError("no row " + name + " in " + bleNames(add));
    }

    private static View bleRowAt(RecyclerView list, int position) {
        // scrollToPosition takes effect at the next layout, which the 50 ms idle runs. Until then,
        // findViewHolderForAdapterPosition can return null for a row that is off screen.
        list.scrollToPosition(position);
        idle(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The scanner reads a code: the decoder's result as the barcode view hands it on. */
    private static void decoded(ScanActivity scan, String text) {
        DecoratedBarcodeView view = scan.findViewById(R.id.dbv_custom);
        // resultCallback is the BarcodeView's private handler for decoder results, reached by
        // reflection. A zxing_decode_succeeded message carrying the BarcodeResult as its object is
        // what the decoder sends it.
        android.os.Handler.Callback results = ReflectionHelpers.getField(view.getBarcodeView(), "resultCallback");
        // The Result carries only the text and the QR format; it has no raw bytes and no result
        // points, and the BarcodeResult has no source image.
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        results.handleMessage(android.os.Message.obtain(null, R.id.zxing_decode_succeeded, result));
    }

    private void pickPicture(ScanActivity scan, String uri, byte[] png) {
        // The content resolver's shadow serves these PNG bytes to anyone who opens this URI.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(uri), () -> new ByteArrayInputStream(png));
        scan.findViewById(R.id.iv_select_img).performClick();
        // The select-image button must start an ACTION_PICK for a result. That request is then
        // answered with the URI as its data.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** A photo (PNG) of the QR code of text, or of nothing when text is null. */
    private static byte[] picture(String text) {
        // A 300 x 300 RGB image in which each set module of the bit matrix is painted black and
        // the rest white.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        try {
            // new BitMatrix(300) is square with no bit set, so a null text gives a plain white
            // image that holds no code.
            BitMatrix code = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // ImageIO and BufferedImage are the JVM's desktop image classes, usable here because
            // the test runs on the host JVM.
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity openMain() {
        ARouter.getInstance().build("/app/MainActivity").navigation();
        MainActivity main = startNext(MainActivity.class);
        // 300 ms lets the main screen load its device list before it is inspected.
        idle(Duration.ofMillis(300));
        return main;
    }

    private <T extends Activity> T startNext(Class<T> cls) {
        return startNext(cls, shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T startNext(Class<T> cls, Intent next) {
        // A missing intent, or one for another screen, fails here, so each call also checks where
        // the last tap navigated.
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup takes the screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        started.add(controller);
        // TestSupport.idle runs whatever the screen posted while it was starting.
        TestSupport.idle();
        return controller.get();
    }

    private static void idle(Duration duration) {
        // idleFor moves the paused main looper's clock forward by the duration, running every task
        // that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String textsOf(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            // Each TextView's text is followed by '|', so checks that depend on neighbouring
            // texts, such as "100|%", can see where one ends.
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited depth first in child order, so the joined string follows
                // the layout's order.
                b.append(textsOf(group.getChildAt(i)));
            }
        }
        return b.toString();
    }
}

/*
 * Robolectric tests that walk a camera's network, SIM-card, top-up and power screens from the
 * settings hub, using SettingsTest's static helpers to open the hub for a device id, take the next
 * started activity, act on dialogs, move time forward and read or set the camera's properties.
 * Each test clicks as a user would, then checks labels, toasts, started intents and the property
 * values the camera ends up holding. setUp signs in as OWNER and sets AppConfig.ClickInterval to 0
 * for the test; tearDown restores the saved value, since it is a static that every test shares.
 * The billing answers come from a filter chain on SmsApiStandIn's context, which one test adds to
 * and removes from.
 */
package com.aliyun.iot.ui;

import static com.aliyun.iot.ui.SettingsTest.CAM_4G;
import static com.aliyun.iot.ui.SettingsTest.OWNER;
import static com.aliyun.iot.ui.SettingsTest.WIFI;
import static com.aliyun.iot.ui.SettingsTest.advance;
import static com.aliyun.iot.ui.SettingsTest.camera;
import static com.aliyun.iot.ui.SettingsTest.editDialog;
import static com.aliyun.iot.ui.SettingsTest.openSettings;
import static com.aliyun.iot.ui.SettingsTest.pickInDialog;
import static com.aliyun.iot.ui.SettingsTest.right;
import static com.aliyun.iot.ui.SettingsTest.shown;
import static com.aliyun.iot.ui.SettingsTest.startNext;
import static com.aliyun.iot.ui.SettingsTest.tapInDialog;
import static com.aliyun.iot.ui.SettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.TestSupport;
import com.example.tool.R;
import com.example.tool.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;

import example.sms.SmsApiStandIn;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * A camera's network mode and Wi-Fi, its SIM cards, the data top-up page and its
 * power settings; reached from the settings hub as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNetworkTest {
    /**
     * Device id used by the two power tests; the other device ids come from SettingsTest.
     */
    private static final String LOW_POWER = "iot-lowpower-0001";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The ClickInterval value from before the test, put back in tearDown.
     */
    private int clickInterval;

    @Before
    public void setUp() {
        SettingsTest.setUpApp();
        clickInterval = AppConfig.ClickInterval;
        AppConfig.ClickInterval = 0;
        TestSupport.signIn(OWNER);
    }

    @After
    public void tearDown() {
        AppConfig.ClickInterval = clickInterval;
        SettingsTest.destroyStarted();
    }

    /** Runs the main looper until the condition holds; the billing answers come from another thread. */
    private static void waitFor(BooleanSupplier condition) {
        // A 10 s deadline; once it passes with the condition still false, the assertion fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks posted to the main looper, then yields so the thread serving the billing
            // answers can make progress.
            TestSupport.idle();
            Thread.yield();
        }
    }

    /**
     * Sets the public ScanResult fields directly; a capabilities string with WPA2-PSK marks a
     * secured network and plain "[ESS]" an open one, and level is signal strength in dBm, so -40
     * is stronger than -70.
     */
    private static ScanResult network(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    // The network mode of a camera with both 4G and Wi-Fi
    @Test
    public void networkModeSwitchesOnTheCamera() {
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                network("Home", "[WPA2-PSK-CCMP][ESS]", -40), network("Guest", "[ESS]", -70)));
        SettingActivity settings = openSettings(app, CAM_4G);
        // The label the hub shows before any mode has been chosen.
        assertEquals("自动切换", right(settings, R.id.switch_4g));

        // Wi-Fi while the camera has no Wi-Fi network: the Wi-Fi list comes first
        settings.findViewById(R.id.switch_4g).performClick();
        pickInDialog(1);
        WiFiListActivity wifi = startNext(app, WiFiListActivity.class);
        RecyclerView networks = wifi.findViewById(R.id.rv_wifi);
        SettingsTest.layOut(networks);
        // Position 0 is "Home" here; because it is secured, tapping it opens the password dialog
        // that editDialog fills.
        networks.findViewHolderForAdapterPosition(0).itemView.performClick();
        editDialog("secret123");
        assertEquals("设置成功", TestSupport.lastToast());
        assertTrue(wifi.isFinishing());
        JSONObject info = (JSONObject) camera(CAM_4G).getProperty("WifiModelInfo");
        assertEquals("Home", info.getString("SSID"));
        assertEquals("secret123", info.getString("Password"));
        // After choosing Wi-Fi the camera holds both the network and its password, and
        // Net4GEnableSwitch is 1; choosing 4G below sets it to 0.
        assertEquals(1, ((Number) camera(CAM_4G).getProperty("Net4GEnableSwitch")).intValue());

        // 4G, then Wi-Fi again: the screen asks the camera every 4 s until it reports the new mode
        settings.findViewById(R.id.switch_4g).performClick();
        pickInDialog(0);
        advance(1);
        assertEquals("4G网络", right(settings, R.id.switch_4g));
        assertEquals("修改成功", TestSupport.lastToast());
        assertEquals(0, ((Number) camera(CAM_4G).getProperty("Net4GEnableSwitch")).intValue());
        settings.findViewById(R.id.switch_4g).performClick();
        pickInDialog(1);
        advance(1);
        // The camera already has a Wi-Fi network from the first pick, so no list opens this time
        // and the mode changes directly.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("Wi-Fi网络", right(settings, R.id.switch_4g));
    }

    // A Wi-Fi camera moves to another network
    @Test
    public void wifiCameraJoinsAnotherNetwork() {
        // Two "Office" results and one with an empty SSID; the list shows one entry, so duplicate
        // names are merged and the blank one is left out.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                network("Office", "[ESS]", -50), network("Office", "[ESS]", -80), network("", "[ESS]", -30)));
        SettingActivity settings = openSettings(app, WIFI);
        // A Wi-Fi-only camera has no network-mode row on the hub.
        assertFalse(shown(settings, R.id.switch_4g));
        settings.findViewById(R.id.item_network_info).performClick();
        WiFiListActivity wifi = startNext(app, WiFiListActivity.class);
        RecyclerView list = wifi.findViewById(R.id.rv_wifi);
        SettingsTest.layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Office is open, so one tap sets it with no password dialog and the toast follows after
        // idle.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.idle();
        assertEquals("设置成功", TestSupport.lastToast());
        assertEquals("Office", ((JSONObject) camera(WIFI).getProperty("WifiModelInfo")).getString("SSID"));
    }

    /** A camera with two SIM cards and the card-switch page (bit 19 of PageControlEx). */
    private Net4GSwitchActivity openSimCards() {
        camera(CAM_4G).setProperty("PageControlEx", 0x80000);
        SettingActivity settings = openSettings(app, CAM_4G);
        assertEquals("主卡", right(settings, R.id.item_4g_switch));
        settings.findViewById(R.id.item_4g_switch).performClick();
        return startNext(app, Net4GSwitchActivity.class);
    }

    @Test
    public void simCardsShowTheirStateAndSwitch() {
        // The ICCID here is the second card's, the one shown in the external-card row.
        Filter paid = paidCard("89860198765432109876");
        // Added to the front of the filter list; the finally block removes it even when an
        // assertion fails, so later tests get the default answers again.
        SmsApiStandIn.context().getFilters().add(paid);
        try {
            simCardsWithTheSecondPaid();
        } finally {
            SmsApiStandIn.context().getFilters().remove(paid);
        }
    }

    /**
     * The billing stand-in answers every card unpaid; this test's own answer, put before it, says
     * the card is paid and in use.
     */
    private static Filter paidCard(String iccid) {
        return new Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                // The trailing "&" requires another parameter after the ICCID and keeps a longer
                // ICCID starting with the same digits from matching; any other request goes on
                // down the chain.
                if (!exchange.getRequestURI().getQuery().contains("iccid=" + iccid + "&")) {
                    chain.doFilter(exchange);
                    return;
                }
                byte[] body = ("{\"code\":200,\"values\":{\"iccid\":\"" + iccid + "\",\"status\":\"在用\"}}")
                        .getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count, because the status
                // value uses multi-byte characters.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }

            @Override
            public String description() {
                return "paid card";
            }
        };
    }

    private void simCardsWithTheSecondPaid() {
        Net4GSwitchActivity sims = openSimCards();
        assertEquals("中国移动", text(sims, R.id.tv_official_operator));
        assertEquals("中国联通", text(sims, R.id.tv_external_operator));
        assertEquals("ICCID:89860198765432109876", text(sims, R.id.tv_external_iccid));
        // the billing API: the second card is in use, the main card is unpaid
        waitFor(() -> text(sims, R.id.tv_external_state).equals("状态：在用")
                && text(sims, R.id.tv_official_select).equals("查询失败，请重试"));
        assertTrue(sims.findViewById(R.id.tv_external_select).isSelected());
        assertFalse(sims.findViewById(R.id.tv_official_select).isSelected());

        // Tapping the selected second card opens the top-up screen for that card's ICCID.
        sims.findViewById(R.id.tv_external_select).performClick();
        Intent traffic = shadowOf(app).getNextStartedActivity();
        assertEquals(Traffic4GActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("89860198765432109876", traffic.getStringExtra("iccid"));

        assertEquals("主卡", right(sims, R.id.item_4g_switch));
        sims.findViewById(R.id.item_4g_switch).performClick();
        // Option 1 moves to the second card: the row label changes and the camera's Net4GMode
        // becomes 2.
        pickInDialog(1);
        assertEquals("副卡", right(sims, R.id.item_4g_switch));
        assertEquals(2, ((Number) camera(CAM_4G).getProperty("Net4GMode")).intValue());
        // the screen closes 5 s after the change
        advance(6);
        assertTrue(sims.isFinishing());
    }

    // Customer service and the official account's code
    @Test
    public void customerServiceGoesThroughWeChat() {
        // openSimCards sets PageControlEx before the hub opens, so the card-switch row is there.
        Net4GSwitchActivity sims = openSimCards();
        // the request goes to the WeChat SDK; without WeChat on this phone it opens nothing
        sims.findViewById(R.id.layout_customer).performClick();
        TestSupport.idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertFalse(sims.isFinishing());

        sims.findViewById(R.id.layout_wechat).performClick();
        TestSupport.idle();
        // Saves the official account's code from the dialog the WeChat row opened; success shows
        // as a toast.
        tapInDialog(R.id.tv_save);
        assertEquals("保存成功", TestSupport.lastToast());
    }

    @Test
    public void topUpPageOpensThePortalForTheCard() {
        SettingActivity settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_traffic_pay).performClick();
        Traffic4GActivity topUp = startNext(app, Traffic4GActivity.class);
        WebView page = topUp.findViewById(R.id.webview);
        // The portal address carries the card's ICCID and the camera's device name and product key
        // as query parameters.
        assertEquals("https://traffic.portal.example/?iccid=89860012345678901234&dn=CELL_4G_0001&pk=a1IPC4GCam",
                shadowOf(page).getLastLoadedUrl());

        // payment links go to the payment app; other links stay in the page
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Returning true keeps the WebView from loading the link; the app instead starts an
        // ACTION_VIEW intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=wx1"));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=wx1"), pay.getData());
        // False lets the page load the link itself, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://traffic.portal.example/pay"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // with no app on the phone to take a payment link, the page stays
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "alipays://platformapi/startapp?appId=1"));
        assertFalse(topUp.isFinishing());
    }

    // Rule: which page the top-up screen loads
    @Test
    public void topUpPageFollowsTheCameraSettings() {
        // a vendor's card with no address of its own gets the portal
        camera(CAM_4G).setProperty("Enable", 1);
        // Vendor settings with no URL of the camera's own still give the default portal address.
        camera(CAM_4G).setProperty("VendorID", 1);
        SettingActivity settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_traffic_pay).performClick();
        Traffic4GActivity topUp = startNext(app, Traffic4GActivity.class);
        assertEquals("https://traffic.portal.example/?iccid=89860012345678901234&dn=CELL_4G_0001&pk=a1IPC4GCam",
                shadowOf((WebView) topUp.findViewById(R.id.webview)).getLastLoadedUrl());

        // an address the camera gives comes first
        camera(CAM_4G).setProperty("URL", "https://vendor.example/topup");
        // The hub is opened again so the new properties are read for the next top-up screen.
        settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_traffic_pay).performClick();
        topUp = startNext(app, Traffic4GActivity.class);
        assertEquals("https://vendor.example/topup", shadowOf((WebView) topUp.findViewById(R.id.webview)).getLastLoadedUrl());

        // a plans page the camera names comes first
        camera(CAM_4G).setProperty("Net4GPlansUrl", "https://plans.example/4g");
        settings = openSettings(app, CAM_4G);
        settings.findViewById(R.id.item_traffic_pay).performClick();
        topUp = startNext(app, Traffic4GActivity.class);
        assertEquals("https://plans.example/4g", shadowOf((WebView) topUp.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void powerModeIsSetOnTheCamera() {
        SettingActivity settings = openSettings(app, LOW_POWER);
        assertTrue(shown(settings, R.id.item_power_model_setting));
        settings.findViewById(R.id.item_power_model_setting).performClick();
        PowerModelSettingActivity power = startNext(app, PowerModelSettingActivity.class);
        assertEquals("超低功耗模式", right(power, R.id.item_power_model));
        power.findViewById(R.id.item_power_model).performClick();
        // Option 0 picks performance mode: the label and tip change, and PowerMode on the camera
        // becomes 0.
        pickInDialog(0);
        assertEquals("性能模式", right(power, R.id.item_power_model));
        assertEquals("实时响应，耗电较快", text(power, R.id.tv_power_model_tips));
        assertEquals(0, ((Number) camera(LOW_POWER).getProperty("PowerMode")).intValue());
    }

    @Test
    public void lowPowerSettingsReachTheCamera() {
        SettingActivity settings = openSettings(app, LOW_POWER);
        assertTrue(shown(settings, R.id.item_low_power_setting));
        settings.findViewById(R.id.item_low_power_setting).performClick();
        LowPowerSettingActivity lowPower = startNext(app, LowPowerSettingActivity.class);
        // The custom-mode section stays hidden until the low-power switch is turned on.
        assertFalse(shown(lowPower, R.id.layout_diy));
        assertEquals("休眠中", right(lowPower, R.id.it_low_power_wake));

        // Turning the switch on shows the custom section; the custom tap then sets
        // LowPowerWorkMode to 2, and the PIR tap sets bit 1 of LowPowerWorkModeMask, giving 0b10,
        // which is 2.
        lowPower.findViewById(R.id.it_low_power_switch).performClick();
        TestSupport.idle();
        assertTrue(shown(lowPower, R.id.layout_diy));
        lowPower.findViewById(R.id.it_low_power_diy).performClick();
        TestSupport.idle();
        lowPower.findViewById(R.id.it_low_power_pir).performClick();
        TestSupport.idle();
        assertEquals(1, ((Number) camera(LOW_POWER).getProperty("LowPowerSwitch")).intValue());
        assertEquals(2, ((Number) camera(LOW_POWER).getProperty("LowPowerWorkMode")).intValue());
        assertEquals(0b10, ((Number) camera(LOW_POWER).getProperty("LowPowerWorkModeMask")).intValue());

        // Tapping the wake row changes its label from sleeping to awake.
        lowPower.findViewById(R.id.it_low_power_wake).performClick();
        TestSupport.idle();
        assertEquals("已唤醒", right(lowPower, R.id.it_low_power_wake));
    }
}

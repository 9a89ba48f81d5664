/*
 * Drives the sharing, About, WeChat code, My orders and ad-switch screens under Robolectric,
 * tapping real views and checking the results in toasts, dialogs, started intents, files and the
 * cloud state. The helper methods load devices and share notices through DeviceController
 * callbacks into local lists. They idle the looper before reading those lists. Screens open
 * through ARouter, and startNext pops that start from the shadow application and builds the named
 * activity, so each navigation must be followed by one startNext. setUp zeroes the global click
 * interval and tearDown puts the saved value back.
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.openaccount.AccountStore;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.example.tool.R;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a camera, the share list, About, the WeChat code, My orders and
 * the My tab's hidden ad switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAboutTest {
    /**
     * The two account numbers are used to sign in and as share targets. The iot ids must each
     * appear exactly once in the owner's device list, or camera fails its size check.
     */
    private static final String OWNER = "13800000001";
    private static final String FRIEND = "13900000002";
    private static final String CAMERA = "iot-wifi-0001";
    private static final String NVR = "iot-nvr-0001";

    /**
     * Its shadow records the activities started from any screen and gives access to the package
     * manager that the dialer check uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the interval saved in setUp so tearDown can restore it. Without this, the zero would
     * leak into other test classes.
     */
    private int clickInterval;

    @Before
    public void setUp() {
        TestSupport.reset();
        // The app's click guard drops taps closer than this; a test taps faster than a user.
        clickInterval = AppConfig.ClickInterval;
        // With zero, every performClick passes the guard, including the three quick taps in the ad
        // test.
        AppConfig.ClickInterval = 0;
    }

    @After
    public void tearDown() {
        AppConfig.ClickInterval = clickInterval;
    }

    /** The signed-in account's camera as the app's device list parses it. */
    private DeviceModel camera(String iotId) {
        // getDevice reports through a callback, so matches go into a final list that the anonymous
        // class can fill.
        final List<DeviceModel> found = new ArrayList<>();
        new DeviceController().getDevice(1, 100, new HttpResultInterface() {
            @Override
            public void onSuccess(Object data) {
                // The success data is cast unchecked to a list of DeviceModel, and only rows whose
                // iotId equals the requested id are kept.
                for (DeviceModel model : (List<DeviceModel>) data) {
                    if (iotId.equals(model.getIotId())) {
                        found.add(model);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onMSG(Object msg) {
            }
        });
        // The callback may not have run before this idle, and found would then still be empty when
        // checked.
        TestSupport.idle();
        // A missing or duplicated id fails here instead of returning the wrong model.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The NVR with its channels, as the main list gives it to the share screens. */
    private DeviceModel nvrWithChannels() {
        final DeviceModel nvr = camera(NVR);
        // Page 1 of size 20 is requested, and the channels are stored on the same model returned
        // by camera, so the share screens see the NVR with its children.
        new DeviceController().getNvrDevice(NVR, 1, 20, new HttpResultInterface() {
            @Override
            public void onSuccess(Object data) {
                nvr.childDevices = (List<DeviceModel>) data;
            }

            @Override
            public void onError() {
            }

            @Override
            public void onMSG(Object msg) {
            }
        });
        TestSupport.idle();
        // The NVR must have exactly two channels, which the share and cancel tests depend on.
        assertEquals(2, nvr.childDevices.size());
        return nvr;
    }

    private <T extends Activity> T startNext(Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so two navigations without a
        // startNext between them would leave the second one queued.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The recorded intent is passed in so its extras, such as the deviceModel object, reach
        // the new activity.
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        TestSupport.idle();
        return activity;
    }

    private ShareManageActivity openShareManage(DeviceModel model) {
        // withObject hands the model to the screen, and the start it causes is picked up by
        // startNext.
        ARouter.getInstance().build("/app/ShareManageActivity").withObject("deviceModel", model).navigation();
        return startNext(ShareManageActivity.class);
    }

    /** Notices of the signed-in account's share list, as the app parses them. */
    private List<DeviceModel> shareNotices() {
        final List<DeviceModel> notices = new ArrayList<>();
        new DeviceController().getShareDevice(1, 100, new HttpResultInterface() {
            @Override
            public void onSuccess(Object data) {
                // All notices are kept unfiltered, so callers see every row of the signed-in
                // account's share list.
                notices.addAll((List<DeviceModel>) data);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onMSG(Object msg) {
            }
        });
        TestSupport.idle();
        return notices;
    }

    // An NVR is shared with its channels
    @Test
    public void shareWithPhoneReachesTheOtherAccount() {
        TestSupport.signIn(OWNER);
        // The owner shares the NVR, picks a country code, enters the friend's number, and then the
        // friend's list is checked for three entries.
        ShareManageActivity manage = openShareManage(nvrWithChannels());
        manage.findViewById(R.id.tv_share).performClick();
        ShareUserActivity share = startNext(ShareUserActivity.class);

        // the country code comes from the picker
        share.findViewById(R.id.tv_code).performClick();
        // The picker is started for a result, but its result is fed back by hand through
        // receiveResult because the two activities are built separately.
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        CountrySelectActivity countries = Robolectric.buildActivity(CountrySelectActivity.class, pick).setup().get();
        ListView list = countries.findViewById(R.id.lv_country);
        shadowOf(list).performItemClick(0);
        assertTrue(countries.isFinishing());
        // The picker's result code and data go back to the share screen as onActivityResult input,
        // and its code label then shows the picked entry.
        shadowOf(share).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+86 ▾", ((TextView) share.findViewById(R.id.tv_code)).getText().toString());

        ((EditText) share.findViewById(R.id.ed_content)).setText(FRIEND);
        share.findViewById(R.id.tv_share).performClick();
        TestSupport.idle();
        assertEquals("已将仓库录像机分享给" + FRIEND, TestSupport.lastToast());
        assertTrue(share.isFinishing());

        // Switching accounts lets the receiving side's share list be read.
        TestSupport.signIn(FRIEND);
        List<String> shared = new ArrayList<>();
        for (DeviceModel notice : shareNotices()) {
            // Each notice must be marked as received and carry status -1.
            assertEquals(1, notice.getIsReceiver());
            assertEquals(-1, notice.getStatus());
            shared.add(notice.getIotId());
        }
        // Sorting with null uses natural order, so the check does not depend on the order the
        // cloud returns. One NVR share gives three notices: the NVR plus ch1 and ch2.
        shared.sort(null);
        assertEquals(java.util.Arrays.asList(NVR, NVR + "-ch1", NVR + "-ch2"), shared);
    }

    // An empty field, e-mail mode and a share the cloud refuses
    @Test
    public void shareChecksTheAccountField() {
        TestSupport.signIn(OWNER);
        ARouter.getInstance().build("/app/ShareUserActivity").withObject("deviceModel", camera(CAMERA)).navigation();
        ShareUserActivity share = startNext(ShareUserActivity.class);
        // With the field empty, a toast appears, the screen stays open, and the check below proves
        // no share request reached the cloud.
        share.findViewById(R.id.tv_share).performClick();
        TestSupport.idle();
        assertEquals("输入内容不能为空", TestSupport.lastToast());
        assertFalse(share.isFinishing());
        assertTrue(CloudState.requestLog().stream().noneMatch(r -> r.startsWith("/uc/shareDevicesAndScenes")));

        // e-mail mode hides the country code
        share.findViewById(R.id.tv_mode).performClick();
        assertEquals(View.GONE, share.findViewById(R.id.tv_code).getVisibility());
        ((EditText) share.findViewById(R.id.ed_content)).setText("friend@example.com");
        share.findViewById(R.id.tv_share).performClick();
        TestSupport.idle();
        assertTrue(share.isFinishing());
        // The e-mail account is created and signed in through AccountStore so its share list can
        // be read. A lone camera yields one notice.
        AccountStore.getInstance().register("friend@example.com", "123456", "friend", true);
        AccountStore.getInstance().login("friend@example.com", "123456");
        assertEquals(1, shareNotices().size());

        // sharing with oneself: the cloud's message is shown in a dialog
        TestSupport.signIn(OWNER);
        ARouter.getInstance().build("/app/ShareUserActivity").withObject("deviceModel", camera(CAMERA)).navigation();
        ShareUserActivity again = startNext(ShareUserActivity.class);
        ((EditText) again.findViewById(R.id.ed_content)).setText(OWNER);
        again.findViewById(R.id.tv_share).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("分享失败", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("不能分享给自己", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(again.isFinishing());
    }

    // A camera shared with nobody shows the empty view; an NVR's share is read from its
    // first channel and cancelled for the whole group
    @Test
    public void cancelShareEmptiesTheList() {
        TestSupport.signIn(OWNER);
        ShareManageActivity none = openShareManage(camera(CAMERA));
        // With no bindings, the empty layout is visible and the list is hidden.
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_no_date).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rv_share).getVisibility());

        // Binding the friend to the NVR and both channels creates the group share, which the list
        // shows as a single row.
        for (String iotId : new String[]{NVR, NVR + "-ch1", NVR + "-ch2"}) {
            CloudState.bind(FRIEND, iotId, false);
        }
        ShareManageActivity manage = openShareManage(nvrWithChannels());
        RecyclerView rv = manage.findViewById(R.id.rv_share);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row can be found by position because setup laid out the RecyclerView.
        View row = rv.getLayoutManager().findViewByPosition(0);
        // The row's text is passed as the failure message so a mismatch shows what the row held.
        assertTrue(row.toString(), textsOf(row).contains(FRIEND));

        row.findViewById(R.id.tv_cancel_share).performClick();
        // Cancelling needs the confirm button of the dialog that the cancel tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.idle();
        assertEquals("已取消分享", TestSupport.lastToast());
        // No binding remains for the friend after the cancel, so the NVR and both channels were
        // all unbound.
        assertTrue(CloudState.boundIotIds(FRIEND).isEmpty());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.layout_no_date).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
    }

    /**
     * Collects the text of every TextView under a view, depth first, each followed by '|'. For
     * example, a row holding a name label and the friend's number gives "name|13900000002|", and
     * contains() checks against that.
     */
    private static String textsOf(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                b.append(textsOf(group.getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void aboutShowsVersionAndOpensMarketPagesAndDialer() {
        ARouter.getInstance().build("/app/AboutActivity").navigation();
        AboutActivity about = startNext(AboutActivity.class);
        String version = ((TextView) about.findViewById(R.id.tv_version)).getText().toString();
        // Only the prefix is checked, so a suffix after it may vary.
        assertTrue(version, version.startsWith("当前版本：1.0-2025-09-22"));

        about.findViewById(R.id.item_score).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        about.findViewById(R.id.item_update).performClick();
        // Both the score item and the update item open the same store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        about.findViewById(R.id.tv_privacy).performClick();
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The privacy and agreement links open H5Activity and pass the configured URL as the "url"
        // extra.
        assertEquals(AppConfig.Privacy, h5.getStringExtra("url"));
        about.findViewById(R.id.tv_agreement).performClick();
        assertEquals(AppConfig.Agreement, shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        // no dialer: a toast; with one: the number is handed to it
        about.findViewById(R.id.tv_phone).performClick();
        // At first nothing resolves ACTION_DIAL, so the tap only shows a toast.
        assertEquals("没有找到拨号应用", TestSupport.lastToast());
        Intent dial = new Intent(Intent.ACTION_DIAL);
        dial.setData(android.net.Uri.parse("tel:13800000000"));
        android.content.pm.ResolveInfo dialer = new android.content.pm.ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registering a resolver for this exact intent lets the second tap find a dialer and start
        // it with the tel: data.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        about.findViewById(R.id.tv_phone).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:13800000000", started.getDataString());
    }

    @Test
    public void weChatCodeIsSavedAfterPermission() {
        ARouter.getInstance().build("/app/WeChatCodeActivity").navigation();
        WeChatCodeActivity wechat = startNext(WeChatCodeActivity.class);

        // refused: nothing is saved
        wechat.findViewById(R.id.tv_format).performClick();
        // The tap opens a dialog. Its confirm button asks for the permission, which is not granted
        // yet, so a failure toast is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.idle();
        assertEquals("获取权限失败", TestSupport.lastToast());
        File pictures = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // list() returns null when the directory does not exist, and both cases mean nothing was
        // saved.
        assertTrue(pictures.list() == null || pictures.list().length == 0);

        // Once the permission is granted, the same two taps are repeated after the main looper
        // clock has moved two seconds forward.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        wechat.findViewById(R.id.tv_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Advancing 300 ms runs the work scheduled for the save before the toast and file are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("保存成功", TestSupport.lastToast());
        // this phone has no media store provider, so the picture goes to the app's own Pictures
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        // Exactly one non-empty .jpg must be written.
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    /** The main screen with the My tab shown. */
    private ActivityController<MainActivity> myTab() {
        TestSupport.signIn(OWNER);
        // setup carries the activity through create, start and resume before the My tab is tapped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        // The tab button's id comes from another module's R class.
        controller.get().findViewById(com.aliyun.iot.demo.R.id.layout_my).performClick();
        TestSupport.idle();
        return controller;
    }

    @Test
    public void myOrdersOpensFromMyTabAndClosesOnFinish() {
        ActivityController<MainActivity> main = myTab();
        main.get().findViewById(R.id.item_my_order).performClick();
        MyOrderActivity orders = startNext(MyOrderActivity.class);
        // The window's whole view tree is searched for the title text.
        assertTrue(textsOf(orders.getWindow().getDecorView()).contains("我的订单"));
        // Posting a FINISH event on the default bus must close the orders screen, with no tap
        // needed.
        EventBus.getDefault().post(new MyEvent(EventType.FINISH, null));
        assertTrue(orders.isFinishing());
        // The main screen is taken through destroy at the end of the test.
        main.pause().stop().destroy();
    }

    // Two taps do nothing, the third opens the switch
    @Test
    public void threeTapsOnTheAdRowOpenTheAdSwitch() {
        ActivityController<MainActivity> main = myTab();
        View ad = main.get().findViewById(R.id.layout_ad);
        // Reset clears dialogs from earlier tests so the null check below sees only this test's
        // taps.
        ShadowDialog.reset();
        ad.performClick();
        ad.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        ad.performClick();
        // Confirming turns the switch on, which is stored as 1 in shared preferences.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("开启成功", TestSupport.lastToast());
        assertEquals(1, SharePreferenceManager.getInstance().getADSwitch());
        // A fourth tap opens the dialog again, and cancelling stores 2.
        ad.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("关闭成功", TestSupport.lastToast());
        assertEquals(2, SharePreferenceManager.getInstance().getADSwitch());
        main.pause().stop().destroy();
    }
}

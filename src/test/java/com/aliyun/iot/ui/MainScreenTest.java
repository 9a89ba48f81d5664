/*
 * Robolectric tests that drive the app's main screen through its route and check what it shows and
 * stores. Each test loads cameras into CameraNetwork as JSON built by the helpers below, and may
 * seed favourites, bindings, shares or events first. It then opens MainActivity and advances the
 * main looper so delayed work runs. Views are found by walking the fragment tree and by laying out
 * RecyclerViews at a fixed size so every row has a holder. Stored results are read back through
 * MMKVUtils. Activities opened during a test and the static inactivity delay are reset in
 * tearDown.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.aliyun.iot.fragment.HomeFragment;
import com.aliyun.iot.fragment.ListFragment;
import com.aliyun.iot.fragment.LiveFragment;
import com.aliyun.iot.fragment.MessageFragment;
import com.aliyun.iot.fragment.MyFragment;
import com.aliyun.iot.fragment.PhotoFragment;
import com.aliyun.iot.ilop.page.message.MessageActivity;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.example.tool.R;
import com.example.tool.adapter.MessageAdapter;
import com.example.tool.config.AppConfig;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.MessageBean;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.TimeUtil;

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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The main screen, its camera list, shares accepted on load, the
 * camera grid, the 4G inactivity prompt, the album and messages tabs and the push landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Account signed in before every test; message and album paths are keyed by it.
     */
    private static final String ME = "13800000001";
    /**
     * A second account that binds cameras and shares them with ME.
     */
    private static final String OWNER = "13900000009";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity a test builds is added here so tearDown can end its lifecycle, including the
     * push-landing test's second MainActivity and MessageActivity.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test starts from TestSupport's reset state with ME signed in, so cameras,
        // favourites and cloud records from earlier tests do not carry over.
        TestSupport.reset();
        TestSupport.freshProcess();
        TestSupport.signIn(ME);
    }

    @After
    public void tearDown() {
        // Two tests lower this static delay to 1 ms to make the timer fire at once. Restoring it
        // here keeps a failed test from leaving the short delay for later tests.
        AppConfig.INACTIVITY_DELAY = 5 * 60 * 1000;
        for (ActivityController<?> controller : started) {
            // Pause, stop and destroy every activity a test opened, so none stays resumed into the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    /** The stand-in network holds only these cameras; owner "*" binds them to the signed-in account. */
    private static void network(String... cameras) {
        // The cameras are joined with commas inside a "cameras" array. With no arguments the array
        // is empty, which the empty-list and album tests rely on.
        CameraNetwork.load("{\"cameras\": [" + String.join(",", cameras) + "]}");
    }

    /** A camera of the data-file format; extra adds fields ("owner": null after it makes the camera unbound). */
    private static String camera(String iotId, String nickName, String extra) {
        // productKey is fixed and deviceName is the upper-cased iotId, so "iot-a" gives "IOT-A".
        // extra is pasted after the owner field as-is, so it must begin with a comma.
        return "{\"iotId\": \"" + iotId + "\", \"productKey\": \"a1Test\", \"deviceName\": \"" + iotId.toUpperCase()
                + "\", \"nickName\": \"" + nickName + "\", \"owner\": \"*\"" + extra + "}";
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task posted or due within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the main screen by its route and lets the delayed first load finish. */
    private MainActivity openMain() {
        // Navigating by route does not launch anything under Robolectric. The shadow application
        // records the intent, which is then read back, checked and used to build the activity.
        ARouter.getInstance().build("/app/MainActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the fragments exist before the looper
        // is advanced.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        idle(1000);
        return controller.get();
    }

    /**
     * Walks the activity's top-level fragments. Each one's child fragments are checked before the
     * fragment itself, and the first match is returned. Only one level of children is searched,
     * and null means no fragment of that type was found.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView grid(MainActivity main) {
        // The camera grid lives in the ListFragment. grid() fails with a NullPointerException if
        // that fragment or its view does not exist.
        return fragment(main, ListFragment.class).getView().findViewById(R.id.rv_live);
    }

    private static View row(RecyclerView grid, int position) {
        // RecyclerView creates holders only for rows it has laid out. A 1080 by 20000 pixel exact
        // measure and layout gives room for every row of these short lists.
        // findViewHolderForAdapterPosition can then return a holder for any position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Collects the text of every TextView, including subclasses such as buttons, in depth-first
     * order with a parent before its children. Tests can then check by content without knowing
     * each view's id.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }


    @Test
    public void cameraListShowsBothCamerasFavouriteFirst() {
        network(camera("iot-a", "客厅摄像机", ""), camera("iot-b", "车库摄像机", ""));
        // iot-b is liked before load, so the grid and the stored list put it first, even though
        // the network lists iot-a first.
        MMKVUtils.setLikeDevice(Arrays.asList("iot-b"));
        MainActivity main = openMain();

        RecyclerView grid = grid(main);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(texts(row(grid, 0)).contains("车库摄像机"));
        assertTrue(row(grid, 0).findViewById(R.id.iv_like).isSelected());
        assertTrue(texts(row(grid, 1)).contains("客厅摄像机"));
        assertFalse(row(grid, 1).findViewById(R.id.iv_like).isSelected());
        assertEquals("iot-b", MMKVUtils.getUserDevice().get(0).getIotId());
        assertTrue(main.findViewById(R.id.layout_main).isSelected());

        // the home page's own tabs: live first, then list and playback
        View home = fragment(main, HomeFragment.class).getView();
        ViewPager pages = home.findViewById(R.id.viewpager);
        // The home pager opens on page 1 (live). layout_list moves it to page 2 and
        // layout_playback to page 0, and only the tab clicked last stays selected.
        assertEquals(1, pages.getCurrentItem());
        home.findViewById(R.id.layout_list).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertTrue(home.findViewById(R.id.layout_list).isSelected());
        home.findViewById(R.id.layout_playback).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertFalse(home.findViewById(R.id.layout_list).isSelected());
    }

    @Test
    public void bottomTabsSwitchPagesAndEmptyListLinksToAddDevice() {
        network();
        MainActivity main = openMain();
        // With no cameras the home page shows this empty-state view, and clicking it starts
        // AddDeviceActivity.
        View noDevice = fragment(main, HomeFragment.class).getView().findViewById(R.id.layout_no_date);
        assertEquals(View.VISIBLE, noDevice.getVisibility());
        TestSupport.allowNextClick();
        noDevice.performClick();
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The bottom tab ids do not match their pages. layout_navi shows MessageFragment,
        // layout_message shows PhotoFragment, and layout_my shows MyFragment. Each switch hides
        // the fragment shown before it.
        main.findViewById(R.id.layout_navi).performClick();
        TestSupport.idle();
        assertTrue(main.findViewById(R.id.layout_navi).isSelected());
        assertFalse(main.findViewById(R.id.layout_main).isSelected());
        assertTrue(fragment(main, MessageFragment.class).isVisible());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        main.findViewById(R.id.layout_message).performClick();
        TestSupport.idle();
        assertTrue(fragment(main, PhotoFragment.class).isVisible());
        assertTrue(fragment(main, MessageFragment.class).isHidden());
        main.findViewById(R.id.layout_my).performClick();
        TestSupport.idle();
        assertTrue(fragment(main, MyFragment.class).isVisible());
        main.findViewById(R.id.layout_main).performClick();
        TestSupport.idle();
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(fragment(main, MyFragment.class).isHidden());
    }

    @Test
    public void pullToRefreshListsCameraBoundMeanwhile() throws Exception {
        // iot-c has a null owner, so the first load lists only iot-a. Binding it to ME afterwards
        // is what the refresh must pick up.
        network(camera("iot-a", "客厅摄像机", ""), camera("iot-c", "书房摄像机", ", \"owner\": null"));
        MainActivity main = openMain();
        assertEquals(1, grid(main).getAdapter().getItemCount());

        CloudState.bind(ME, "iot-c", true);
        SwipeRefreshLayout swipe = fragment(main, LiveFragment.class).getView().findViewById(R.id.swipe_refresh);
        // A programmatic setRefreshing(true) does not call SwipeRefreshLayout's listener. The test
        // therefore reads the private mListener field and calls onRefresh itself, as a pull
        // gesture would. It then idles a second for the reload, after which the grid has 2 rows
        // and the spinner is off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle(1000);
        assertEquals(2, grid(main).getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }


    @Test
    public void cameraSharedWithMeIsAcceptedOnLoadAndListed() {
        network(camera("iot-s", "朋友的摄像机", ", \"owner\": null"));
        // OWNER binds the camera and shares it with ME. Loading the main screen as ME must accept
        // the share, show a toast and change the record's status to 0. Only after that does the
        // camera appear in the grid.
        CloudState.bind(OWNER, "iot-s", true);
        String record = CloudState.share(OWNER, "iot-s", ME);
        MainActivity main = openMain();

        assertEquals("接收分享成功", TestSupport.lastToast());
        assertEquals(Integer.valueOf(0), CloudState.shareStatus(record));
        RecyclerView grid = grid(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(texts(row(grid, 0)).contains("朋友的摄像机"));
    }


    @Test
    public void gridMarksFavouriteSharesAndOpensLive() {
        network(camera("iot-a", "客厅摄像机", ""), camera("iot-b", "车库摄像机", ""));
        MainActivity main = openMain();
        // With no favourites the grid keeps the network order, so row 0 is iot-a and row 1 is
        // iot-b.
        assertTrue(texts(row(grid(main), 0)).contains("客厅摄像机"));

        TestSupport.allowNextClick();
        // Liking row 1 (iot-b) moves it to row 0 with its like icon selected and stores ["iot-b"].
        // The grid is fetched again because the rows were rebuilt, and after that row 1 is iot-a.
        row(grid(main), 1).findViewById(R.id.iv_like).performClick();
        TestSupport.idle();
        RecyclerView grid = grid(main);
        assertTrue(texts(row(grid, 0)).contains("车库摄像机"));
        assertTrue(row(grid, 0).findViewById(R.id.iv_like).isSelected());
        assertEquals(Arrays.asList("iot-b"), MMKVUtils.getLikeDevice());

        // The share button starts ShareUserActivity. The camera travels as the "deviceModel"
        // string extra, which contains its iotId.
        row(grid, 1).findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareUserActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("deviceModel").contains("iot-a"));

        TestSupport.allowNextClick();
        // Playing row 1 records position 1 in AppConfig.Position and publishes iot-a through
        // DeviceLiveData. It also turns the home pager to page 1 with the live tab selected.
        row(grid, 1).findViewById(R.id.layout_play).performClick();
        TestSupport.idle();
        assertEquals(1, AppConfig.Position);
        assertEquals("iot-a", DeviceLiveData.getInstance().getValue().getIotId());
        View home = fragment(main, HomeFragment.class).getView();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(home.findViewById(R.id.layout_live).isSelected());
    }

    @Test
    public void offlineCameraShowsTheTimeItWentOffline() {
        network(camera("iot-off", "车库摄像机", ", \"online\": false"));
        MainActivity main = openMain();
        View row = row(grid(main), 0);
        // The offline time text is filled in after the row is bound, so the looper is advanced 100
        // ms before it is read.
        idle(100);

        assertTrue(texts(row).contains("离线"));
        long since = CameraNetwork.getInstance().find("iot-off").getStatusTime();
        // The expected text is built from the same statusTime through TimeUtil, so the check does
        // not depend on the clock or the time zone.
        assertEquals("离线时间：" + TimeUtil.TimeStamp2Date(String.valueOf(since)),
                ((TextView) row.findViewById(R.id.tv_out_line_time)).getText().toString());
    }

    @Test
    public void rowReboundFromAnOfflineCameraToAnOnlineOneDropsTheOfflineTimeAndDimPreview() {
        network(camera("iot-off", "车库摄像机", ", \"online\": false"), camera("iot-a", "客厅摄像机", ""));
        MainActivity main = openMain();
        RecyclerView grid = grid(main);
        // The offline camera may sit at either position, so its position is read from the row
        // text. The other camera is then at 1 - off: 0 becomes 1 and 1 becomes 0.
        int off = texts(row(grid, 0)).contains("车库摄像机") ? 0 : 1;
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(off);
        idle(100);
        assertFalse(((TextView) holder.itemView.findViewById(R.id.tv_out_line_time)).getText().toString().isEmpty());

        // Rebinds the holder that showed the offline camera to the online camera, as recycling
        // would. Binding must clear the offline time text and set the preview alpha back to 1, or
        // values from the old camera would stay on the new one.
        grid.getAdapter().bindViewHolder(holder, 1 - off);
        idle(100);
        assertTrue(texts(holder.itemView).contains("客厅摄像机"));
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_out_line_time)).getText().toString());
        assertEquals(1f, holder.itemView.findViewById(R.id.iv_preview).getAlpha(), 0f);
    }

    @Test
    public void finishEventWithoutPayloadClosesTheMainScreen() {
        network(camera("iot-a", "客厅摄像机", ""));
        MainActivity main = openMain();
        // A FINISH event posted with a null payload on the default EventBus is enough to make the
        // main screen finish.
        EventBus.getDefault().post(new MyEvent(EventType.FINISH, null));
        TestSupport.idle();
        assertTrue(main.isFinishing());
    }


    @Test
    public void cellularCameraLeftAlonePausesLiveWithPrompt() throws Exception {
        AppConfig.INACTIVITY_DELAY = 1;
        // The "kind" and the Support4G property mark the camera as cellular, which arms the
        // inactivity timer once its stream is ready. Wi-Fi cameras never arm it, as the next test
        // shows.
        network(camera("iot-4g", "大门4G摄像机", ", \"kind\": \"4g\", \"properties\": {\"Support4G\": 1}"));
        MainActivity main = openMain();
        LiveFragment live = fragment(main, LiveFragment.class);

        // the timer was armed when the stream became ready; it may already have fired
        awaitInactivity(main);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).containsAll(Arrays.asList("温馨提示", "您已长时间未操作，视频已暂停播放")));
        // Once the prompt is shown, the live player is no longer in the ready state.
        assertNotEquals(LVPlayerState.STATE_READY, live.getPlayState());
        // "I know" arms the timer again (with a user's five minutes here, so it does not fire in the test)
        AppConfig.INACTIVITY_DELAY = 5 * 60 * 1000;
        TestSupport.allowNextClick();
        // Confirming closes the prompt and arms a new timer in the same field. The test cancels
        // that timer so its thread does not run on after the test.
        prompt.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(prompt.isShowing());
        Timer again = inactivityTimer(main);
        assertNotNull(again);
        again.cancel();
    }

    @Test
    public void wifiCameraIsNotTimed() throws Exception {
        AppConfig.INACTIVITY_DELAY = 1;
        network(camera("iot-a", "客厅摄像机", ""));
        MainActivity main = openMain();
        assertEquals(LVPlayerState.STATE_READY, fragment(main, LiveFragment.class).getPlayState());
        // Even a user interaction leaves the field null for a Wi-Fi camera, so no timer is
        // created.
        main.onUserInteraction();
        assertNull(inactivityTimer(main));
    }

    private static Timer inactivityTimer(MainActivity main) throws Exception {
        // Reads MainActivity's private timer field by reflection. Null means no timer is armed.
        Field field = MainActivity.class.getDeclaredField("inactivityTimer");
        field.setAccessible(true);
        return (Timer) field.get(main);
    }

    /** Waits (real time, the timer's own thread) until the armed inactivity timer has fired, then runs what it posted. */
    private static void awaitInactivity(MainActivity main) throws Exception {
        Timer timer = inactivityTimer(main);
        assertNotNull("inactivity timer armed", timer);
        CountDownLatch fired = new CountDownLatch(1);
        // java.util.Timer runs its tasks one at a time on its own thread, in order of due time. A
        // latch task due 20 ms after the delay can therefore only run after the inactivity task.
        // With a 1 ms delay it is due at 21 ms. The timer must not be cancelled, because
        // scheduling on a cancelled Timer throws IllegalStateException.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                fired.countDown();
            }
        }, AppConfig.INACTIVITY_DELAY + 20);
        // Waits up to 10 real seconds, then idles the looper so the work the timer task posted,
        // such as showing the prompt, runs on the main thread.
        assertTrue(fired.await(10, TimeUnit.SECONDS));
        TestSupport.idle();
    }


    @Test
    public void albumListsSavedFilesAndDeletesTheSelectedOne() throws Exception {
        network();
        MainActivity main = openMain();
        // Album files are read from ME's folder under the app's external files directory, with
        // "photo" and "video" subfolders.
        File user = new File(app.getExternalFilesDir(null), ME);
        File photo = file(new File(user, "photo"), "1700000000000.jpg");
        File video = file(new File(user, "video"), "1700000060000.mp4");

        main.findViewById(R.id.layout_message).performClick();
        TestSupport.idle();
        View album = fragment(main, PhotoFragment.class).getView();
        RecyclerView list = album.findViewById(R.id.recycler);
        // One header row carrying the counts, plus one row per file. The video, whose file name is
        // the larger number, is row 1 and shows the record icon. The photo is row 2 and does not.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("(1张图片,1段视频)"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_record).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_record).getVisibility());

        TestSupport.allowNextClick();
        // In edit mode, clicking row 1 selects the video. Delete then asks for confirmation in a
        // dialog, and confirming removes only the selected file.
        album.findViewById(R.id.btn_edit).performClick();
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.bt_select).getVisibility());
        album.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要删除选中的文件吗？"));
        TestSupport.allowNextClick();
        confirm.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();

        assertEquals("删除成功", TestSupport.lastToast());
        assertFalse(video.exists());
        assertTrue(photo.exists());
        // After deletion the header and the photo remain, and the edit button is visible again.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, album.findViewById(R.id.btn_edit).getVisibility());
    }

    private static File file(File dir, String name) throws Exception {
        // mkdirs runs only if the directory is missing. Each file gets three bytes, and an
        // existing file of that name is overwritten.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }


    @Test
    public void messagesTabListsTodaysNoticesAndCameraEventsWithPictures() {
        network(camera("iot-a", "客厅摄像机", ""), camera("iot-b", "车库摄像机", ""), camera("iot-s", "朋友的摄像机", ", \"owner\": null"));
        CloudState.bind(OWNER, "iot-s", true);
        CloudState.share(OWNER, "iot-s", ME);
        // Start of today in the system zone. Events 1 and 2 seconds after it both count as today,
        // and b is the newer one.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        String a = CloudState.recordEvent("iot-a", 1, "移动侦测", today + 1000);
        String b = CloudState.recordEvent("iot-b", 1, "移动侦测", today + 2000);
        MainActivity main = openMain();

        main.findViewById(R.id.layout_navi).performClick();
        idle(100);
        RecyclerView list = fragment(main, MessageFragment.class).getView().findViewById(R.id.rv_message);
        // The share notice comes first and has no picture button. The two events follow newest
        // first, so b (车库摄像机) comes before a (客厅摄像机).
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains(OWNER + "分享了设备给您"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_video).getVisibility());
        String[][] events = {{"车库摄像机", b}, {"客厅摄像机", a}};
        for (int i = 0; i < 2; i++) {
            View row = row(list, i + 1);
            assertTrue(texts(row).containsAll(Arrays.asList(events[i][0], "检测到画面中有物体移动")));
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_video).getVisibility());
            row.findViewById(R.id.iv_video).performClick();
            Intent viewer = shadowOf(app).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
            // Each event's picture opens PhotoActivity, and the "json" extra names the picture as
            // "/<record id>.png" of that event's own record.
            assertTrue(viewer.getStringExtra("json").contains("/" + events[i][1] + ".png"));
        }
    }

    @Test
    public void messageRowsShowEventPicturesAndCutLongNotices() {
        // The main screen only supplies a Context here. MessageAdapter is tested on its own
        // RecyclerView with beans built by hand.
        MainActivity main = openMain();
        MessageBean.EventListBean event = new MessageBean.EventListBean();
        event.setEventType(1);
        event.setEventNickName("示例公司摄像机");
        event.setEventDesc("移动侦测");
        event.setEventPicUrl("https://pic.example/1.jpg");
        event.setEventTime("2024-05-01 08:00:00");
        MessageBean.EventListBean notice = new MessageBean.EventListBean();
        notice.setEventNickName("");
        notice.setEventDesc(OWNER + " 分享了设备“客厅摄像机”给您");
        notice.setEventTime("2024-05-01 09:00:00");
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(new MessageAdapter(main, Arrays.asList(event, notice)));

        View first = row(list, 0);
        // The expected name differs from the nickname that was set, so the adapter rewrites that
        // nickname before display. The motion description 移动侦测 is shown as the longer sentence.
        assertTrue(texts(first).containsAll(Arrays.asList("演示品牌摄像机", "检测到画面中有物体移动", "2024-05-01 08:00:00")));
        // The divider shows under the first row and is hidden under the last one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.line).getVisibility());
        first.findViewById(R.id.iv_video).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The picture URL is passed as a one-element JSON array, with isHttpUrl set to true.
        assertEquals("[\"https://pic.example/1.jpg\"]", viewer.getStringExtra("json"));
        assertTrue(viewer.getBooleanExtra("isHttpUrl", false));

        View second = row(list, 1);
        // A share notice drops the quoted camera name and shows a short sentence, and with no
        // picture URL the picture button is gone.
        assertTrue(texts(second).contains(OWNER + "分享了设备给您"));
        assertEquals(View.GONE, second.findViewById(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.line).getVisibility());

        // a short description other than motion is shown as it is
        event.setEventDesc("有人按门铃");
        list.setAdapter(new MessageAdapter(main, Arrays.asList(event)));
        assertTrue(texts(row(list, 0)).contains("有人按门铃"));
    }


    @Test
    public void pushLandingOpensMainScreenAlsoAfterACameraWasChosen() {
        network(camera("iot-a", "客厅摄像机", ""), camera("iot-b", "车库摄像机", ""));
        MainActivity first = openMain();
        TestSupport.allowNextClick();
        // Choosing a camera first changes shared state, so the landing page must still open the
        // main screen afterwards.
        row(grid(first), 1).findViewById(R.id.layout_play).performClick();
        TestSupport.idle();

        ActivityController<MessageActivity> message = Robolectric.buildActivity(MessageActivity.class).setup();
        started.add(message);
        // MessageActivity finishes right after setup and starts MainActivity. That intent is used
        // to build a second main screen, which must list both cameras with the home tab selected.
        assertTrue(message.get().isFinishing());
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), landing.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, landing).setup();
        started.add(controller);
        idle(1000);
        assertEquals(2, grid(controller.get()).getAdapter().getItemCount());
        assertTrue(controller.get().findViewById(R.id.layout_main).isSelected());
    }

    // ---- rules behind the list ----

    @Test
    public void favouritesComeFirstNewestFavouriteFirst() {
        network(camera("iot-a", "A", ""), camera("iot-b", "B", ""), camera("iot-c", "C", ""));
        // liked A then B (in list order), C not liked: B, A, C
        MMKVUtils.setLikeDevice(Arrays.asList("iot-a", "iot-b"));
        openMain();
        // storedIds reads the list saved after load, so the order checked is the stored order.
        assertEquals(Arrays.asList("iot-b", "iot-a", "iot-c"), storedIds());
    }

    @Test
    public void nvrChannelsMatchTheChannelListInOrder() {
        // the second recorder's list does not start at channel 1: only the entry in its place matches
        network(nvr("iot-nvr1", "{\"ChannelNumber\": 1, \"DeviceName\": \"IOT-NVR1-CH1\"}, {\"ChannelNumber\": 2, \"DeviceName\": \"IOT-NVR1-CH2\"}"),
                nvr("iot-nvr2", "{\"ChannelNumber\": 2, \"DeviceName\": \"IOT-NVR2-CH1\"}, {\"ChannelNumber\": 2, \"DeviceName\": \"IOT-NVR2-CH2\"}"));
        openMain();
        List<DeviceModel> devices = MMKVUtils.getUserDevice();
        assertEquals(Arrays.asList("iot-nvr1-ch1", "iot-nvr1-ch2"), ids(devices.get(0).getChildDevices()));
        assertEquals(Arrays.asList("iot-nvr2-ch2"), ids(devices.get(1).getChildDevices()));
        // Each recorder's matched channels are also stored under the recorder's iotId.
        assertEquals(2, MMKVUtils.getChildDevices("iot-nvr1").size());
    }

    @Test
    public void listIsSavedWhenTheLastRecorderHasNoChannels() {
        network(nvr("iot-nvr1", "{\"ChannelNumber\": 1, \"DeviceName\": \"IOT-NVR1-CH1\"}, {\"ChannelNumber\": 2, \"DeviceName\": \"IOT-NVR1-CH2\"}"),
                "{\"iotId\": \"iot-nvr2\", \"productKey\": \"a1NVR\", \"deviceName\": \"IOT-NVR2\", \"kind\": \"nvr\", \"owner\": \"*\", \"channels\": []}");
        openMain();
        assertEquals(Arrays.asList("iot-nvr1", "iot-nvr2"), storedIds());
        assertEquals(Arrays.asList("iot-nvr1-ch1", "iot-nvr1-ch2"), ids(MMKVUtils.getUserDevice().get(0).getChildDevices()));
    }

    private static String nvr(String iotId, String channelList) {
        // Builds a recorder whose ChannelList property comes from the caller and whose channels
        // are always iotId-ch1 and iotId-ch2, in that order.
        return "{\"iotId\": \"" + iotId + "\", \"productKey\": \"a1NVR\", \"deviceName\": \"" + iotId.toUpperCase()
                + "\", \"kind\": \"nvr\", \"owner\": \"*\", \"properties\": {\"ChannelList\": [" + channelList + "]},"
                + " \"channels\": [" + channel(iotId + "-ch1") + ", " + channel(iotId + "-ch2") + "]}";
    }

    private static String channel(String iotId) {
        return "{\"iotId\": \"" + iotId + "\", \"productKey\": \"a1CH\", \"deviceName\": \"" + iotId.toUpperCase() + "\"}";
    }

    @Test
    public void camerasOnOtherNetworksAreLeftOut() {
        // A camera with netType NET_OTHER is neither stored nor shown in the grid.
        network(camera("iot-a", "客厅摄像机", ""), camera("iot-x", "其他网络", ", \"netType\": \"NET_OTHER\""));
        MainActivity main = openMain();
        assertEquals(Arrays.asList("iot-a"), storedIds());
        assertEquals(1, grid(main).getAdapter().getItemCount());
    }

    private static List<String> storedIds() {
        return ids(MMKVUtils.getUserDevice());
    }

    /**
     * Maps models to their iotIds and keeps the list order, so order checks compare plain string
     * lists.
     */
    private static List<String> ids(List<DeviceModel> models) {
        List<String> ids = new ArrayList<>();
        for (DeviceModel model : models) {
            ids.add(model.getIotId());
        }
        return ids;
    }
}

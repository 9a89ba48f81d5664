/*
 * Robolectric tests that open each DialogUtil dialog over a bare Activity, check the texts it
 * shows, then tap its buttons or list rows and record every listener call in one list. Each step
 * runs in this order: a DialogUtil call shows a dialog, shown() runs TestSupport.idle() and takes
 * the latest dialog, and tap() lifts the shared click block before clicking. The first test checks
 * the exact order of calls across all dialogs. The second checks that closing buttons, one-button
 * notices and the timed success message add nothing, and that the block drops a quick second
 * click.
 */
package com.example.tool.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.TestSupport;
import com.example.tool.R;
import com.example.tool.model.TopicBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * DialogUtil's dialogs show their layout, and their buttons close them and call the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in each test and
     * the final asserts see only that test's calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The dialog just shown, its views laid out. */
    private Dialog shown() {
        TestSupport.idle();
        // Robolectric keeps the most recently shown dialog, so this is the one just opened, even
        // while an older dialog is still up, as with first and second at the end.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a view; the previous tap of any OnMultiClickListener no longer blocks it. */
    private static void tap(View view) {
        TestSupport.allowNextClick();
        view.performClick();
    }

    private static void tapRow(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // Needs shown() to have run first: RecyclerView hands out holders only for bound rows, and
        // an unbound position gives null here, which fails with a NullPointerException.
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_item));
    }

    /**
     * Both listeners write to calls, so a confirm and a row pick appear in the final list as
     * "confirm" and "item N".
     */
    private final DialogUtil.OnConfirmClickListener confirmed = () -> calls.add("confirm");
    private final DialogUtil.OnItemClickListener picked = position -> calls.add("item " + position);

    @Test
    public void buttonsCloseTheDialogAndCallTheListener() {
        DialogUtil.OnCancelConfirmClickListener twoButtons = new DialogUtil.OnCancelConfirmClickListener() {
            @Override
            public void CancelListener() {
                calls.add("cancel");
            }

            @Override
            public void ConfirmListener() {
                calls.add("confirm");
            }
        };
        DialogUtil.showCancelConfirmDiaLog(activity, "固件升级", "发现新版本", "取消", "升级", twoButtons);
        Dialog dialog = shown();
        assertEquals("发现新版本", text(dialog, R.id.tv_content));
        assertEquals("升级", text(dialog, R.id.tv_confirm));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // A closed dialog is not reused, so the same call is made again to reach the cancel button
        // on a fresh dialog.
        DialogUtil.showCancelConfirmDiaLog(activity, "固件升级", "发现新版本", "取消", "升级", twoButtons);
        tap(shown().findViewById(R.id.tv_cancel));

        DialogUtil.showListDiaLog(activity, "录像模式", Arrays.asList("事件录像", "全天录像"), 1, picked);
        dialog = shown();
        assertEquals("录像模式", text(dialog, R.id.tv_tips));
        RecyclerView rows = dialog.findViewById(R.id.rv_list);
        // The fourth argument sets the starting choice: row 1 comes up with its name view
        // selected.
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).isSelected());
        tapRow(dialog, 0);
        assertFalse(dialog.isShowing());
        DialogUtil.showListDiaLog(activity, "夜视", new String[]{"自动", "全彩", "红外"}, 0, picked);
        tapRow(shown(), 2);
        DialogUtil.showNetModeDiaLog(activity, "网络切换", Arrays.asList("4G网络", "Wi-Fi网络"), 0, picked);
        tapRow(shown(), 1);
        // The grid listener receives both the row position and that row's TopicBean, so tapping
        // row 1 records "grid 1 夜间".
        DialogUtil.showGridListDiaLog(activity, "主题", Arrays.asList(new TopicBean(0, "默认", true), new TopicBean(0, "夜间", false)),
                (position, topic) -> calls.add("grid " + position + " " + topic.getTitle()));
        tapRow(shown(), 1);

        DialogUtil.showEditDiaLog(activity, "设备名称", "客厅摄像机", text -> calls.add("edit " + text));
        dialog = shown();
        // The third argument shows as the hint, not as text, so the callback receives only what is
        // typed, "书房" here.
        assertEquals("客厅摄像机", ((EditText) dialog.findViewById(R.id.ed_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.ed_content)).setText("书房");
        tap(dialog.findViewById(R.id.tv_confirm));

        DialogUtil.showConfirmDiaLog(activity, "确定重启摄像机？", "重启", confirmed);
        tap(shown().findViewById(R.id.tv_confirm));
        DialogUtil.showMessageDiaLog(activity, "提示", "已保存", "好的", confirmed);
        tap(shown().findViewById(R.id.tv_confirm));
        DialogUtil.showWeChatDiaLog(activity, confirmed);
        tap(shown().findViewById(R.id.tv_save));

        // In order: the two-button confirm and cancel, list row 0, night-vision row 2, network row
        // 1, grid row 1, the edited name, then the confirm, message and WeChat save buttons each
        // add "confirm".
        assertEquals(Arrays.asList("confirm", "cancel", "item 0", "item 2", "item 1", "grid 1 夜间", "edit 书房",
                "confirm", "confirm", "confirm"), calls);
    }

    @Test
    public void closingButtonsAndTimersCallNothing() {
        DialogUtil.showListDiaLog(activity, "录像模式", Arrays.asList("事件录像", "全天录像"), 0, picked);
        Dialog dialog = shown();
        // Cancel closes the list without calling picked; the last assert of this test proves it,
        // since calls ends with a single entry.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        DialogUtil.showEditDiaLog(activity, "设备名称", "", text -> calls.add("edit " + text));
        dialog = shown();
        tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        DialogUtil.showWeChatDiaLog(activity, confirmed);
        dialog = shown();
        tap(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());

        // The notices have one button that only closes them.
        DialogUtil.showConfirmDiaLog(activity, "已是最新版本", "确定");
        assertEquals("已是最新版本", text(dialog = shown(), R.id.tv_tips));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        DialogUtil.showMessageDiaLog(activity, "提示", "设备已离线", "我知道了");
        assertEquals("设备已离线", text(dialog = shown(), R.id.tv_content));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        DialogUtil.showMessageDiaLog(activity, "提示", "长文本", "我知道了", android.view.Gravity.START);
        tap((dialog = shown()).findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        DialogUtil.showBleMessageDiaLog(activity);
        assertEquals("温馨提示", text(dialog = shown(), R.id.tv_title));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());

        // The success message closes itself after its delay.
        DialogUtil.showSuccessDiaLog(activity, "保存成功", 200, 2000);
        dialog = shown();
        assertEquals("保存成功", text(dialog, R.id.tv_text));
        // The two idles split 2000 ms of main-looper time: the dialog is still showing after 1000
        // ms and gone by 2000 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());

        // One tap blocks every OnMultiClickListener for AppConfig.ClickInterval: a second confirm
        // right after the first is dropped and its dialog stays.
        DialogUtil.showConfirmDiaLog(activity, "第一个", "确定", confirmed);
        Dialog first = shown();
        DialogUtil.showConfirmDiaLog(activity, "第二个", "确定", confirmed);
        Dialog second = shown();
        tap(first.findViewById(R.id.tv_confirm));
        // performClick without TestSupport.allowNextClick(), so the block set by the tap just
        // before still holds and this click is dropped.
        second.findViewById(R.id.tv_confirm).performClick();
        assertTrue(second.isShowing());
        // This single entry also proves that no cancel, close icon, notice button or timer earlier
        // in this test called a listener.
        assertEquals(Arrays.asList("confirm"), calls);
    }
}

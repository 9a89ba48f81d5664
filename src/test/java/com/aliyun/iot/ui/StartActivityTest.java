/*
 * Checks the start screen's first-run consent dialog: agreeing stores a FirstRun flag and queues
 * sign-in, and refusing finishes the screen without storing anything. A restart keeps the same
 * dialog or shows a new one, depending on whether a link was followed. It also checks that an
 * ARouter route with a string extra starts the web screen, which loads that URL. Each test begins
 * from TestSupport.freshProcess with the account store logged out.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.openaccount.AccountStore;
import com.example.tool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start screen's consent dialog, and route navigation with an extra.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Source of the started-activity queue and of the FirstRun preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * freshProcess plus an explicit logout give each test a first launch with nobody signed in.
     */
    @Before
    public void signedOut() {
        com.aliyun.iot.TestSupport.freshProcess();
        AccountStore.getInstance().logout();
    }

    /**
     * Builds the start screen and returns its consent dialog, asserting that the dialog exists and
     * is showing.
     */
    private Dialog startWithDialog() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The preferences file where agreeing stores the First flag.
     */
    private SharedPreferences firstRun() {
        return app.getSharedPreferences("FirstRun", 0);
    }

    /**
     * Agreeing writes First as false and starts sign-in, and a second start then shows no consent
     * dialog.
     */
    @Test
    public void agreeStoresFlagAndStartsSignIn() {
        Dialog dialog = startWithDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();
        // The default true comes back only when nothing was stored, so false proves the write.
        assertFalse(firstRun().getBoolean("First", true));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // a later start shows no dialog
        ShadowDialog.reset();
        // ShadowDialog.reset cleared the last dialog, so any dialog showing now would come from
        // this second start.
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Refusing finishes the start screen and leaves the First key absent, so the next launch asks
     * again.
     */
    @Test
    public void refuseClosesAndStoresNothing() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        assertTrue(controller.get().isFinishing());
        assertFalse(firstRun().contains("First"));
    }

    /**
     * Restarting without leaving keeps the same showing dialog instance; following a link
     * dismisses it, and a later restart shows a different instance.
     */
    @Test
    public void comingBackKeepsOneConsentDialogAndShowsItAgainAfterTheAgreement() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        controller.pause().stop().restart().start().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        // the user agreement link (characters 9 to 14)
        TextView text = dialog.findViewById(R.id.tv_agreement);
        ((Spanned) text.getText()).getSpans(9, 15, ClickableSpan.class)[0].onClick(text);
        // The link dismisses the dialog and queues the H5 screen.
        assertFalse(dialog.isShowing());
        assertEquals(H5Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().start().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        // After returning, a new dialog object is shown, not the dismissed one.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }

    /**
     * withString stores the url extra that H5Activity reads and loads into its WebView.
     */
    @Test
    public void routeWithExtraStartsItsScreen() {
        ARouter.getInstance().build("/app/H5Activity").withString("url", "file:///android_asset/a.html").navigation();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        H5Activity screen = Robolectric.buildActivity(H5Activity.class, next).setup().get();
        WebView web = screen.findViewById(com.aliyun.iot.demo.R.id.webview);
        assertEquals("file:///android_asset/a.html", shadowOf(web).getLastLoadedUrl());
    }
}

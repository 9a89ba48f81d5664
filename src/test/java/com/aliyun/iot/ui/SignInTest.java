/*
 * Drives the app's screens under Robolectric and checks the toasts, the account state and which
 * screen is started next. The flows covered are consent, sign-in, registration, password reset,
 * country and third-party sign-in, sign-out and account settings. Each test starts from
 * TestSupport.reset and seeds accounts through AccountStore. It then builds each screen from the
 * intent the previous screen queued, and nextStarted pulls that intent from the application's
 * started-activity queue. The tap helper clears the app's repeated-tap guard and idles the main
 * looper after every click, so posted work finishes before the assertions. A screen can only be
 * built after its intent has been found, so the steps in each test must stay in order.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.openaccount.AccountStore;
import com.alibaba.sdk.android.openaccount.ui.impl.OpenAccountUIServiceImpl;
import com.alibaba.sdk.android.openaccount.ui.widget.LoginIdEditText;
import com.alibaba.sdk.android.openaccount.ui.widget.PasswordEditText;
import com.aliyun.iot.TestSupport;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.example.tool.config.AppConfig;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * Agreement pages, sign-in, registration and password reset, country and third-party
 * sign-in, sign-out (by the user and on an invalid token) and the account settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The application whose started-activity queue and shared preferences every test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * TestSupport.reset runs first, then the static login callback on OpenAccountUIServiceImpl is
     * nulled, since a static field outlives each test instance and would otherwise carry a value
     * into the next test.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
        OpenAccountUIServiceImpl._loginCallback = null;
    }


    /**
     * The links in the consent dialog, on the sign-in screen and on the About screen must each
     * open the right page; the character offset given to tapLink picks the span, e.g. offset 3 of
     * the consent text hits the privacy link and offset 10 the agreement link.
     */
    @Test
    public void agreementAndPrivacyPagesOpenFromConsentLoginAndAbout() {
        // Clearing the FirstRun preferences makes StartActivity treat this as a first launch, so
        // it shows the consent dialog.
        app.getSharedPreferences("FirstRun", 0).edit().clear().commit();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        tapLink(consent.findViewById(com.example.tool.R.id.tv_agreement), 3);
        assertShowsPage(AppConfig.Privacy);
        // Opening a linked page dismisses the consent dialog; the restart below brings a fresh
        // one, which is why the latest dialog is fetched again.
        assertFalse(consent.isShowing());
        // back from the page: the dialog asks again
        start.pause().stop().restart().start().resume();
        consent = ShadowDialog.getLatestDialog();
        tapLink(consent.findViewById(com.example.tool.R.id.tv_agreement), 10);
        assertShowsPage(AppConfig.Agreement);
        start.pause().stop().restart().start().resume();
        // Agreeing makes the start screen queue the sign-in screen, which the next line builds
        // from that intent.
        tap(ShadowDialog.getLatestDialog().findViewById(com.example.tool.R.id.tv_agree));

        // nextStarted skips the H5 screens queued earlier and returns the sign-in intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        TextView agree = login.findViewById(R.id.agree_text);
        // In the sign-in agreement text, offset 9 falls on the agreement link and offset 14 on the
        // privacy link.
        tapLink(agree, 9);
        assertShowsPage(AppConfig.Agreement);
        tapLink(agree, 14);
        assertShowsPage(AppConfig.Privacy);

        // Under Robolectric, ARouter navigation only queues an intent; the screen is then built
        // from it through nextStarted.
        ARouter.getInstance().build("/app/AboutActivity").navigation();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(AboutActivity.class)).setup().get();
        tap(about.findViewById(R.id.tv_agreement));
        assertShowsPage(AppConfig.Agreement);
    }


    /**
     * The switch toggles between phone and e-mail entry; a first attempt without the consent
     * checkbox only toasts, and the second signs in with the seeded nickname and opens the main
     * screen.
     */
    @Test
    public void signInWithPhoneAndPasswordOnlyAfterAgreeing() {
        // Seeds an account with a nickname that the signed-in user info must carry afterwards.
        AccountStore.getInstance().register("13900000031", "pass31", "小明", false);
        LoginActivity login = openLogin();
        EditText id = loginId(login);
        TextView switchText = login.findViewById(R.id.switch_login);
        assertEquals(login.getString(com.example.tool.R.string.input_phone_account), id.getHint().toString());
        assertEquals(login.getString(com.example.tool.R.string.email_login), switchText.getText().toString());

        // e-mail mode and back
        tap(login.findViewById(R.id.layout_switch));
        assertEquals(login.getString(com.example.tool.R.string.input_email_account), id.getHint().toString());
        assertEquals(login.getString(com.example.tool.R.string.phone_login), switchText.getText().toString());
        // E-mail mode combines the text class with the e-mail variation, so that flag is tested
        // with a mask; phone mode below is compared exactly with the number class.
        assertTrue((id.getInputType() & InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) != 0);
        tap(login.findViewById(R.id.layout_switch));
        assertEquals(InputType.TYPE_CLASS_NUMBER, id.getInputType());

        id.setText("13900000031");
        password(login).setText("pass31");
        tap(login.findViewById(R.id.next));
        assertEquals(login.getString(com.example.tool.R.string.agree_login), TestSupport.lastToast());
        assertFalse(LoginBusiness.isLogin());
        // The queue is still empty, so the refused attempt started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Ticking the agreement checkbox is what lets the same tap go through.
        tap(login.findViewById(R.id.check_permission));
        tap(login.findViewById(R.id.next));
        assertTrue(LoginBusiness.isLogin());
        assertEquals("小明", LoginBusiness.getUserInfo().userNick);
        nextStarted(MainActivity.class);
        // The sign-in screen finishes itself after starting the main screen.
        assertTrue(login.isFinishing());
    }

    /**
     * Sign-in is refused with only a password, and with a wrong password; both cases keep the user
     * signed out on the same screen.
     */
    @Test
    public void signInRefusesEmptyAccountAndWrongPassword() {
        AccountStore.getInstance().register("13900000032", "pass32", null, false);
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.check_permission));
        View next = login.findViewById(R.id.next);

        password(login).setText("pass32");
        // The button stays disabled while the account field is empty.
        assertFalse(next.isEnabled());
        // performClick runs the click listener even on a disabled view, so this reaches the
        // screen's own empty-field check and its toast.
        tap(next);
        assertEquals("请输入账号和密码", TestSupport.lastToast());

        loginId(login).setText("13900000032");
        password(login).setText("wrong");
        // With both fields filled the button is enabled, whatever the password.
        assertTrue(next.isEnabled());
        tap(next);
        assertEquals("账号或密码错误", TestSupport.lastToast());

        assertFalse(LoginBusiness.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }


    /**
     * The register button opens a chooser dialog fragment, and its phone choice opens an
     * AlertDialog whose fields are found by tag; confirming that form signs the new account in.
     */
    @Test
    public void registerByPhoneFromLoginScreen() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.check_permission));
        tap(login.findViewById(R.id.register));
        // dialogFragment returns the chooser added to the fragment manager; its dialog holds the
        // phone and e-mail buttons.
        tap(dialogFragment(login).getDialog().findViewById(R.id.btn_register_phone));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(form, "13900000041", "pass41");
        ((EditText) form.findViewById(android.R.id.content).findViewWithTag("nick")).setText("新用户");
        tap(form.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(LoginBusiness.isLogin());
        // The new account's phone number appears in the signed-in user info.
        assertEquals("13900000041", LoginBusiness.getUserInfo().userPhone);
        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        // the account is kept: it signs in again with its password
        LoginBusiness.logout(null);
        // AccountStore.login returns non-null here, so the stored account accepts the password
        // given at registration.
        assertNotNull(AccountStore.getInstance().login("13900000041", "pass41"));
    }

    /**
     * Registration is blocked until the checkbox is ticked and refuses a phone number that already
     * exists while leaving the form open; by e-mail it toasts that a mail was sent and signs the
     * address in.
     */
    @Test
    public void registrationNeedsAgreementAndNewAccountAndEmailSendsMail() {
        AccountStore.getInstance().register("13900000043", "pass43", null, false);
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.register));
        assertEquals(login.getString(com.example.tool.R.string.agree_register), TestSupport.lastToast());
        // No chooser was added, so dialogFragment returns null.
        assertNull(dialogFragment(login));

        tap(login.findViewById(R.id.check_permission));
        tap(login.findViewById(R.id.register));
        tap(dialogFragment(login).getDialog().findViewById(R.id.btn_register_phone));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The number seeded above, with a different password.
        fill(form, "13900000043", "other");
        tap(form.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("该手机号已注册", TestSupport.lastToast());
        // The form stays open after the refusal so the number can be corrected; the negative
        // button closes it before the e-mail path.
        assertTrue(form.isShowing());
        assertFalse(LoginBusiness.isLogin());
        tap(form.getButton(AlertDialog.BUTTON_NEGATIVE));

        tap(login.findViewById(R.id.register));
        tap(dialogFragment(login).getDialog().findViewById(R.id.btn_register_email));
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(mail, "user43@example.com", "pass43");
        tap(mail.getButton(AlertDialog.BUTTON_POSITIVE));
        // The toast text is the address followed by the has_sent string.
        assertTrue(ShadowToast.showedToast("user43@example.com" + login.getString(com.example.tool.R.string.has_sent)));
        assertEquals("user43@example.com", LoginBusiness.getUserInfo().userEmail);
        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    /**
     * Password reset reuses the chooser, with a phone or an e-mail form; the phone form is
     * prefilled from the sign-in field, and confirming it stores the new password and signs in.
     */
    @Test
    public void resetForgottenPasswordThenSignedIn() {
        AccountStore.getInstance().register("13900000042", "old42", null, false);
        LoginActivity login = openLogin();
        loginId(login).setText("13900000042");
        tap(login.findViewById(R.id.reset_password));
        tap(dialogFragment(login).getDialog().findViewById(R.id.btn_register_phone));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText account = form.findViewById(android.R.id.content).findViewWithTag("account");
        // The reset form copies the account typed on the sign-in screen.
        assertEquals("13900000042", account.getText().toString());
        ((EditText) form.findViewById(android.R.id.content).findViewWithTag("password")).setText("new42");
        tap(form.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(LoginBusiness.isLogin());
        nextStarted(MainActivity.class);
        LoginBusiness.logout(null);
        // After the reset the old password no longer logs in and the new one does.
        assertNull(AccountStore.getInstance().login("13900000042", "old42"));
        assertNotNull(AccountStore.getInstance().login("13900000042", "new42"));

        // an unknown e-mail address is refused and the form stays open
        LoginBusiness.logout(null);
        // A second sign-in screen is opened from the start screen for the e-mail case.
        LoginActivity again = openLogin();
        tap(again.findViewById(R.id.reset_password));
        tap(dialogFragment(again).getDialog().findViewById(R.id.btn_register_email));
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(mail, "nobody@example.com", "x1");
        tap(mail.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("该邮箱未注册", TestSupport.lastToast());
        // An unregistered address gets a toast, keeps the form open and signs no one in.
        assertTrue(mail.isShowing());
        assertFalse(LoginBusiness.isLogin());
    }


    /**
     * Tapping the phone prefix opens the country list, and the row picked there comes back as the
     * new prefix.
     */
    @Test
    public void countryPickedFromPrefixComesBackToTheField() {
        LoginActivity login = openLogin();
        // The prefix label is the first child of the login field's input box and shows +86 before
        // any pick.
        TextView prefix = (TextView) ((ViewGroup) login.<LoginIdEditText>findViewById(R.id.login_id)
                .getInputBoxWithClear()).getChildAt(0);
        assertEquals("+86", prefix.getText().toString());
        tap(prefix);
        Intent request = nextStarted(CountrySelectActivity.class);
        Activity list = pickCountry(CountrySelectActivity.class, request, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not deliver activity results by itself, so the list's result code and
        // intent are handed to the sign-in screen here.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Row 1 of the country list yields +852.
        assertEquals("+852", prefix.getText().toString());
    }

    /**
     * Google sign-in first asks for a country; row 4 finishes that list with result code 202,
     * which the sign-in screen takes as the cue to run the third-party sign-in.
     */
    @Test
    public void googleSignInInSingaporeReachesTheMainScreenAndItsRegion() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.login_google));
        Intent request = nextStarted(CountryListActivity.class);
        Activity list = pickCountry(CountryListActivity.class, request, 4);
        // The list returns 202 rather than RESULT_OK, and it finishes itself.
        assertEquals(202, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());

        // 202: the third-party sign-in runs and the main screen opens
        shadowOf(login).receiveResult(request, 202, null);
        // Idling lets the sign-in started by the result complete before the checks.
        TestSupport.idle();
        assertTrue(LoginBusiness.isLogin());
        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        // The settings screen then shows the region of the country picked in the list.
        assertEquals("新加坡", ((TextView) openSettings().findViewById(R.id.tv_address)).getText().toString());
    }


    /**
     * After confirmation, signing out from the My tab signs the user out, drops the cached device
     * list, toasts and returns to the sign-in screen.
     */
    @Test
    public void signOutFromMyTabClearsCachedDevicesAndShowsLogin() {
        TestSupport.signIn("13900000061");
        // Binding a device gives the main screen something to cache, so the later null shows the
        // cache was cleared rather than never filled.
        CloudState.bind("13900000061", "iot-wifi-0001", true);
        MainActivity main = openMain();
        // openMain waited for the device list to load, so the cache is filled by now.
        assertFalse(MMKVUtils.getUserDevice().isEmpty());

        tap(main.findViewById(R.id.layout_my));
        tap(main.findViewById(R.id.item_login_out));
        // The confirm dialog is a custom layout whose tv_confirm view confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(com.example.tool.R.id.tv_confirm));

        assertFalse(LoginBusiness.isLogin());
        assertNull(MMKVUtils.getUserDevice());
        assertEquals("已退出登录", TestSupport.lastToast());
        nextStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /**
     * A password changed outside the app makes the next cloud request fail the stored session;
     * that signs the user out and opens the sign-in screen, where the new password works.
     */
    @Test
    public void passwordResetElsewhereForcesSignInAgainOnTheNextCloudCall() {
        AccountStore.getInstance().register("13900000062", "pass62", null, false);
        // Logging in through AccountStore directly sets up the session the main screen opens with.
        AccountStore.getInstance().login("13900000062", "pass62");
        MainActivity main = openMain();
        assertTrue(LoginBusiness.isLogin());

        // another phone resets the password; the messages tab then asks the cloud
        AccountStore.getInstance().resetPassword("13900000062", "new62");
        // Switching to the messages tab issues a cloud request, and idling lets its failure be
        // handled.
        tap(main.findViewById(R.id.layout_navi));
        TestSupport.idle();
        assertFalse(LoginBusiness.isLogin());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        // Idling after the sign-in screen opens lets the main screen's finish go through.
        TestSupport.idle();
        assertTrue(main.isFinishing());
        loginId(login).setText("13900000062");
        password(login).setText("new62");
        tap(login.findViewById(R.id.check_permission));
        tap(login.findViewById(R.id.next));
        assertTrue(LoginBusiness.isLogin());
        nextStarted(MainActivity.class);
    }


    /**
     * Settings show the account's nickname and region, and changing the password through the list
     * dialog signs the user out and returns to the start screen.
     */
    @Test
    public void accountSettingsShowNameAndRegionAndChangePassword() {
        AccountStore.getInstance().register("13900000071", "old71", "小红", false);
        AccountStore.getInstance().login("13900000071", "old71");
        UserSettingActivity settings = openSettings();
        assertEquals("小红", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("中国上海", ((TextView) settings.findViewById(R.id.tv_address)).getText().toString());

        tap(settings.findViewById(R.id.item_update_pass));
        // The update item opens a dialog with a RecyclerView list, and row 0 leads to the account
        // and password form.
        tapListRow(ShadowDialog.getLatestDialog(), 0);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(form, "13900000071", "new71");
        tap(form.getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(LoginBusiness.isLogin());
        assertEquals("已退出登录", TestSupport.lastToast());
        // The start screen, not the sign-in screen, is started after this sign-out.
        nextStarted(StartActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(AccountStore.getInstance().login("13900000071", "old71"));
        assertNotNull(AccountStore.getInstance().login("13900000071", "new71"));
    }

    /**
     * After confirmation, deleting the account signs out, returns to the start screen and removes
     * the device binding; the account can no longer log in.
     */
    @Test
    public void deleteAccountRemovesItAndSignsOut() {
        TestSupport.signIn("13900000072");
        CloudState.bind("13900000072", "iot-wifi-0001", true);
        UserSettingActivity settings = openSettings();

        tap(settings.findViewById(R.id.item_delete_account));
        tap(ShadowDialog.getLatestDialog().findViewById(com.example.tool.R.id.tv_confirm));

        assertFalse(LoginBusiness.isLogin());
        assertEquals("账号已注销", TestSupport.lastToast());
        nextStarted(StartActivity.class);
        assertTrue(settings.isFinishing());
        // The binding made at the start of the test is gone from the cloud state.
        assertFalse(CloudState.isBound("13900000072", "iot-wifi-0001"));
        assertNull(AccountStore.getInstance().login("13900000072", "123456"));
    }

    // ---- helpers ----

    /** From the app's start (consent given, signed out) to the sign-in screen. */
    private LoginActivity openLogin() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Idling runs what the start screen posted, so its sign-in intent is queued before
        // nextStarted reads the queue.
        TestSupport.idle();
        Intent intent = nextStarted(LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Opens the main screen through its route, as the app does, and builds it from the queued
     * intent.
     */
    private MainActivity openMain() {
        ARouter.getInstance().build("/app/MainActivity").navigation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        // the device list loads 100 ms after start
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return main;
    }

    /**
     * Opens account settings through its route and returns the built screen.
     */
    private UserSettingActivity openSettings() {
        ARouter.getInstance().build("/app/UserSettingActivity").navigation();
        return Robolectric.buildActivity(UserSettingActivity.class, nextStarted(UserSettingActivity.class)).setup().get();
    }

    /** The next started screen, which must be cls; screens started before it are skipped. */
    private Intent nextStarted(Class<? extends Activity> cls) {
        Intent intent;
        // Each call removes intents from the queue, including the ones it skips, so a later call
        // cannot find a screen passed over here; an empty queue ends in an AssertionError.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    /**
     * Builds the H5 screen from the next queued H5 intent and compares the URL its WebView last
     * loaded.
     */
    private void assertShowsPage(String url) {
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, nextStarted(H5Activity.class)).setup().get();
        WebView web = h5.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * A tap as a user makes it, a while after the last one (the app's repeated-tap guard reads the
     * wall clock); then what it posted runs.
     */
    private static void tap(View view) {
        // Zeroing the static lastClickTime makes the guard see a long gap since the previous tap,
        // so back-to-back taps in one test are not dropped.
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        view.performClick();
        // Idling runs whatever the click posted, so the assertions see its effects.
        TestSupport.idle();
    }

    /**
     * Clicks the clickable span that covers the character at index; exactly one span must be
     * there, so an index between links fails the assertion.
     */
    private static void tapLink(TextView view, int index) {
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(index, index, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        TestSupport.idle();
    }

    private static EditText loginId(Activity login) {
        // The custom login field wraps the EditText that holds the typed text.
        return login.<LoginIdEditText>findViewById(R.id.login_id).getEditText();
    }

    private static EditText password(Activity login) {
        return login.<PasswordEditText>findViewById(R.id.password).getEditText();
    }

    private static void fill(AlertDialog form, String account, String password) {
        // The form's fields carry the tags account and password; without them findViewWithTag
        // returns null and the cast-and-set throws.
        View root = form.findViewById(android.R.id.content);
        ((EditText) root.findViewWithTag("account")).setText(account);
        ((EditText) root.findViewWithTag("password")).setText(password);
    }

    /**
     * Returns the first added DialogFragment on the sign-in screen, or null when none is added; a
     * test relies on that null to show no chooser opened.
     */
    private static DialogFragment dialogFragment(LoginActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Builds the country screen from the request intent, so it sees the same extras, then clicks
     * the row at position, passing the adapter's view for that row and using position as the row
     * id too.
     */
    private static Activity pickCountry(Class<? extends Activity> cls, Intent request, int position) {
        Activity list = Robolectric.buildActivity(cls, request).setup().get();
        ListView lv = list.findViewById(R.id.lv_country);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        TestSupport.idle();
        return list;
    }

    /**
     * A RecyclerView creates row views only during layout, so it is measured at an exact 1080
     * width and at most 1920 high and laid out before the holder is looked up; otherwise the
     * lookup returns null.
     */
    private static void tapListRow(Dialog dialog, int position) {
        RecyclerView rv = dialog.findViewById(com.example.tool.R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(com.example.tool.R.id.layout_item));
    }
}

/*
 * Robolectric tests drive the account screens end to end: they build MainActivity or
 * FindPasswordActivity, type into fields, click, and check toasts, visibility and the activities
 * started. Expected captchas, SMS codes, members and login outcomes are read from server.state(),
 * and some wrong codes are picked to differ from the real one. Most tests must call memberTab
 * first, because it sets main and tab, which v, open and back rely on. Login state lives in the
 * TDDApplication singleton, so tests set or clear it through setDatasLogin before opening screens.
 */
package com.garteria.ddstore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garteria.ddstore.activity.AboutActivity;
import com.garteria.ddstore.activity.AddressListActivity;
import com.garteria.ddstore.activity.FavoriteListActivity;
import com.garteria.ddstore.activity.FeedbackAddActivity;
import com.garteria.ddstore.activity.FindPasswordActivity;
import com.garteria.ddstore.activity.FindPasswordStep1Fragment;
import com.garteria.ddstore.activity.FindPasswordStep2Fragment;
import com.garteria.ddstore.activity.FindPasswordStep3Fragment;
import com.garteria.ddstore.activity.LoginActivity;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.activity.OrderListActivity;
import com.garteria.ddstore.activity.RegisterStep2Activity;
import com.garteria.ddstore.activity.RegisterStep3Activity;
import com.garteria.ddstore.activity.VoucherListActivity;
import com.garteria.ddstore.data.datas.DatasMemberIndex;
import com.garteria.ddstore.data.result.Result;

import org.afinal.simplecache.ACache;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, logout, registration, finding a password, the member tab, feedback and about (issue 4). */
public class AccountTest extends StandInTest {

    /**
     * Set by memberTab. open pauses it and back resumes it, so the main screen is in the
     * background while a child screen runs.
     */
    private ActivityController<MainActivity> main;
    /**
     * Root view of the member tab fragment; v looks ids up only inside it.
     */
    private View tab;

    /** Starts the app and opens the member tab. */
    private void memberTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_member).performClick();
        // The fragment is looked up by tag only after the condition holds, because the click may
        // commit the tab's fragment later.
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("tab_member") != null);
        tab = main.get().getSupportFragmentManager().findFragmentByTag("tab_member").getView();
    }

    private View v(int id) {
        return tab.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps an entry of the member tab and starts what it opened; the app goes to the background. */
    private Activity open(int id) {
        // The click asks main to start a screen, and startNext returns it as an Activity. main is
        // paused afterwards, so it is not in front while that screen runs.
        v(id).performClick();
        Activity next = startNext(main.get());
        main.pause();
        return next;
    }

    /** A finished screen hands its result back and the app comes to the front again. */
    private void back(Activity child) {
        // The child's intent and result go back to main, which is then resumed. Tests read the tab
        // again only after this.
        returnResult(main.get(), child.getIntent(), child);
        main.resume();
    }

    private static String nextStarted(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the screens
        // asked for since the last call; null means none was started.
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void login(Activity login, String username, String password) {
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        // The typed values are read when the button is clicked. The answer arrives later, so
        // callers wait for a toast or for the screen to finish.
        login.findViewById(R.id.btn_login).performClick();
    }

    private static void refused(Activity a, String toast) {
        // Waits for this exact text as the latest toast, lets pending work run through settle,
        // then expects the screen to be still open with nothing started. The nextStarted call also
        // empties the queue of started activities.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(a.isFinishing());
        assertNull(nextStarted(a));
    }

    private static String key() {
        // The stored login key. After a logout or a refused key it may be null or empty, and tests
        // accept both.
        return TDDApplication.getInstance().getKey();
    }

    private void storeLogin() {
        // Logs in on the server side and stores the answer in the app, so a test starts logged in
        // without going through the login screen.
        TDDApplication.getInstance().setDatasLogin("test", server.state().login("test", "123456"));
    }

    @Test
    public void loginFromTheMemberTabShowsTheMembersSummary() throws Exception {
        memberTab();
        assertEquals(View.VISIBLE, v(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, v(R.id.btn_logout).getVisibility());
        Activity login = open(R.id.avator_layout);
        assertTrue(login instanceof LoginActivity);
        // An empty password and then a wrong one must each be refused before the correct one is
        // accepted.
        login(login, "test", "");
        refused(login, "请输入用户名和密码");
        login(login, "test", "wrong1");
        refused(login, "用户名或密码错误");
        login(login, "test", "123456");
        // Success shows as the login screen finishing with RESULT_OK.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        back(login);
        waitFor(() -> "test".equals(text(v(R.id.username))));
        // The expected points, voucher count and level come from a blocking call on the app's own
        // API with the new key. The tab is checked against the server's answer, not against fixed
        // numbers.
        DatasMemberIndex.MemberInfo m = TDDApplication.getInstance().getMAPI().memberIndex(key()).execute().body().datas.memberInfo;
        assertEquals(View.VISIBLE, v(R.id.username).getVisibility());
        assertEquals(View.GONE, v(R.id.btn_login).getVisibility());
        assertEquals("可用积分 " + m.point + " 分", text(v(R.id.point)));
        assertEquals("代金券 " + m.voucherCount + " 张", text(v(R.id.voucher_count)));
        assertEquals(server.state().member("test").levelName, m.levelName);
        assertEquals(m.levelName, text(v(R.id.level_name)));
        assertEquals(View.VISIBLE, v(R.id.btn_logout).getVisibility());
        ImageView avatar = (ImageView) v(R.id.avator);
        // The avatar counts as loaded when a TransitionDrawable holds a GlideDrawable as its
        // second layer, which is the shape a Glide crossfade leaves.
        waitFor(() -> avatar.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) avatar.getDrawable()).getDrawable(1) instanceof GlideDrawable);
    }

    @Test
    public void gatedEntriesOpenLoginFirstWhenLoggedOutAndAtOnceWhenLoggedIn() {
        memberTab();
        // ids and screens are parallel arrays: the entry at index i must open screens[i].
        int[] ids = {R.id.order, R.id.address, R.id.favorite, R.id.feedback, R.id.voucher_count};
        Class<?>[] screens = {OrderListActivity.class, AddressListActivity.class, FavoriteListActivity.class,
                FeedbackAddActivity.class, VoucherListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Clearing the login on every pass makes each entry go through the login screen first.
            TDDApplication.getInstance().setDatasLogin(null, null);
            Activity login = open(ids[i]);
            assertTrue(login instanceof LoginActivity);
            login(login, "test", "123456");
            waitFor(login::isFinishing);
            back(login);
            // After login, main itself starts the screen that the entry asked for.
            assertEquals(screens[i].getName(), nextStarted(main.get()));
        }
        for (int i = 0; i < ids.length; i++) {
            // Still logged in from the last pass, so each click must start its screen at once.
            // Pending main-looper work runs first.
            ShadowLooper.idleMainLooper();
            v(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main.get()));
        }
    }

    @Test
    public void logoutTellsTheServerClearsTheLoginAndOpensLogin() throws Exception {
        // The login is stored before the tab opens, so the tab starts logged in. oldKey keeps the
        // key so the test can check later that the server dropped it.
        storeLogin();
        String oldKey = key();
        memberTab();
        waitFor(() -> "test".equals(text(v(R.id.username))));
        assertEquals(View.VISIBLE, v(R.id.btn_logout).getVisibility());
        Activity login = open(R.id.btn_logout);
        assertTrue(login instanceof LoginActivity);
        // Logout must clear the key, the member summary cached under DatasMemberIndex, and the
        // logged-in buttons.
        assertTrue(key() == null || key().isEmpty());
        assertNull(ACache.get(main.get()).getAsObject("DatasMemberIndex"));
        assertEquals(View.GONE, v(R.id.btn_logout).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.btn_login).getVisibility());
        // The server forgetting the key is waited for rather than asserted at once. A later
        // request with oldKey must then come back with isLogin0 set.
        waitFor(() -> server.state().memberByKey(oldKey) == null);
        Result<?> result = TDDApplication.getInstance().getMAPI().memberIndex(oldKey).execute().body();
        assertTrue(result.isLogin0());
    }

    private static void checkStep(Activity a, int step) {
        // Only the label of the current step is enabled: for step 2, text2 is enabled and text1
        // and text3 are not.
        int[] texts = {R.id.text1, R.id.text2, R.id.text3};
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1 == step, a.findViewById(texts[i]).isEnabled());
        }
    }

    @Test
    public void registrationGoesThroughThreeStepsAndEndsLoggedIn() {
        memberTab();
        Activity login = open(R.id.avator_layout);
        login.findViewById(R.id.btn_register).performClick();
        Activity step1 = startNext(login);
        checkStep(step1, 1);
        // Both the server's captcha and the loaded image must exist before anything is typed.
        waitFor(() -> server.state().lastCaptcha() != null && ((ImageView) step1.findViewById(R.id.image_seccode)).getDrawable() != null);
        String mobile = "13700000000";
        type(step1, R.id.mobile, mobile);
        // A fixed wrong captcha is refused first; the real one is then read from the server.
        type(step1, R.id.captcha, "1111");
        step1.findViewById(R.id.button).performClick();
        refused(step1, "验证码错误");
        type(step1, R.id.captcha, server.state().lastCaptcha());
        step1.findViewById(R.id.button).performClick();
        // peekNextStartedActivity leaves the intent in place, so startNext can still take it.
        waitFor(() -> Shadows.shadowOf(step1).peekNextStartedActivity() != null);
        Activity step2 = startNext(step1);
        assertTrue(step2 instanceof RegisterStep2Activity);
        checkStep(step2, 2);
        assertEquals(mobile, text(step2.findViewById(R.id.mobile)));
        String first = server.state().sms().lastCode(mobile);
        // The check button is found by position, as the fourth child of the code field's
        // grandparent, so a change to that layout breaks this test.
        View check = ((ViewGroup) step2.findViewById(R.id.vcode).getParent().getParent()).getChildAt(3);
        // The wrong code is picked to differ from the one sent: 654321 if the real code is 123456,
        // otherwise 123456.
        type(step2, R.id.vcode, first.equals("123456") ? "654321" : "123456");
        check.performClick();
        refused(step2, "短信验证码错误");
        View again = step2.findViewById(R.id.btn_send_again);
        // Moving the main looper clock 61 seconds on ends the resend wait, so the button is
        // enabled again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(again.isEnabled());
        again.performClick();
        // A resend disables the button again and makes the server issue a new code.
        waitFor(() -> !again.isEnabled() && !first.equals(server.state().sms().lastCode(mobile)));
        assertTrue(text(again).contains("秒"));
        type(step2, R.id.vcode, server.state().sms().lastCode(mobile));
        check.performClick();
        waitFor(() -> Shadows.shadowOf(step2).peekNextStartedActivity() != null);
        Activity step3 = startNext(step2);
        assertTrue(step3 instanceof RegisterStep3Activity);
        checkStep(step3, 3);
        type(step3, R.id.password, "abc123");
        step3.findViewById(R.id.button).performClick();
        waitFor(step3::isFinishing);
        // Each finished step hands its result to the screen below it, and each of those must then
        // finish too, down to the login screen.
        returnResult(step2, step3.getIntent(), step3);
        assertTrue(step2.isFinishing());
        returnResult(step1, step2.getIntent(), step2);
        assertTrue(step1.isFinishing());
        returnResult(login, step1.getIntent(), step1);
        assertTrue(login.isFinishing());
        back(login);
        waitFor(() -> mobile.equals(text(v(R.id.username))));
        assertEquals(mobile, server.state().memberByKey(key()).username);
        // Logging out and back in with the new mobile number and password shows that registration
        // stored a working password.
        Activity again2 = open(R.id.btn_logout);
        login(again2, mobile, "abc123");
        waitFor(again2::isFinishing);
        assertEquals(mobile, server.state().memberByKey(key()).username);
    }

    @Test
    public void findPasswordSetsANewPasswordThroughThreeSteps() {
        memberTab();
        Activity login = open(R.id.avator_layout);
        login.findViewById(R.id.btn_find_password).performClick();
        FragmentActivity find = (FragmentActivity) startNext(login);
        ImageView image = (ImageView) find.findViewById(R.id.image_seccode);
        waitFor(() -> server.state().lastCaptcha() != null && image.getDrawable() != null);
        String firstCaptcha = server.state().lastCaptcha();
        // Tapping the image must make the server issue a new captcha and the image reload.
        image.performClick();
        waitFor(() -> !firstCaptcha.equals(server.state().lastCaptcha()) && image.getDrawable() != null);
        type(find, R.id.username, "test");
        type(find, R.id.seccode, server.state().lastCaptcha());
        find.findViewById(R.id.button).performClick();
        // The steps are fragments in R.id.container of one activity, so progress is seen through
        // current.
        waitFor(() -> current(find) instanceof FindPasswordStep2Fragment);
        View step2 = current(find).getView();
        assertEquals("test", text(step2.findViewById(R.id.username)));
        String mobile = server.state().member("test").mobile;
        String first = server.state().sms().lastCode(mobile);
        // As in registration, the clock is moved past the resend wait before a new code is asked
        // for.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        step2.findViewById(R.id.btn_send_again).performClick();
        waitFor(() -> !first.equals(server.state().sms().lastCode(mobile)) && !step2.findViewById(R.id.btn_send_again).isEnabled());
        ((EditText) step2.findViewById(R.id.vcode)).setText(server.state().sms().lastCode(mobile));
        step2.findViewById(R.id.button).performClick();
        waitFor(() -> current(find) instanceof FindPasswordStep3Fragment);
        View step3 = current(find).getView();
        EditText password = (EditText) step3.findViewById(R.id.password);
        password.setText("newpass1");
        ((EditText) step3.findViewById(R.id.password_confirm)).setText("newpass1");
        // Each tap on the switch toggles whether the password field hides its text.
        step3.findViewById(R.id.switch_compat).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        step3.findViewById(R.id.switch_compat).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        step3.findViewById(R.id.button).performClick();
        // The login screen is still open underneath and is reused: the old password must now fail
        // and the new one pass.
        waitFor(find::isFinishing);
        login(login, "test", "123456");
        refused(login, "用户名或密码错误");
        login(login, "test", "newpass1");
        waitFor(login::isFinishing);
        assertEquals("test", server.state().memberByKey(key()).username);
    }

    private static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void anExpiredLoginIsClearedAndTheTabShowsLoggedOut() {
        // Stores the key "expired" for test. Opening the tab must clear it and show the logged-out
        // state.
        TDDApplication.getInstance().setDatasLogin("test", "expired");
        memberTab();
        waitFor(() -> key() == null || key().isEmpty());
        assertEquals(View.VISIBLE, v(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, v(R.id.username).getVisibility());
        assertEquals(View.GONE, v(R.id.btn_logout).getVisibility());
        v(R.id.avator_layout).performClick();
        // Once logged out again, a tap on the avatar starts the login screen directly.
        assertEquals(LoginActivity.class.getName(), nextStarted(main.get()));
    }

    @Test
    public void feedbackIsSentForTheUserAndTheScreenThanks() {
        storeLogin();
        memberTab();
        Activity feedback = open(R.id.feedback);
        // Empty feedback is refused first.
        feedback.findViewById(R.id.commit).performClick();
        refused(feedback, "提交内容不能为空或空格,请输入您宝贵的意见");
        type(feedback, R.id.feedback, "很好用");
        feedback.findViewById(R.id.commit).performClick();
        waitFor(feedback::isFinishing);
        // The thanks toast is checked directly, because the screen finishes on success, which
        // refused would reject.
        assertEquals("提交成功，感谢您宝贵的意见", ShadowToast.getTextOfLatestToast());
        // The server records the text as the member's first feedback entry.
        assertEquals("很好用", server.state().member("test").feedback.get(0));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        memberTab();
        Activity about = open(R.id.aboutus);
        assertTrue(about instanceof AboutActivity);
        assertEquals(about.getString(R.string.app_name), text(about.findViewById(R.id.app_name)));
        assertEquals("版本 1.0", text(about.findViewById(R.id.version)));
    }

    // ---- rules and error paths ----

    @Test
    public void aCancelledLoginOpensNothingAndTheMobileNumberAlsoLogsIn() {
        memberTab();
        Activity login = open(R.id.order);
        // Backing out of the login screen that an order tap opened must start nothing and leave
        // the tab logged out.
        login.onBackPressed();
        back(login);
        assertNull(nextStarted(main.get()));
        assertEquals(View.VISIBLE, v(R.id.btn_login).getVisibility());
        login = open(R.id.avator_layout);
        // test's mobile number, the same one its SMS codes go to in the find-password tests, also
        // works as a login name; the tab then shows the username test.
        login(login, "13800000000", "123456");
        waitFor(login::isFinishing);
        back(login);
        waitFor(() -> "test".equals(text(v(R.id.username))));
    }

    @Test
    public void registrationRefusesATakenNumberAndAShortPassword() {
        memberTab();
        Activity login = open(R.id.avator_layout);
        login.findViewById(R.id.btn_register).performClick();
        Activity step1 = startNext(login);
        waitFor(() -> server.state().lastCaptcha() != null);
        // This number is already registered on the server, so step 1 must refuse it; a fresh
        // number then passes.
        type(step1, R.id.mobile, "13900000000");
        type(step1, R.id.captcha, server.state().lastCaptcha());
        step1.findViewById(R.id.button).performClick();
        refused(step1, "该手机号已注册");
        type(step1, R.id.mobile, "13600000000");
        step1.findViewById(R.id.button).performClick();
        waitFor(() -> Shadows.shadowOf(step1).peekNextStartedActivity() != null);
        Activity step2 = startNext(step1);
        type(step2, R.id.vcode, server.state().sms().lastCode("13600000000"));
        ((ViewGroup) step2.findViewById(R.id.vcode).getParent().getParent()).getChildAt(3).performClick();
        waitFor(() -> Shadows.shadowOf(step2).peekNextStartedActivity() != null);
        Activity step3 = startNext(step2);
        // A three-character password is refused, and no member is created for the new number.
        type(step3, R.id.password, "abc");
        step3.findViewById(R.id.button).performClick();
        refused(step3, "密码至少6位");
        assertNull(server.state().member("13600000000"));
    }

    @Test
    public void findPasswordRefusesWrongCodesAndMismatchedPasswordsAndBackReturnsAStep() {
        memberTab();
        Activity login = open(R.id.avator_layout);
        login.findViewById(R.id.btn_find_password).performClick();
        FragmentActivity find = (FragmentActivity) startNext(login);
        waitFor(() -> server.state().lastCaptcha() != null);
        type(find, R.id.username, "test");
        type(find, R.id.seccode, "1111");
        find.findViewById(R.id.button).performClick();
        refused(find, "验证码错误");
        type(find, R.id.seccode, server.state().lastCaptcha());
        find.findViewById(R.id.button).performClick();
        waitFor(() -> current(find) instanceof FindPasswordStep2Fragment);
        View step2 = current(find).getView();
        String code = server.state().sms().lastCode("13800000000");
        ((EditText) step2.findViewById(R.id.vcode)).setText(code.equals("123456") ? "654321" : "123456");
        step2.findViewById(R.id.button).performClick();
        refused(find, "短信验证码错误");
        // Back pops the step 2 fragment, and idling the looper lets that pop finish. Step 1 then
        // needs a fresh captcha from the server.
        find.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(current(find) instanceof FindPasswordStep1Fragment);
        waitFor(() -> server.state().lastCaptcha() != null);
        type(find, R.id.seccode, server.state().lastCaptcha());
        find.findViewById(R.id.button).performClick();
        waitFor(() -> current(find) instanceof FindPasswordStep2Fragment);
        type(find, R.id.vcode, server.state().sms().lastCode("13800000000"));
        ShadowLooper.idleMainLooper();
        find.findViewById(R.id.button).performClick();
        waitFor(() -> current(find) instanceof FindPasswordStep3Fragment);
        type(find, R.id.password, "newpass1");
        // Different passwords are refused, and the old password still logs in afterwards, so
        // nothing was changed.
        type(find, R.id.password_confirm, "newpass2");
        find.findViewById(R.id.button).performClick();
        refused(find, "两次输入的密码不一致");
        assertTrue(server.state().login("test", "123456") != null);
    }

    /** Slips: an answer that comes after a rotation destroyed the step that asked is dropped, not crashed on. */
    @Test
    public void findPasswordAnswersAfterARotationAreDropped() throws Exception {
        // Builds the find-password screen directly, without the member tab, so only this activity
        // is recreated.
        ActivityController<FindPasswordActivity> find = Robolectric.buildActivity(FindPasswordActivity.class).setup();
        waitFor(() -> server.state().lastCaptcha() != null && ((ImageView) find.get().findViewById(R.id.image_seccode)).getDrawable() != null);
        String shown = server.state().lastCaptcha();
        find.get().findViewById(R.id.image_seccode).performClick();
        // Polls in real time, for about ten seconds at most, until the server has issued the next
        // captcha.
        for (int i = 0; i < 1000 && shown.equals(server.state().lastCaptcha()); i++) {
            Thread.sleep(10); // the server makes the new captcha; its answer waits on the main looper
        }
        find.recreate(); // a new captcha was loading
        waitFor(() -> server.state().lastCaptcha() != null && ((ImageView) find.get().findViewById(R.id.image_seccode)).getDrawable() != null);
        type(find.get(), R.id.username, "test");
        type(find.get(), R.id.seccode, server.state().lastCaptcha());
        find.get().findViewById(R.id.button).performClick();
        find.recreate(); // the captcha was being checked
        waitFor(() -> server.state().lastCaptcha() != null && ((ImageView) find.get().findViewById(R.id.image_seccode)).getDrawable() != null);
        // After a recreation during the captcha check, the flow must still be on step 1, with a
        // new captcha to type.
        assertTrue(current(find.get()) instanceof FindPasswordStep1Fragment);
        type(find.get(), R.id.seccode, server.state().lastCaptcha());
        find.get().findViewById(R.id.button).performClick();
        waitFor(() -> current(find.get()) instanceof FindPasswordStep2Fragment);
        type(find.get(), R.id.vcode, server.state().sms().lastCode("13800000000"));
        find.get().findViewById(R.id.button).performClick();
        find.recreate(); // the code was being checked
        // settle runs pending work, including any answer meant for the destroyed step, before the
        // code is typed again.
        settle();
        type(find.get(), R.id.vcode, server.state().sms().lastCode("13800000000"));
        find.get().findViewById(R.id.button).performClick();
        waitFor(() -> current(find.get()) instanceof FindPasswordStep3Fragment);
        type(find.get(), R.id.password, "newpass1");
        type(find.get(), R.id.password_confirm, "newpass1");
        find.get().findViewById(R.id.button).performClick();
        find.recreate(); // the password was being saved
        settle();
        type(find.get(), R.id.password, "newpass1"); // again, in case the first save never left
        type(find.get(), R.id.password_confirm, "newpass1");
        find.get().findViewById(R.id.button).performClick();
        // Passing means the save reached the server in the end, with no crash from the late
        // answers.
        waitFor(() -> server.state().login("test", "newpass1") != null);
    }
}

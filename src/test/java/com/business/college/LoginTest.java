/*
 * Drives the login flow under Robolectric. The splash screen is launched and the main looper's
 * fake clock is moved past its delay. The screen it routes to is then checked against two inputs:
 * whether a token is stored, and whether a line number was set through AppLauncher.lineNumber.
 * Helpers wrap AppLauncher and the inherited waitFor, so each step polls the top activity or the
 * latest toast instead of sleeping for a fixed time. Phone login reads the captcha and SMS code
 * back from the backend stub, so sendSms only works after loginScreen has loaded a captcha. Tests
 * share state only through PreferenceUtils and the backend that AppTest starts before each test.
 */
package com.business.college;

import static com.business.college.AppLauncher.find;
import static com.business.college.AppLauncher.lastToast;
import static com.business.college.AppLauncher.lineNumber;
import static com.business.college.AppLauncher.top;
import static com.business.college.AppLauncher.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WxBindActivity;

import org.junit.Test;

import java.time.Duration;

import cn.jiguang.verifysdk.api.AuthPageActivity;

/** Jobs 1-5: splash routing, privacy popup, captcha and SMS code, phone login, one-click login. */
public class LoginTest extends AppTest {

    /** Lets the clock run the given time, then the launcher start what the app asked for. */
    private static Activity after(long millis) {
        // Moves the fake main-looper clock forward by exactly millis, so timed posts due in that
        // window run before settle gets its 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return AppLauncher.settle(100);
    }

    private static void splash() {
        AppLauncher.launchApp();
        // 1600 ms is enough for routing: the first test sees WelcomeActivity still on top at 1000
        // ms and the next screen after 600 more.
        after(1600);
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(String idName) {
        AppLauncher.click(idName);
        AppLauncher.settle(0);
    }

    private static void waitTop(Class<?> screen) {
        // isInstance also accepts subclasses; if no such screen is on top within 5 s, waitFor
        // fails the test.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
    }

    private static void waitToast(String text) {
        // Only the most recent toast counts, so an older toast with the same text that is still
        // the latest satisfies the wait at once.
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /** Taps the n-th agreement link of a text view, as a tap on the span does. */
    private static void tapLink(String idName, int n) {
        TextView tv = (TextView) find(idName);
        Spanned text = (Spanned) tv.getText();
        // onClick is called directly on the n-th span that getSpans returns, so no touch event or
        // movement method is involved; an index past the span count throws
        // ArrayIndexOutOfBoundsException.
        text.getSpans(0, text.length(), ClickableSpan.class)[n].onClick(tv);
        AppLauncher.settle(100);
    }


    /** The auth page's login button (the stand-in page's second view). */
    private static void oneClick() {
        waitTop(AuthPageActivity.class);
        // The content frame's first child is the page layout, and its child at index 1 is taken as
        // the button, so reordering the page's children breaks this.
        ViewGroup page = (ViewGroup) ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(1).performClick();
    }

    /** Login screen with the privacy terms accepted and the captcha shown. */
    private ImageView loginScreen() {
        splash();
        waitTop(LoginActivity.class);
        // redio1 accepts the privacy popup; the privacy test shows that this sets
        // PreferenceUtils.getFirstAccect().
        click("redio1");
        ImageView code = (ImageView) find("iv_code");
        // The captcha counts as loaded only once the ImageView holds a BitmapDrawable; until then
        // its drawable is null or of another type.
        waitFor("captcha", () -> code.getDrawable() instanceof BitmapDrawable);
        return code;
    }

    private void sendSms(String phone) {
        type("shojihao", phone);
        // The stub's last captcha is typed as the graphic code, so it has to be the one this
        // screen fetched.
        type("code", backend.lastCaptcha());
        click("code3");
        // smsCode stays null until the stub has received a send request for this phone.
        waitFor("sms code", () -> backend.smsCode(phone) != null);
    }

    @Test
    public void splashRoutesByTokenAndLineNumber() throws Exception {
        AppLauncher.launchApp();
        // No token and no line number: the welcome screen is still up at 1000 ms, and the login
        // screen follows.
        assertEquals("WelcomeActivity", after(1000).getClass().getSimpleName());
        after(600);
        waitTop(LoginActivity.class);

        // Once a line number is known, the splash routes to the one-click auth page instead of the
        // login screen.
        lineNumber("13800000000");
        splash();
        waitTop(AuthPageActivity.class);

        // A stored token takes precedence, and the splash goes straight to MainActivity.
        loginAs("13800000000");
        splash();
        waitTop(MainActivity.class);
    }

    @Test
    public void privacyPopupLinksAgreeAndRefuse() {
        splash();
        waitTop(LoginActivity.class);
        // Link 1 of tv_xieyi opens the privacy page; the URL reaches the web screen as the "Url"
        // extra.
        tapLink("tv_xieyi", 1);
        waitTop(WebViewActivity.class);
        assertEquals("https://www.app.example/agreement/privacy.html", top().getIntent().getStringExtra("Url"));
        top().finish();
        waitTop(LoginActivity.class);
        // No window may still hold the loading view after coming back from the web page.
        assertTrue(AppLauncher.windows().stream().noneMatch(w -> w.findViewById(R.id.dl_loadingView) != null));
        click("redio1");
        assertTrue(PreferenceUtils.getFirstAccect());
        tapLink("st", 0);
        waitTop(WebViewActivity.class);
        assertEquals("https://www.app.example/agreement/user-service.html", top().getIntent().getStringExtra("Url"));

        // After the terms are accepted, a new launch must not show the popup, so no window holds
        // redio1.
        splash();
        waitTop(LoginActivity.class);
        AppLauncher.settle(200);
        assertTrue(AppLauncher.windows().stream().noneMatch(w -> w.findViewById(R.id.redio1) != null));

        // Clearing the flag brings the popup back, and redio2 (refuse) finishes the login screen.
        PreferenceUtils.putFirstAccect(false);
        splash();
        waitTop(LoginActivity.class);
        Activity login = top();
        click("redio2");
        AppLauncher.settle(100);
        assertTrue(login.isFinishing() || login.isDestroyed());
        assertFalse(top() instanceof LoginActivity);
    }

    @Test
    public void captchaShownAndSmsButtonCountsDown() {
        ImageView captcha = loginScreen();
        assertEquals(100, ((BitmapDrawable) captcha.getDrawable()).getBitmap().getWidth());

        // The checks run in order: phone first, then an empty captcha, then a wrong one; each
        // toast appears only after the earlier field is filled.
        click("code3");
        waitToast("请输入手机号");
        type("shojihao", "13700000000");
        click("code3");
        waitToast("请输入图形验证码");
        type("code", "x");
        click("code3");
        waitToast("图形验证码错误");

        TextView send = (TextView) find("code3");
        Drawable shown = captcha.getDrawable();
        sendSms("13700000000");
        // The countdown starts at 60s with the button disabled. One idle second gives 59s. After
        // 60 more seconds the button is enabled with its label back, and a fresh captcha has
        // replaced the drawable shown before sending.
        waitFor("countdown", () -> "60s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        after(1000);
        assertEquals("59s", send.getText().toString());
        after(60000);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
        waitFor("new captcha", () -> captcha.getDrawable() != shown);
    }

    @Test
    public void phoneLoginOpensMain() {
        loginScreen();
        sendSms("13700000000");
        type("code2", backend.smsCode("13700000000"));
        ((TextView) find("cb_jifen")).performClick();
        // cb_jifen is the agreement checkbox; without it login stops at the agreement toast, as
        // the next test shows.
        click("login_btw");
        waitTop(MainActivity.class);
        assertFalse(PreferenceUtils.getToken().isEmpty());
    }

    @Test
    public void phoneLoginChecksInOrderAndBindsWeChat() {
        loginScreen();
        click("login_btw");
        waitToast("请输入手机号");
        type("shojihao", "13900000000");
        click("login_btw");
        waitToast("请输入验证码");
        type("code2", "000000");
        click("login_btw");
        // The agreement is checked only after both fields are filled, and the code is checked
        // against the server last.
        waitToast("登录前请先阅读并勾选同意协议内容");
        ((TextView) find("cb_jifen")).performClick();
        click("login_btw");
        waitToast("验证码错误");
        assertTrue(top() instanceof LoginActivity);

        sendSms("13900000000");
        type("code2", backend.smsCode("13900000000"));
        click("login_btw");
        // This number needs binding. The bind screen receives the phone as an extra, and no token
        // is stored until binding succeeds.
        waitTop(WxBindActivity.class);
        assertEquals("13900000000", top().getIntent().getStringExtra("phone"));
        assertTrue(PreferenceUtils.getToken().isEmpty());
        top().onBackPressed();
        // Backing out leaves no token, so the next launch lands on the login screen again.
        splash();
        waitTop(LoginActivity.class);
    }

    @Test
    public void oneClickLoginOpensMain() {
        // For this number the backend logs in directly, so one click reaches the main screen with
        // a token stored.
        lineNumber("13800000000");
        splash();
        oneClick();
        waitTop(MainActivity.class);
        assertFalse(PreferenceUtils.getToken().isEmpty());
    }

    @Test
    public void oneClickMustBindWeChatOrBack() {
        lineNumber("13900000000");
        splash();
        oneClick();
        waitTop(WxBindActivity.class);
        assertEquals("13900000000", top().getIntent().getStringExtra("phone"));
        assertTrue(PreferenceUtils.getToken().isEmpty());

        // The token is still empty and the line number is still set, so the auth page returns;
        // going back from it leads to the login screen.
        splash();
        waitTop(AuthPageActivity.class);
        top().onBackPressed();
        waitTop(LoginActivity.class);

        lineNumber("1390000000"); // a number the backend refuses: the login screen takes over
        splash();
        oneClick();
        waitTop(LoginActivity.class);
    }
}

/*
 * Robolectric tests for WeChat login, binding a phone to a WeChat account, binding WeChat to a
 * phone account, and the web page's JS share and close calls. Each WeChat step is checked in two
 * halves: toWechat takes the intent the app hands to the WeChat package, and wechatAnswers feeds
 * back a code from backend.wechatAuthorize, which the backend later exchanges for that union id,
 * nickname and avatar. Results are checked through the top activity, toasts, and user(), which
 * reads the account with the token the app saved. phoneLogin waits for a fresh captcha and the SMS
 * countdown so each code it types has already been issued by the backend.
 */
package com.business.college;

import static com.business.college.AppLauncher.lineNumber;
import static com.business.college.AppLauncher.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.dialog.PostLoadingDialog;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.BindphonenumberActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WxBindActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.FutureTask;

import cn.jiguang.verifysdk.api.AuthPageActivity;

/** Jobs 6, 7, 8 and 20: WeChat login, binding a phone, binding WeChat, the web page and its shares. */
public class WechatTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wechatLoginOfBoundAccountOpensMain() {
        toLoginScreen();
        // Without the agreement box ticked the app shows a toast and starts nothing, so no request
        // reaches WeChat.
        AppLauncher.click("login_weixin");
        assertEquals("登录前请先阅读并勾选同意协议内容", AppLauncher.lastToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        AppLauncher.settle(0);
        AppLauncher.click("cb_jifen");
        AppLauncher.click("login_weixin");
        assertEquals("snsapi_userinfo", toWechat().getStringExtra("_wxapi_sendauth_req_scope"));
        // The backend seeds wx-union-10001 as bound to 13800000000, so the login goes straight to
        // the main screen under that phone.
        wechatAnswers(backend.wechatAuthorize("wx-union-10001", "小白同学", null));
        waitFor("main screen", () -> AppLauncher.top() instanceof MainActivity);
        assertEquals("13800000000", user().phone);
    }

    @Test
    public void wechatLoginOfNewAccountBindsPhone() {
        toLoginScreen();
        AppLauncher.click("cb_jifen");
        AppLauncher.click("login_weixin");
        toWechat();
        // An unknown union id gets status 1 with no token from the backend, which sends the app to
        // the bind-phone screen.
        wechatAnswers(backend.wechatAuthorize("wx-union-new", "新同学", System.getProperty("backend.url") + "img/new.png"));
        waitFor("bind phone screen", () -> AppLauncher.top() instanceof BindphonenumberActivity);
        AppLauncher.type("et_phone", "13700000000");
        // The backend creates a captcha each time its image is fetched and drops it once used, so
        // the latest one is the only valid choice here.
        AppLauncher.type("et_image_code", backend.lastCaptcha());
        AppLauncher.click("btn_send_code");
        waitFor("sms code", () -> backend.smsCode("13700000000") != null);
        AppLauncher.type("et_sms_code", backend.smsCode("13700000000"));
        AppLauncher.click("btn_bind");
        waitFor("main screen", () -> AppLauncher.top() instanceof MainActivity);
        UserInfoDto u = user();
        assertEquals("13700000000", u.phone);
        assertEquals("wx-union-new", u.wxUnionId);
        assertEquals("新同学", u.wxName);
        AppLauncher.top().onBackPressed();
        // The back press on the main screen leaves nothing open, showing the login and bind
        // screens did not stay below it.
        assertNull(AppLauncher.settle(0));
    }

    @Test
    public void bindPhoneChecksFieldsAndShowsFailures() {
        AppLauncher.start(new Intent(app, BindphonenumberActivity.class).putExtra("unionId", "wx-union-new"));
        // The screen checks fields in order: phone first, then the image code before sending, then
        // the SMS code before binding.
        AppLauncher.click("btn_bind");
        assertEquals("请输入手机号", AppLauncher.lastToast());
        AppLauncher.type("et_phone", "13700000000");
        AppLauncher.click("btn_send_code");
        assertEquals("请输入图形验证码", AppLauncher.lastToast());
        AppLauncher.click("btn_bind");
        assertEquals("请输入验证码", AppLauncher.lastToast());
        // Backend captchas are four digits, so "abcd" is always refused with the backend's own
        // message.
        AppLauncher.type("et_image_code", "abcd");
        AppLauncher.click("btn_send_code");
        waitFor("captcha refused", () -> "图形验证码错误".equals(AppLauncher.lastToast()));
        // No SMS code was issued for this phone because sending failed, so any code is refused and
        // the screen stays open.
        AppLauncher.type("et_sms_code", "000000");
        AppLauncher.click("btn_bind");
        waitFor("code refused", () -> "验证码错误".equals(AppLauncher.lastToast()));
        assertTrue(AppLauncher.top() instanceof BindphonenumberActivity);
    }

    @Test
    public void oneClickPageWechatIconLogsIn() {
        // With a line number set before launch, the app opens the one-click page instead of the
        // login screen.
        lineNumber("13600000000");
        AppLauncher.launchApp();
        waitFor("auth page", () -> AppLauncher.top() instanceof AuthPageActivity);
        tapAuthPage(ImageView.class);
        toWechat();
        wechatAnswers(backend.wechatAuthorize("wx-union-10001", "小白同学", null));
        waitFor("main screen", () -> AppLauncher.top() instanceof MainActivity);
        assertEquals("13800000000", user().phone);
    }

    @Test
    public void failingWechatStepHidesLoading() {
        toLoginScreen();
        // "wxcode-invalid" was never issued by wechatAuthorize, so the code exchange fails; the
        // latest dialog being a PostLoadingDialog shows the loading was shown before it was
        // hidden.
        wechatAnswers("wxcode-invalid");
        waitFor("loading hidden", () -> !loadingShown());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PostLoadingDialog);
        AppLauncher.settle(300);
        assertTrue(AppLauncher.top() instanceof LoginActivity);
    }

    @Test
    public void phoneAccountBindsWechat() {
        // 13900000000 is seeded as needing WeChat, so phone login answers status 1 and opens the
        // bind-WeChat screen.
        phoneLogin("13900000000");
        waitFor("bind wechat screen", () -> AppLauncher.top() instanceof WxBindActivity);
        AppLauncher.click("tijiao");
        assertEquals("snsapi_userinfo", toWechat().getStringExtra("_wxapi_sendauth_req_scope"));
        wechatAnswers(backend.wechatAuthorize("wx-union-20002", "老王", null));
        waitFor("main screen", () -> AppLauncher.top() instanceof MainActivity);
        assertEquals("wx-union-20002", user().wxUnionId);
        // Clearing the token forces a fresh login; binding cleared the need, so this time it ends
        // on the main screen.
        PreferenceUtils.putToken("");
        phoneLogin("13900000000");
        waitFor("main screen", () -> AppLauncher.top() instanceof MainActivity);
    }

    @Test
    public void webPageSharesAndCloses() throws Exception {
        String base = System.getProperty("backend.url");
        AppLauncher.start(new Intent(app, WebViewActivity.class).putExtra("Url", base + "page/share.html"));
        WebView web = (WebView) AppLauncher.find("web");
        assertEquals(base + "page/share.html", shadowOf(web).getLastLoadedUrl());
        WebViewActivity.MyJavascriptInterface js =
                (WebViewActivity.MyJavascriptInterface) shadowOf(web).getJavascriptInterface("androidJs");
        // Only the type number differs between the four calls: 1 chat, 2 timeline, 3 QQ, 4 QZone.
        String share = "{\"imgUrl\":\"" + base + "img/share.png\",\"link\":\"" + base
                + "page/course.html\",\"title\":\"理财课\",\"content\":\"快来听课\",\"type\":";
        js(() -> js.shareButton(share + "1}"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWechat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        js(() -> js.shareButton(share + "2}"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWechat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        js(() -> js.shareButton(share + "3}"));
        waitFor("QQ share", () -> "已分享到QQ：理财课".equals(AppLauncher.lastToast()));
        js(() -> js.shareButton(share + "4}"));
        waitFor("QZone share", () -> "已分享到QQ空间：理财课".equals(AppLauncher.lastToast()));
        // back closes the page, leaving no activity open.
        js(() -> js.back(""));
        assertNull(AppLauncher.settle(0));
    }


    /** Taps the first view of that kind on the one-click page: its login button or the WeChat icon. */
    private static void tapAuthPage(Class<? extends View> kind) {
        // The page's views are the direct children of the content view's first child; when none
        // matches, nothing is clicked and no error is raised.
        ViewGroup page = (ViewGroup) ((ViewGroup) AppLauncher.top().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (kind.isInstance(page.getChildAt(i))) {
                page.getChildAt(i).performClick();
                return;
            }
        }
    }

    private void toLoginScreen() {
        AppLauncher.launchApp();
        waitFor("login screen", () -> AppLauncher.top() instanceof LoginActivity);
        // The agreement dialog is answered only when the stored flag says it has not been accepted
        // yet.
        if (!PreferenceUtils.getFirstAccect()) AppLauncher.click("redio1");
    }

    private void phoneLogin(String phone) {
        // The old captcha is kept so the wait below can tell when the login screen has fetched a
        // new one; typing the old value would fail.
        String captcha = backend.lastCaptcha();
        toLoginScreen();
        waitFor("captcha", () -> !Objects.equals(captcha, backend.lastCaptcha()));
        AppLauncher.type("shojihao", phone);
        AppLauncher.type("code", backend.lastCaptcha());
        AppLauncher.click("code3");
        // The button disables once the send succeeds, so the SMS code exists when it is read next.
        waitFor("countdown", () -> !AppLauncher.find("code3").isEnabled());
        AppLauncher.type("code2", backend.smsCode(phone));
        AppLauncher.click("cb_jifen");
        AppLauncher.click("login_btw");
    }

    private UserInfoDto user() {
        // Goes through the app's own API with the saved token and blocks for the first answer, so
        // a missing or invalid token shows up here.
        return NetManager.defApi().info(PreferenceUtils.getToken()).blockingFirst().getData();
    }

    private static boolean loadingShown() {
        try {
            // find throws IllegalArgumentException when no such view exists, which is taken as the
            // loading view being hidden.
            return AppLauncher.find("dl_loadingView") != null;
        } catch (IllegalArgumentException none) {
            return false;
        }
    }

    /** The request the app hands to WeChat (taken before the launcher would skip it). */
    private Intent toWechat() {
        // Polls for up to 5 s of real time, idling the looper 20 ms per round and yielding so
        // background network threads can post their results.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.yield();
        }
        // getNextStartedActivity removes the intent, so the next call sees only later requests.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing handed to WeChat", sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return sent;
    }

    /** Calls the page's JS interface as WebView does, on a background thread. */
    private static void js(Runnable call) throws Exception {
        // get() blocks until the call ends and rethrows any failure inside it as an
        // ExecutionException, failing the test.
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
    }
}

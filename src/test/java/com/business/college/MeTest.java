/*
 * Checks the me tab and the screens it opens. Each test logs in with loginAs and then launches the
 * app, so the main screen starts with a stored token. Views of the tab are looked up by name
 * through the "tab3" fragment, and views of other screens through AppLauncher.find. shown() turns
 * the IllegalArgumentException that find throws into false, so closed popups can be checked.
 * Effects on the backend are checked in two ways: through the stub's recorded data, and by calling
 * NetManager's API directly with the token kept in PreferenceUtils. Answers from the external
 * authorization app are fed in through AppLauncher.wechatAnswers after the app has started it.
 */
package com.business.college;

import static com.business.college.AppLauncher.click;
import static com.business.college.AppLauncher.find;
import static com.business.college.AppLauncher.lastToast;
import static com.business.college.AppLauncher.settle;
import static com.business.college.AppLauncher.top;
import static com.business.college.AppLauncher.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.dialog.PostLoadingDialog;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.FeedbackActivity;
import com.melnorel.cloudnetworkcafe.main.ui.MyOrderActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NewAboutUsActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PersonCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 15-19: the me tab and the screens it opens. */
public class MeTest extends AppTest {
    /**
     * Used to read the app's shared preferences and to inspect the activities it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Splash with a logged-in user -> main screen -> "我的" tab, its user info shown. */
    private void openMe(String phone) throws Exception {
        loginAs(phone);
        AppLauncher.launchApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Polls instead of asserting, because routing may still need looper work after the clock
        // moves.
        waitFor("main screen", () -> top() instanceof MainActivity);
        click("tab_me");
        // The name row shows the phone only once the user-info request has answered.
        waitFor("user info", () -> text(me("tv_name")).equals(phone));
    }

    private static View me(String idName) {
        View root = ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("tab3").requireView();
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(String idName) {
        return text(find(idName));
    }

    private static boolean shown(String idName) {
        try {
            // find throws IllegalArgumentException when no view has the id, and that case counts
            // as not shown.
            return find(idName).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Opens a row of the me tab and returns the screen it opened. */
    private static Activity open(String idName) {
        me(idName).performClick();
        // Returns the activity on top after the click's work has run.
        return settle(0);
    }

    private static void back() {
        click("fanhui");
        settle(0);
    }

    @Test
    public void meTabShowsUserAndOpensItsScreens() throws Exception {
        openMe("13800000000");
        assertEquals("学号：XB10001", text(me("tv_study")));
        // The login also writes an alias for the user into the app's "jpush" shared preferences.
        assertEquals("android10001", app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));

        Activity person = open("tv_name");
        assertTrue(person instanceof PersonCenterActivity);
        assertEquals("13800000000", person.getIntent().getStringExtra("phone"));
        assertFalse(person.getIntent().getBooleanExtra("isBindWx", true));
        back();
        assertTrue(open("rl_my_order") instanceof MyOrderActivity);
        back();
        assertTrue(open("rl_about_us") instanceof NewAboutUsActivity);
        back();
        assertTrue(open("rl_feed_back") instanceof FeedbackActivity);
        back();
        open("rl_join_class");
        // The join-class row opens a popup instead of a screen, and its image loads after it
        // opens.
        waitFor("join-class image", () -> ((ImageView) find("iv_content_new")).getDrawable() != null);
        assertTrue(find("iv_content_new").isShown());
        click("cl");
        settle(0);
        assertFalse(shown("iv_content_new"));
        backend.publishBanners("3", 0); // taken down: the popup shows without an image
        open("rl_join_class");
        settle(500);
        // With the banner removed, the popup still opens (cl is shown) but keeps its image hidden.
        assertTrue(shown("cl"));
        assertFalse(shown("iv_content_new"));
    }

    @Test
    public void myOrdersListTheUsersSignUps() throws Exception {
        openMe("13800000000");
        open("rl_my_order");
        settle(500);
        // A user with no sign-ups gets the empty-state text instead of rows.
        assertTrue(shown("tv_order_empty"));
        assertEquals("暂无订单", text("tv_order_empty"));
        back();

        String token = PreferenceUtils.getToken();
        // Two sign-ups made through the API should give two order rows on the next visit.
        NetManager.defApi().signUp(token, "1", "11").blockingFirst();
        NetManager.defApi().signUp(token, "1", "12").blockingFirst();
        open("rl_my_order");
        ListView list = (ListView) find("lv_order");
        waitFor("orders", () -> list.getCount() == 2);
        assertFalse(shown("tv_order_empty"));
        settle(100);
        assertEquals("小白理财训练营 第2课 记账与预算", text(list.getChildAt(0).findViewById(R.id.tv_order_name)));
        // Order numbers are shown with the BN prefix.
        assertTrue(text(list.getChildAt(1).findViewById(R.id.tv_order_no)).startsWith("订单号：BN"));
    }

    @Test
    public void aboutUsShowsTheBackendsText() throws Exception {
        openMe("13800000000");
        open("rl_about_us");
        waitFor("about us", () -> text("tv_about_title").equals("关于我们"));
        assertTrue(text("tv_about_content").startsWith("我们是一所面向普通家庭的线上商学院"));
        waitFor("about image", () -> ((ImageView) find("iv_about")).getDrawable() != null);
    }

    @Test
    public void feedbackNeedsTextThenIsSent() throws Exception {
        openMe("13800000000");
        open("rl_feed_back");
        // Whitespace only counts as empty, so the submit is refused locally.
        AppLauncher.type("et_feedback", "   ");
        click("btn_feedback_submit");
        // told at once, before any answer could come
        assertEquals("请输入反馈内容", lastToast());
        settle(300);
        assertTrue(top() instanceof FeedbackActivity);
        // No request reached the stub and the screen stayed open.
        assertTrue(backend.feedbacks().isEmpty());

        AppLauncher.type("et_feedback", "  视频能加倍速吗  ");
        click("btn_feedback_submit");
        waitFor("feedback sent", () -> top() instanceof MainActivity);
        assertEquals("提交成功", lastToast());
        // The text is trimmed before sending, and the stub records it with the user's id.
        assertEquals("[10001: 视频能加倍速吗]", backend.feedbacks().toString());
    }

    @Test
    public void personCenterShowsAccountAndLogsOutAfterConfirming() throws Exception {
        openMe("13800000000");
        String token = PreferenceUtils.getToken();
        open("tv_name");
        assertEquals("13800000000", text("tv_phone"));
        assertEquals("已绑定", text("tv_wechat"));
        assertFalse(find("rl_wechat").isClickable());
        assertEquals("1.0.0", text("tv_id"));

        for (int i = 0; i < 8; i++) { // eight taps over more than a second: nothing
            click("rl_phone");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        // The idle second resets the tap count. Seven quick taps then show nothing, and the eighth
        // shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (int i = 0; i < 7; i++) click("rl_phone");
        assertNull(lastToast());
        click("rl_phone");
        assertEquals("xiaomi", lastToast());

        click("tv_exit");
        settle(0);
        assertTrue(shown("redio1"));
        // redio2 cancels: the dialog closes, the screen stays and the token is kept.
        click("redio2");
        settle(300);
        assertFalse(shown("redio1"));
        assertTrue(top() instanceof PersonCenterActivity);
        assertEquals(token, PreferenceUtils.getToken());

        click("tv_exit");
        settle(0);
        click("redio1");
        waitFor("login screen", () -> top() instanceof LoginActivity);
        // Confirming clears the stored token, and the server no longer accepts the old one.
        assertEquals("", PreferenceUtils.getToken());
        assertEquals("请先登录", NetManager.defApi().info(token).blockingFirst().getMsg());
    }

    @Test
    public void unboundUserBindsWeChatFromPersonCenter() throws Exception {
        openMe("13900000000");
        open("tv_name");
        assertTrue(top().getIntent().getBooleanExtra("isBindWx", false));
        waitFor("unbound row", () -> text("tv_wechat").equals("未绑定"));
        assertTrue(find("rl_wechat").isClickable());
        click("rl_wechat");
        // peekNextStartedActivity only looks at the intent the app started and leaves it queued.
        assertEquals("com.tencent.mm", shadowOf(app).peekNextStartedActivity().getComponent().getPackageName());
        settle(0);

        // a code WeChat's server refuses: the loading dialog shows and goes, nothing is bound
        wechatAnswers("wxcode-unknown");
        // Taken right after the refused code, so this is the loading dialog the callback opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof PostLoadingDialog);
        waitFor("loading hidden", () -> !loading.isShowing());
        settle(300);
        assertEquals("未绑定", text("tv_wechat"));

        // The stub issues a code tied to this union id, and answering with it binds the account.
        wechatAnswers(backend.wechatAuthorize("wx-union-20002", "新同学", null));
        waitFor("bound", () -> text("tv_wechat").equals("已绑定"));
        assertFalse(loading.isShowing());
        assertFalse(find("rl_wechat").isClickable());
        // The server now stores the union id for the logged-in user.
        assertEquals("wx-union-20002", NetManager.defApi().info(PreferenceUtils.getToken()).blockingFirst().getData().wxUnionId);
    }
}

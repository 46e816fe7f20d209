/*
 * Robolectric tests for three app features: the version check on the login screen, the heartbeat
 * service with its notification, and the tip dialog's two buttons. Each test sets state on the
 * shared backend (a version, a login), starts the app through AppLauncher and moves the paused
 * main looper's clock with clockRuns so delayed posts fire. It then reads the result from shown
 * dialogs, downloaded files, posted notifications or the heartbeat tokens the backend recorded.
 */
package com.business.college;

import static com.business.college.AppLauncher.click;
import static com.business.college.AppLauncher.settle;
import static com.business.college.AppLauncher.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.business.college.backend.BackendStub;
import com.evdatia.module_base.utils.DialogClass;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.service.HeartbeatService;
import com.melnorel.cloudnetworkcafe.ws.WsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 21-23: update check, heartbeat service, tip dialog. */
public class ServicesTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper for the given span so posts delayed within it (start-up delays, the 30
     * s heartbeat timer) run, then settles briefly so work they trigger can finish.
     */
    private static void clockRuns(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        settle(100);
    }

    /** The version dialog once the login screen has its answer, or null when none shows. */
    private static Dialog versionDialog() {
        // The version answer comes over the network after the login screen opens, so this waits
        // for that screen and then allows a second of settling before reading the newest dialog.
        waitFor("login screen", () -> top() instanceof LoginActivity);
        settle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        // The commit-button check keeps a newer dialog of another kind, or one already dismissed,
        // from being taken for the version dialog.
        return d != null && d.isShowing() && d.findViewById(R.id.versionchecklib_version_dialog_commit) != null ? d : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() {
        // Version 101 is formatted by the backend as 101/100 = 1, 101/10%10 = 0 and 101%10 = 1,
        // which gives the "版本1.0.1" title asserted below.
        backend.publishVersion(101, false);
        AppLauncher.launchApp();
        clockRuns(Duration.ofMillis(1600));
        Dialog d = versionDialog();
        assertEquals("版本1.0.1", text(d, R.id.tv_title));
        assertEquals("修复已知问题，提升稳定性。", text(d, R.id.tv_msg));
        d.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertFalse(d.isShowing());
        File dir = app.getExternalFilesDir(null);
        // The download counts as finished only when exactly one .apk of 64 KiB, the size the
        // backend serves, sits in the app's external files folder.
        waitFor("apk", () -> {
            File[] apks = dir.listFiles((f, n) -> n.endsWith(".apk"));
            return apks != null && apks.length == 1 && apks[0].length() == 64 * 1024;
        });
        assertTrue(top() instanceof LoginActivity);
    }

    @Test
    public void cancelClosesLoginOnlyWhenForcedAndNoDialogWithoutNewVersion() {
        backend.publishVersion(101, false);
        AppLauncher.start(new Intent(app, LoginActivity.class));
        versionDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        settle(100);
        assertTrue(top() instanceof LoginActivity);

        // With a forced update, cancelling finishes the login screen, so no activity is left on
        // top.
        backend.publishVersion(101, true);
        AppLauncher.start(new Intent(app, LoginActivity.class));
        Dialog d = versionDialog();
        d.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        settle(100);
        assertFalse(d.isShowing());
        assertEquals(null, top());

        // Raising the installed version code to 101 makes it equal to the published one, so no
        // dialog should show.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(101);
        AppLauncher.start(new Intent(app, LoginActivity.class)); // already has 1.0.1
        assertEquals(null, versionDialog());
    }

    @Test
    public void heartbeatServiceSendsTokenEveryThirtySeconds() throws Exception {
        // the heartbeat socket, a singleton, was last used with a server that is gone now
        String url = System.getProperty("backend.url");
        BackendStub gone = new BackendStub();
        System.setProperty("backend.url", gone.start());
        WsManager.getInstance().send();
        // Waiting for this one heartbeat means the socket really reached the old server before it
        // is shut down; backend.url is then restored so the app's later requests go to this test's
        // backend.
        waitFor("earlier heartbeat", () -> gone.heartbeats().size() == 1);
        gone.shutdown();
        System.setProperty("backend.url", url);

        String token = loginAs("13800000000");
        AppLauncher.launchApp();
        clockRuns(Duration.ofMillis(1600));
        waitFor("main screen", () -> top() instanceof MainActivity);
        // After login the main screen starts the service, which must post exactly one notification
        // with the "正在运行" text.
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("正在运行", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Nothing by 29 s and one heartbeat at 30 s pins the interval to 30 s from the main
        // screen's start.
        clockRuns(Duration.ofSeconds(29));
        assertTrue(backend.heartbeats().isEmpty());
        clockRuns(Duration.ofSeconds(1));
        waitFor("heartbeat", () -> backend.heartbeats().size() == 1);
        // the main screen starts again: the running service takes the start, no second loop
        AppLauncher.launchApp();
        clockRuns(Duration.ofMillis(1600));
        waitFor("main screen", () -> top() instanceof MainActivity);
        clockRuns(Duration.ofSeconds(28));
        waitFor("second heartbeat", () -> backend.heartbeats().size() == 2);
        // A second timer started by the relaunch would fire within these extra 5 s; the exact
        // two-entry list below rules that out and shows each heartbeat carries the login token.
        clockRuns(Duration.ofSeconds(5));
        settle(300);
        assertEquals(List.of(token, token), backend.heartbeats());

        // a service the system stops stays stopped
        ServiceController<HeartbeatService> stopped = Robolectric.buildService(HeartbeatService.class).create();
        // Started services are cleared first so that any restart requested from onDestroy would be
        // the next started service; null shows none is requested.
        shadowOf(app).clearStartedServices();
        stopped.destroy();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tipDialogSureRunsTheActionCancelOnlyCloses() {
        AppLauncher.launchApp();
        List<String> done = new ArrayList<>();
        Dialog d = DialogClass.showDialogTip(top(), "确定删除这条记录吗？", v -> done.add("sure"));
        settle(0);
        assertEquals("确定删除这条记录吗？", text(d, R.id.tv_msg));
        // Sure must both close the dialog and run the action exactly once.
        click("sure");
        assertFalse(d.isShowing());
        assertEquals(List.of("sure"), done);

        d = DialogClass.showDialogTip(top(), "确定删除这条记录吗？", v -> done.add("sure"));
        settle(0);
        // Cancel closes the dialog but leaves the action list unchanged at one entry.
        click("cancel");
        assertFalse(d.isShowing());
        assertEquals(List.of("sure"), done);
    }
}

/*
 * The start of the app here. Robolectric is its host, and this class does the phone launcher's part:
 * it starts the backend stand-in (stubs/backend) unless backend.url names a server, lets Robolectric
 * create the manifest's Application, starts the launcher activity, lets the main looper run, starts
 * each activity and service the app asks for, prints the screen that shows with its texts and writes
 * a PNG screenshot to target/screenshots. With input on stdin it then takes commands, one a line:
 * "<view id> <text>" types into a field, "click <view id or shown text>" taps a view, "back" presses
 * back, "wechat <unionid> <nickname>" plays the WeChat app (that user authorizes the app's request),
 * "quit". -Dline.number=<phone> is the device's line number. Tests use its static methods to drive
 * the app as the launcher does.
 */
package com.business.college;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.business.college.backend.BackendStub;
import com.business.college.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The started services, one per class, as Android keeps them. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int shots, startId;
    private static Toast printedToast;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BackendStub backend = null;
        if (System.getProperty("backend.url") == null) {
            backend = new BackendStub();
            System.setProperty("backend.url", backend.start());
        }
        System.out.println("backend: " + System.getProperty("backend.url"));
        // the user grants the storage permission the login screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (System.getProperty("line.number") != null) lineNumber(System.getProperty("line.number"));
        launchApp();
        settle(2500);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] cmd = line.trim().split("\\s+", 2);
            if (cmd[0].isEmpty()) continue;
            if (cmd[0].equals("back")) top().onBackPressed();
            else if (cmd[0].equals("click") && cmd.length > 1) click(cmd[1]);
            else if (cmd[0].equals("wechat") && cmd.length > 1) wechat(backend, cmd[1].split("\\s+", 2));
            else if (cmd.length > 1) type(cmd[0], cmd[1]);
            settle(1500);
            show();
        }
        if (backend != null) backend.shutdown();
    }

    /** The user authorizes the app in WeChat: the backend stand-in issues the code WeChat hands back. */
    private static void wechat(BackendStub backend, String[] user) {
        if (backend == null || user.length < 2) {
            System.out.println("wechat: needs <unionid> <nickname> and the backend stand-in this launcher started");
            return;
        }
        wechatAnswers(backend.wechatAuthorize(user[0], user[1], System.getProperty("backend.url") + "img/" + user[0] + ".png"));
    }

    /** WeChat's answer to the auth request, as the WeChat app delivers it to WXEntryActivity. */
    public static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_login";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER", pkg = "com.tencent.mm";
        int sdk = 638058496;
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(0);
    }

    /** The line number the device reports (the one-click login needs one). */
    public static void lineNumber(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
    }

    /** Starts the manifest's launcher activity as the phone's launcher does. */
    public static Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity of the app on an empty stack, as a notification or another app would. */
    public static Activity start(Intent intent) {
        closeAll();
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle(0);
    }

    /** Closes every activity the launcher started. */
    public static void closeAll() {
        while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1).pause().stop());
    }

    /**
     * Lets the main looper and the clock run for about the given time, starting the activities and
     * services the app asks for and closing the finished ones; returns the activity on top.
     */
    public static Activity settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            startRequested();
            if (millis > 0) {
                try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
        } while (System.currentTimeMillis() < end);
        return top();
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static void startRequested() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(hands to another app: " + next + ")");
                continue;
            }
            if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(forName(next, Activity.class), next).setup().windowFocusChanged(true));
        }
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> running = services.get(next.getComponent().getClassName());
            if (running == null || running.get().getApplication() != app) {
                running = Robolectric.buildService(forName(next, Service.class), next).create();
                services.put(next.getComponent().getClassName(), running);
            }
            running.withIntent(next).startCommand(0, ++startId);
        }
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> c = stack.remove(i);
                if (i == stack.size()) c.pause().stop();
                destroy(c);
                closed = true;
            }
        }
        if (closed && !stack.isEmpty()) stack.get(stack.size() - 1).restart().start().resume().windowFocusChanged(true);
    }

    /** Destroys an activity; as on a phone, the windows it left (dialogs, popups) go with it. */
    private static void destroy(ActivityController<? extends Activity> c) {
        c.destroy();
        for (View root : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            Context context = root.getContext();
            while (context instanceof ContextWrapper && context != c.get()) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == c.get()) WindowManagerGlobal.getInstance().removeView(root, true);
        }
    }

    private static <T> Class<? extends T> forName(Intent intent, Class<T> type) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The windows a user sees: the top activity, its dialogs and popups. */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean otherActivity = false;
            for (ActivityController<? extends Activity> c : stack) {
                otherActivity |= c.get() != top() && c.get().getWindow().getDecorView() == root;
            }
            if (!otherActivity && root.isShown()) shown.add(root);
        }
        return shown;
    }

    /**
     * The view with this id name in the topmost window that has one, a shown one first (hidden
     * tabs may hold views of the same id).
     */
    public static View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                View shown = shown(roots.get(i), view -> view.getId() == id);
                return shown != null ? shown : v;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on screen");
    }

    private static View shown(View view, Predicate<View> wanted) {
        if (wanted.test(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this id name, or else the shown view with this text (one without an id). */
    public static void click(String idOrText) {
        try {
            find(idOrText).performClick();
        } catch (IllegalArgumentException noId) {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = shown(roots.get(i), view -> view instanceof TextView
                        && idOrText.equals(((TextView) view).getText().toString()));
                if (v != null) {
                    v.performClick();
                    return;
                }
            }
            throw noId;
        }
    }

    public static void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
    }

    /** The text of the newest toast, plain or custom-view (utilcode's). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Prints the screen on top with its texts and writes its screenshot. */
    public static void show() throws Exception {
        Activity top = top();
        System.out.println("== screen: " + (top == null ? "none" : top.getClass().getSimpleName()));
        for (View root : windows()) print(root);
        if (ShadowToast.getLatestToast() != printedToast) {
            printedToast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + lastToast());
        }
        if (top == null) return;
        View root = top.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + (++shots) + "-" + top.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   screenshot: " + out.getPath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                String id = "";
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException noName) {
                    // a view without an id, or with one made at run time
                }
                System.out.println("   [" + id + "] " + (view instanceof EditText && tv.getText().length() == 0
                        ? "(" + text + ")" : text));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}

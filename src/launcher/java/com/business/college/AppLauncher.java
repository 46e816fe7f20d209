/*
 * The start of the app here. Robolectric is its host, and this class does the phone launcher's part:
 * it starts the backend stand-in (stubs/backend) unless backend.url names a server, lets Robolectric
 * create the manifest's Application, starts the launcher activity, lets the main looper run, starts
 * each activity and service the app asks for, prints the screen that shows with its texts and writes
 * a PNG screenshot to target/screenshots. With input on stdin it then takes commands, one a line:
 * "<view id> <text>" types into a field, "click <view id>" taps a view, "back" presses back, "quit".
 * Tests use its static methods to drive the app as the launcher does.
 */
package com.business.college;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.business.college.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static int shots;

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
        launchApp();
        settle(2500);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] cmd = line.trim().split("\\s+", 2);
            if (cmd[0].isEmpty()) continue;
            if (cmd[0].equals("back")) top().onBackPressed();
            else if (cmd[0].equals("click") && cmd.length > 1) click(cmd[1]);
            else if (cmd.length > 1) type(cmd[0], cmd[1]);
            settle(1500);
            show();
        }
        if (backend != null) backend.shutdown();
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
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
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
            Robolectric.buildService(forName(next, Service.class), next).create().startCommand(0, 1);
        }
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> c = stack.remove(i);
                if (i == stack.size()) c.pause().stop();
                c.destroy();
                closed = true;
            }
        }
        if (closed && !stack.isEmpty()) stack.get(stack.size() - 1).restart().start().resume().windowFocusChanged(true);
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
                View shown = shown(roots.get(i), id);
                return shown != null ? shown : v;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on screen");
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(String idName) {
        find(idName).performClick();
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
        System.out.println("   toast: " + lastToast());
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

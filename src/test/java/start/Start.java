package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as a device would, from its launcher, against the stand-in server.
 * Reads remote-control keys from standard input (up, down, left, right, ok, back, menu, 0-9), one per line, hands
 * each to the foreground dialog or activity, then prints the texts of the visible views and writes a PNG of the window under
 * target/screens/. Ends on end of input. Not a test: surefire does not pick it up (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class Start {

    private static final Map<String, Integer> KEYS = new HashMap<>();
    private static final Map<Integer, Integer> DIRECTIONS = new HashMap<>();

    static {
        KEYS.put("up", KeyEvent.KEYCODE_DPAD_UP);
        KEYS.put("down", KeyEvent.KEYCODE_DPAD_DOWN);
        KEYS.put("left", KeyEvent.KEYCODE_DPAD_LEFT);
        KEYS.put("right", KeyEvent.KEYCODE_DPAD_RIGHT);
        KEYS.put("ok", KeyEvent.KEYCODE_DPAD_CENTER);
        KEYS.put("back", KeyEvent.KEYCODE_BACK);
        KEYS.put("menu", KeyEvent.KEYCODE_MENU);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        for (int digit = 0; digit <= 9; digit++) KEYS.put(String.valueOf(digit), KeyEvent.KEYCODE_0 + digit);
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Activities get display contexts, as on a device.
        System.setProperty("robolectric.createActivityContexts", "true");
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ActivityController<? extends Activity> foreground;
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private int screen;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        StandInServer server = new StandInServer(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // What the system does as the app starts: the manifest's content providers are created.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
            try {
                WorkManager.getInstance(app);
            } catch (IllegalStateException notYet) {
                WorkManager.initialize(app, new Configuration.Builder().build());
            }
            // A TV has no touch mode: focus moves with the remote's keys.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            // Every device has an ANDROID_ID; Robolectric's is unset.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launcher);
            show("start");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                Integer code = KEYS.get(line.trim().toLowerCase());
                if (code == null) {
                    System.out.println("keys: up down left right ok back menu 0-9");
                    continue;
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                Window.Callback target = dialog != null && dialog.isShowing() ? dialog : foreground.get();
                Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : foreground.get().getWindow();
                boolean handled = target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                if (!handled && DIRECTIONS.containsKey(code)) moveFocus(window.getDecorView(), DIRECTIONS.get(code));
                show(line.trim());
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (foreground != null) below.push(foreground);
        foreground = Robolectric.buildActivity(type, intent).setup();
    }

    /** A finished activity goes, and the one below it gets its result, as the system would hand it back. */
    private void closeFinished() {
        Activity finished = foreground.get();
        foreground.pause().stop().destroy();
        foreground = below.pop();
        shadowOf(foreground.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Lets the app's background work and main looper run a while, follows started activities, then shows the window. */
    private void show(String after) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) open(started);
            else if (foreground.get().isFinishing() && !below.isEmpty()) closeFinished();
            else if (foreground.get().isFinishing()) break;
            Thread.sleep(100);
        }
        Activity activity = foreground.get();
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== " + after + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- dialog:");
            root = dialog.getWindow().getDecorView().getRootView();
            printTexts(root);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + (screen++) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (" + file + ")");
        }
    }

    /** What the system does with an arrow key that no view took: focus moves to the next view that way. */
    private static void moveFocus(View root, int direction) {
        View focused = root.findFocus();
        View next = focused != null ? focused.focusSearch(direction) : null;
        if (next != null) next.requestFocus(direction);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

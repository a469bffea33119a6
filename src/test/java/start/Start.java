package start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.lorranix.ngtv.AppDriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric as a device would, from its launcher, against the stand-in server (through
 * the job tests' {@link AppDriver}). Reads remote-control keys from standard input (up, down, left, right, ok, back,
 * menu, 0-9), one per line, hands each to the foreground dialog or activity, then prints the texts of the visible views
 * and writes a PNG of the window under target/screens/. Ends on end of input. Not a test: surefire does not pick it up
 * (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class Start {

    private static final Map<String, Integer> KEYS = new HashMap<>();

    static {
        KEYS.put("up", KeyEvent.KEYCODE_DPAD_UP);
        KEYS.put("down", KeyEvent.KEYCODE_DPAD_DOWN);
        KEYS.put("left", KeyEvent.KEYCODE_DPAD_LEFT);
        KEYS.put("right", KeyEvent.KEYCODE_DPAD_RIGHT);
        KEYS.put("ok", KeyEvent.KEYCODE_DPAD_CENTER);
        KEYS.put("back", KeyEvent.KEYCODE_BACK);
        KEYS.put("menu", KeyEvent.KEYCODE_MENU);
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

    private AppDriver driver;
    private int screen;

    @Test
    public void run() throws Exception {
        driver = new AppDriver().start();
        try {
            driver.launch(driver.getApp().getPackageManager().getLaunchIntentForPackage(driver.getApp().getPackageName()));
            show("start");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; driver.isRunning() && (line = in.readLine()) != null; ) {
                Integer code = KEYS.get(line.trim().toLowerCase());
                if (code == null) {
                    System.out.println("keys: up down left right ok back menu 0-9");
                    continue;
                }
                driver.press(code);
                show(line.trim());
            }
        } finally {
            driver.stop();
        }
    }

    /** Lets the app run a while, following its activities, then prints the window's texts and writes its picture. */
    private void show(String after) throws Exception {
        driver.runUntil(3, () -> false);
        if (!driver.isRunning()) {
            System.out.println("== " + after + ": the app has closed");
            return;
        }
        Activity activity = driver.getForeground();
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== " + after + ": " + activity.getClass().getSimpleName());
        driver.texts(root).forEach(text -> System.out.println("   " + text));
        Dialog dialog = driver.dialog();
        if (dialog != null) {
            System.out.println("   -- dialog:");
            root = dialog.getWindow().getDecorView().getRootView();
            driver.texts(root).forEach(text -> System.out.println("   " + text));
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
}

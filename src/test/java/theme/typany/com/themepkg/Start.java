/*
 * Serves both as a runnable walkthrough and as the shared harness for the other tests. device
 * shapes the Robolectric device through shadows: storage, the network or the embedded ThemeServer,
 * and how far the keyboard package is installed. waitFor and idle alternate main-looper time with
 * real sleeps, so that background threads and posted callbacks both make progress. show prints the
 * visible text and renders the window to a PNG.
 */
package theme.typany.com.themepkg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import themeserver.ThemeServer;

/**
 * Runs the app as a user starts it, with Robolectric as the host: launches the splash, follows it
 * to the main screen, prints what each screen shows and writes target/splash.png and
 * target/main.png. -Dnetwork=off and -Dkeyboard=none|installed|enabled|apply set up the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Start {

    /**
     * The package of the keyboard app that the theme depends on; device installs fake components
     * under it.
     */
    static final String KEYBOARD = "com.typany.ime";

    @Test
    public void start() throws Exception {
        // Only the exact value off disables the network; any other value, or none, leaves it on.
        boolean online = !"off".equals(System.getProperty("network"));
        device(System.getProperty("keyboard", "none"), online);
        Activity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // 300 ms of looper time lets the splash lay out before it is captured.
        idle(300);
        show(splash, "splash");
        waitFor(splash::isFinishing, 15000);
        // The splash's started intent is passed on, so the main screen sees what the splash sent
        // it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.mList != null || main.mNoNetworkLayout.getVisibility() == View.VISIBLE, 15000);
        idle(1500);
        show(main, "main");
        // Pausing and then idling lets the pause-time work run before the server's decrypted
        // events are printed.
        controller.pause();
        idle(1000);
        System.out.println("events the server decrypted: " + ThemeServer.events);
    }

    /** Sets the device up as a user's would be: storage granted, keyboard state, network. */
    static void device(String keyboard, boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Online starts the server; offline clears the active network info so that connectivity
        // checks find no network.
        if (online) {
            ThemeServer.start();
        } else {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // The states build on each other. installed adds the package and a launcher activity,
        // enabled also lists it as an enabled input method, and apply also adds a view activity
        // for the typany scheme.
        if (!keyboard.equals("none")) {
            ShadowPackageManager pm = shadowOf(app.getPackageManager());
            PackageInfo info = new PackageInfo();
            info.packageName = KEYBOARD;
            pm.installPackage(info);
            addActivity(pm, "Launcher", new IntentFilter(Intent.ACTION_MAIN), Intent.CATEGORY_LAUNCHER);
            if (!keyboard.equals("installed")) {
                shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                        Collections.singletonList(new InputMethodInfo(KEYBOARD, KEYBOARD + ".Ime", "Keyboard", null)));
            }
            if (keyboard.equals("apply")) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addDataScheme("typany");
                addActivity(pm, "ApplyTheme", filter, Intent.CATEGORY_DEFAULT);
            }
        }
    }

    /**
     * Registers KEYBOARD.name as an activity and resolves intents matching the filter and category
     * to it; the category is added to the filter that was passed in.
     */
    private static void addActivity(ShadowPackageManager pm, String name, IntentFilter filter, String category) {
        ComponentName component = new ComponentName(KEYBOARD, KEYBOARD + "." + name);
        pm.addActivityIfNotPresent(component);
        filter.addCategory(category);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Runs the main looper in steps of 20 ms of its clock while background threads work. */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked before each step, and the timeout counts wall time. Each step
        // sleeps at least 10 ms, so a 10000 ms timeout allows at most about 1000 steps, or 20 s of
        // looper time.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    /** Lets millis pass on the main looper's clock. */
    static void idle(long millis) throws InterruptedException {
        // millis is rounded up to whole 20 ms steps: idle(1100) runs 55 steps and idle(1) runs
        // one.
        for (long i = 0; i < millis; i += 20) {
            step();
        }
    }

    private static void step() throws InterruptedException {
        // The looper clock moves 20 ms, and the 10 ms sleep gives background threads real time to
        // post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " screen:");
        print(root);
        // The root must already be laid out, because createBitmap rejects a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Hidden views are skipped along with all their descendants; isShown also takes the
        // ancestors into account.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

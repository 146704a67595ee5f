/*
 * Base class for the app's Robolectric tests. Before each test it clears static singletons by
 * reflection, empties AdManager's ad slots and callbacks, and resets the ThemeServer and storage
 * switches, so one test's state cannot leak into the next. The subclasses build on the main and
 * lastStarted helpers.
 */
package theme.typany.com.themepkg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.AdsController;
import themeserver.ThemeServer;

/** Each test starts as a fresh app process would: no singletons, no ads, the server up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Setting the private static field named instance to null makes the next init or
        // getInstance build a new object. If a class lacks that field, getDeclaredField throws.
        for (Class<?> c : new Class<?>[]{AdsController.class, EventLogger.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // AdManager keeps its instance and is reset field by field instead.
        AdManager ads = AdManager.getInstance();
        ads.ads.primary = ads.ads.secondary = null;
        ads.loadCallBack = ads.adCallBack = ads.dismissListener = null;
        ads.isPending = false;
        CommonUtils.storageAccessible = true;
        ThemeServer.down = ThemeServer.breakDownloads = false;
    }

    /** The main screen on a device with the given keyboard, once its theme request has ended. */
    ActivityController<MainActivity> main(String keyboard, boolean online) throws Exception {
        Start.device(keyboard, online);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Returns once the theme list has arrived or the no-network panel is showing. After 10000
        // ms of wall time, Start.waitFor throws.
        Start.waitFor(() -> main.mList != null || main.mNoNetworkLayout.getVisibility() == View.VISIBLE, 10000);
        return controller;
    }

    /** The last activity intent started since the previous call. */
    Intent lastStarted() {
        Intent last = null;
        // Drains the shadow's queue of started activities, so each call sees only the intents
        // started since the previous call. It returns null when there were none.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}

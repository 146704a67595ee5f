/*
 * Tests the splash activity, InterstitialAdActivity, which shows the primary interstitial once it
 * has loaded. It opens MainActivity when the ad closes, when a load does not finish in time, on
 * back, or after a short delay without network.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.listener.AdsListener;

public class SplashTest extends AppTest {

    private InterstitialAdActivity splash(boolean online) {
        Start.device("none", online);
        return Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
    }

    private void assertOpensMain(InterstitialAdActivity splash) throws Exception {
        Start.waitFor(splash::isFinishing, 5000);
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void showsTheLoadedAdThenOpensMainWhenItCloses() throws Exception {
        InterstitialAdActivity splash = splash(true);
        Start.idle(1500);
        assertTrue(AdManager.getInstance().ads.primary.shown);
        assertFalse(splash.isFinishing());
        assertOpensMain(splash);
    }

    @Test
    public void opensMainWhenTheAdDoesNotLoadInTenSeconds() throws Exception {
        InterstitialAdActivity splash = splash(true);
        // An empty AdsListener replaces the load callback, so a finished load goes unreported and
        // the timeout path has to open the main screen.
        AdManager.getInstance().loadCallBack = new AdsListener() {
        };
        Start.idle(600);
        assertFalse(splash.isFinishing());
        assertOpensMain(splash);
        assertFalse(AdManager.getInstance().ads.primary.shown);
    }

    @Test
    public void backOpensMainAndNoAdShowsAfterwards() throws Exception {
        InterstitialAdActivity splash = splash(true);
        splash.onBackPressed();
        assertOpensMain(splash);
        // After back, further looper time must not bring the interstitial up over the main screen.
        Start.idle(1500);
        assertFalse(AdManager.getInstance().ads.primary.shown);
    }

    @Test
    public void withoutNetworkOpensMainAfterTheDelay() throws Exception {
        InterstitialAdActivity splash = splash(false);
        // Offline, no primary ad is even created; the main screen still opens, but not within the
        // first 1400 ms.
        assertEquals(null, AdManager.getInstance().ads.primary);
        Start.idle(1400);
        assertFalse(splash.isFinishing());
        assertOpensMain(splash);
    }
}

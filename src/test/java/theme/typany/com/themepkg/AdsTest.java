/*
 * Robolectric tests of the ads: native ads loaded through AdLoader into the main screen's header
 * container, the interstitial shown before an apply, and the banner's visibility with and without
 * network. Each test relies on AppTest clearing the ad singletons and on Start.device starting the
 * embedded ThemeServer when online.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.ads.AdLoadListener;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.AdsController;
import theme.typany.com.themepkg.ads.loader.AdLoader;
import theme.typany.com.themepkg.ads.loader.AdLoaderTask;
import theme.typany.com.themepkg.ads.model.AdData;
import theme.typany.com.themepkg.ads.model.AdType;

public class AdsTest extends AppTest {

    @Test
    public void eachNativeAdIsBuiltByItsBuilderAndATapOpensItsLink() throws Exception {
        ActivityController<MainActivity> controller = main("apply", true);
        AdsController.init(app);
        AdsController ads = AdsController.getInstance();
        RelativeLayout container = (RelativeLayout) controller.get().findViewById(R.id.ads_container);
        Set<Class<?>> built = new HashSet<>();
        View view = null;
        // Four loads against the test server are expected to cover all three layouts: the
        // non-ADMOB RelativeLayout and both ADMOB forms. The set below checks that.
        for (int i = 0; i < 4; i++) {
            AdLoader loader = new AdLoader(ads.context);
            loader.setLoadListener(new AdLoadListener(ads, loader));
            new AdLoaderTask(loader).run();
            // The pause/resume cycle is what puts the newly loaded ad into the container before
            // the container is read.
            controller.pause().resume();
            AdData ad = ads.adData;
            view = container.getChildAt(0);
            Class<?> expected = !ad.adType.equals("ADMOB") ? RelativeLayout.class
                    : ad.type == AdType.APP_INSTALL ? NativeAppInstallAdView.class : NativeContentAdView.class;
            assertEquals(expected, view.getClass());
            // Only the app-install layout has its own headline id; the content layout and the
            // non-ADMOB layout are both read through contentad_headline.
            int headline = expected == NativeAppInstallAdView.class ? R.id.appinstall_headline : R.id.contentad_headline;
            assertEquals(ad.headline, ((TextView) view.findViewById(headline)).getText().toString());
            built.add(expected);
        }
        assertEquals(3, built.size());
        // Only the last view built is tapped, and its click must start a view intent for the ad
        // server's ad path.
        view.performClick();
        assertTrue(lastStarted().getDataString().startsWith("http://api.themeshop.example/ad/"));
    }

    @Test
    public void applyShowsTheReadyAdFirstThenApplies() throws Exception {
        Start.device("apply", true);
        InterstitialAdActivity splash = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        Start.waitFor(splash::isFinishing, 10000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, lastStarted()).setup().get();
        // Idle so that the secondary interstitial is ready, because the tap below must show it
        // instead of applying directly.
        Start.idle(1100);
        main.findViewById(R.id.active).performClick();
        assertTrue(AdManager.getInstance().ads.secondary.shown);
        // Timeline after the tap: nothing starts within 1900 ms, and the deep link appears by 2100
        // ms. About 2000 ms later the screen finishes, which matches AdDismissListener's delay.
        Start.idle(1900);
        assertEquals(null, lastStarted());
        Start.idle(200);
        assertEquals("themepkg", lastStarted().getData().getQueryParameter("from"));
        Start.idle(2000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerShowsOnceLoadedAndStaysHiddenWhenItFails() throws Exception {
        MainActivity online = main("none", true).get();
        Start.idle(1100);
        assertEquals(View.VISIBLE, online.adView.getVisibility());
        assertTrue(online.adView.getChildAt(0) instanceof AdView);
        // A second main screen with the network off must leave the banner GONE, not merely empty.
        MainActivity offline = main("none", false).get();
        Start.idle(1100);
        assertEquals(View.GONE, offline.adView.getVisibility());
    }
}

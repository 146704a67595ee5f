/*
 * Singleton holding the last native ad that AdLoadListener stores and the AdLoader that tracks its
 * view; getInstance returns null until init has run.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import theme.typany.com.themepkg.ads.loader.AdLoader;
import theme.typany.com.themepkg.ads.model.AdData;

/** Keeps the loaded native ad and its tracker for the main screen's header. */
public final class AdsController {

    private static AdsController instance;

    public final Context context;
    /**
     * Volatile because AdLoadListener may write these on the loader's thread while another thread
     * reads them.
     */
    public volatile AdData adData;
    public volatile AdLoader adViewTracker;
    public boolean nextPageShown;

    private AdsController(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new AdsController(context.getApplicationContext());
        }
    }

    public static AdsController getInstance() {
        return instance;
    }
}

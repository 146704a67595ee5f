/*
 * Singleton around two interstitial slots. init must come before loadAd, because each Interstitial
 * builds its ad from the stored context and unit id. Each slot empties itself on failure, reports
 * the first load during the splash's wait to loadCallBack, and hands each close once to the close
 * listeners.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import theme.typany.com.themepkg.ads.listener.AdsListener;

/**
 * The interstitials: primary is the one the splash requests, secondary the next one, requested once
 * the primary is shown. loadCallBack hears a load while the splash waits (isPending); adCallBack
 * and dismissListener hear the close of a shown ad.
 */
public final class AdManager {

    private static final AdManager instance = new AdManager();

    public final Ads ads = new Ads();
    public AdsListener loadCallBack;
    public AdsListener adCallBack;
    public AdsListener dismissListener;
    public boolean isPending;

    private Context context;
    private String unitId;

    public static void init(Context context) {
        instance.context = context;
    }

    /** Answers even before init, so a click can ask whether an ad is ready. */
    public static AdManager getInstance() {
        return instance;
    }

    public void loadAd(String unit) {
        unitId = unit;
        // Set before the Interstitial starts loading, so its load callback finds the splash
        // waiting.
        isPending = true;
        ads.primary = new Interstitial();
    }

    /** Shows the first ready ad. */
    public void show() {
        // The primary wins when it is ready; otherwise the secondary is taken and checked too. For
        // example, with the primary already shown and the secondary loaded, the secondary is
        // shown; with neither ready, nothing happens.
        Interstitial ad = ads.primary != null && ads.primary.isReady() ? ads.primary : ads.secondary;
        if (ad != null && ad.isReady()) {
            ad.shown = true;
            ad.ad.show();
            if (ad == ads.primary) {
                // Only showing the primary requests another ad; showing the secondary does not.
                ads.secondary = new Interstitial();
            }
        }
    }

    public static final class Ads {
        public Interstitial primary;
        public Interstitial secondary;
    }

    public final class Interstitial extends AdListener {
        public boolean shown;
        public boolean loading = true;
        /**
         * Field initializers run before the constructor body, so init must already have set
         * context by this point.
         */
        final InterstitialAd ad = new InterstitialAd(context);

        Interstitial() {
            ad.setAdUnitId(unitId);
            ad.setAdListener(this);
            ad.loadAd();
        }

        boolean isReady() {
            // A slot is ready once it has loaded and until it is shown, and after a show it never
            // becomes ready again.
            return !shown && !loading;
        }

        @Override
        public void onAdLoaded() {
            loading = false;
            // Only the first load during the wait reaches loadCallBack, and clearing isPending
            // keeps the secondary's later load from calling it.
            if (isPending && loadCallBack != null) {
                isPending = false;
                loadCallBack.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The failed slot is emptied so that show no longer considers it.
            if (ads.primary == this) {
                ads.primary = null;
            } else if (ads.secondary == this) {
                ads.secondary = null;
            }
            if (isPending && loadCallBack != null) {
                loadCallBack.onAdFailed();
            }
        }

        @Override
        public void onAdClosed() {
            // Each listener hears one close only.
            AdsListener callBack = adCallBack;
            AdsListener listener = dismissListener;
            // Both are cleared before the calls, so a listener registered from inside a callback
            // stays in place for the next close.
            adCallBack = dismissListener = null;
            if (callBack != null) {
                callBack.onAdClosed();
            }
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}

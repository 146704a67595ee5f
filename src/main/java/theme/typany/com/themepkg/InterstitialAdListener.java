/*
 * Moves the splash on from the interstitial's outcome: a failed load and the close of the shown ad
 * both lead to goToNextPage, so the splash leaves once the ad is done.
 */
package theme.typany.com.themepkg;

import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.listener.AdsListener;

/** The splash's ad listener: shows the interstitial once it loads, and leaves on close or failure. */
final class InterstitialAdListener implements AdsListener {

    final InterstitialAdActivity activity;

    InterstitialAdListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.releaseTimer();
        // adCallBack is set before show so that the close of this ad comes back to onAdClosed
        // below, and AdManager clears it after that one close.
        AdManager.getInstance().adCallBack = this;
        AdManager.getInstance().show();
    }

    @Override
    public final void onAdFailed() {
        activity.goToNextPage();
    }

    @Override
    public final void onAdClosed() {
        activity.goToNextPage();
    }
}

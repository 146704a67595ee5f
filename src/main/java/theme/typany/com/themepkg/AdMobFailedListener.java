/*
 * AdMobBannerManager calls this when the banner fails to load, and it hides MainActivity's adView
 * so no empty space is left.
 */
package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.ads.listener.AdsListener;

/** Keeps adView hidden when the banner fails to load. */
final class AdMobFailedListener implements AdsListener {

    final MainActivity activity;

    AdMobFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailed() {
        activity.adView.setVisibility(View.GONE);
    }
}

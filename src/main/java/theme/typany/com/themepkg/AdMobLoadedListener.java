/*
 * AdMobBannerManager calls this once the banner loads, and it places that banner into
 * MainActivity's adView at full width and makes the container visible.
 */
package theme.typany.com.themepkg;

import android.view.View;
import android.widget.LinearLayout;

import theme.typany.com.themepkg.ads.listener.AdsListener;

/** Puts the loaded banner into adView and shows it. */
final class AdMobLoadedListener implements AdsListener {

    final MainActivity activity;

    AdMobLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // The banner is one AdView that may load again, so clearing the container first keeps it
        // from being added a second time while it still has a parent.
        activity.adView.removeAllViews();
        activity.adView.addView(activity.mAdMobMgr.banner, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        activity.adView.setVisibility(View.VISIBLE);
    }
}

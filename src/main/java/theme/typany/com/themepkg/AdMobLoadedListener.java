package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.ads.listener.AdsListener;

/** Puts the loaded banner into adView and shows it. */
final class AdMobLoadedListener implements AdsListener {

    final MainActivity activity;

    AdMobLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.adView.removeAllViews();
        activity.adView.addView(activity.mAdMobMgr.banner);
        activity.adView.setVisibility(View.VISIBLE);
    }
}

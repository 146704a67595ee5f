/*
 * Owns the banner AdView and listens to it: loading starts in the constructor, and each outcome
 * goes to loadedListener or failedListener if set, so a listener assigned after the result misses
 * it.
 */
package theme.typany.com.themepkg.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import theme.typany.com.themepkg.ads.listener.AdsListener;

/** Loads the bottom banner and tells loadedListener or failedListener how it went. */
public final class AdMobBannerManager extends AdListener {

    public final AdView banner;
    public AdsListener loadedListener;
    public AdsListener failedListener;

    public AdMobBannerManager(Context context) {
        banner = new AdView(context);
        banner.setAdListener(this);
        banner.loadAd();
    }

    @Override
    public void onAdLoaded() {
        if (loadedListener != null) {
            loadedListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (failedListener != null) {
            failedListener.onAdFailed();
        }
    }
}

/*
 * All three callbacks default to doing nothing, so AdManager, AdMobBannerManager and AdLoader may
 * call any of them on any implementer.
 */
package theme.typany.com.themepkg.ads.listener;

/** Ad results: a load, a failure, the close of a shown ad. Each listener takes the ones it needs. */
public interface AdsListener {

    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }

    default void onAdClosed() {
    }
}

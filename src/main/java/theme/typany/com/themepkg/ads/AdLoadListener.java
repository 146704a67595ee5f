/*
 * Links AdLoader and AdsController: a successful load copies the loader's adData into the
 * controller and keeps the loader itself as adViewTracker, while a failure changes nothing.
 */
package theme.typany.com.themepkg.ads;

import theme.typany.com.themepkg.ads.listener.AdsListener;
import theme.typany.com.themepkg.ads.loader.AdLoader;

/** Stores a loaded native ad, and its loader as the view tracker, in the controller. */
public final class AdLoadListener implements AdsListener {

    private final AdsController controller;
    private final AdLoader loader;

    public AdLoadListener(AdsController controller, AdLoader loader) {
        this.controller = controller;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        controller.adData = loader.adData;
        controller.adViewTracker = loader;
    }
}

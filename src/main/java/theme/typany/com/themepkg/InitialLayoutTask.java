/*
 * Runnable holding MainActivity that fills the user agreement and then starts the banner request,
 * in that order.
 */
package theme.typany.com.themepkg;

/** Fills the agreement text and requests the banner once the first layout is queued. */
final class InitialLayoutTask implements Runnable {

    final MainActivity activity;

    InitialLayoutTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.initUserAgreement();
        activity.loadAdMobBannerAds();
    }
}

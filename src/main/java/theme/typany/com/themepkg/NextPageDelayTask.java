/*
 * Runnable that only calls goToNextPage on the InterstitialAdActivity it was given, so it can be
 * posted with a delay.
 */
package theme.typany.com.themepkg;

/** Opens the main screen after the splash's delay when there is no network. */
final class NextPageDelayTask implements Runnable {

    final InterstitialAdActivity activity;

    NextPageDelayTask(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.goToNextPage();
    }
}

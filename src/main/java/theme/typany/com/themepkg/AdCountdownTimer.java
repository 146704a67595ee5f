/*
 * Gives the splash an upper bound on waiting for the interstitial: when the countdown ends,
 * goToNextPage runs whether or not an ad has appeared.
 */
package theme.typany.com.themepkg;

import android.os.CountDownTimer;

/** Ends the splash's wait for the interstitial after countdownTime. */
final class AdCountdownTimer extends CountDownTimer {

    final InterstitialAdActivity activity;

    AdCountdownTimer(InterstitialAdActivity activity) {
        // Runs for countdownTime milliseconds with a tick each second, and onTick ignores the
        // ticks.
        super(InterstitialAdActivity.countdownTime, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        activity.goToNextPage();
    }
}

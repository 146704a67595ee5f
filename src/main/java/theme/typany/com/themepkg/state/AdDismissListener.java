/*
 * Holds back the theme apply until the interstitial closes. On close it logs the apply click and
 * starts the deep-link intent from the click holder's context. It then posts a FinishRunnable for
 * the click's apply state, to run 2000 ms later.
 */
package theme.typany.com.themepkg.state;

import android.os.Handler;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;
import theme.typany.com.themepkg.ads.listener.AdsListener;

/** Completes an apply click once the interstitial shown before it closes. */
final class AdDismissListener implements AdsListener {
	/**
	 * The source of both the context and the apply state used when the ad closes.
	 */
	final ApplyClickListener clickListener;

	AdDismissListener(ApplyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onAdClosed() {
		EventLogger.getInstance().logEvent(EventType.APPLY_CLICK);
		clickListener.holder.getContext().startActivity(CommonUtils.getDeeplinkIntent());
		(new Handler()).postDelayed(new FinishRunnable(clickListener.applyState), 2000);
	}
}

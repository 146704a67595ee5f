/*
 * Handles taps on the action button while the page is in the apply state. It checks storage access
 * and availability, then either shows a pending ad or opens the deeplink intent and schedules the
 * page to finish. When an ad is shown, this listener is handed to an AdDismissListener set on the
 * AdManager, and the tap ends there.
 */
package theme.typany.com.themepkg.state;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;
import theme.typany.com.themepkg.ads.AdManager;

final class ApplyClickListener implements View.OnClickListener {
	final ApplyState applyState;
	final PageHolder holder;

	ApplyClickListener(ApplyState applyState, PageHolder holder) {
		this.applyState = applyState;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		try {

			// Without storage access it only asks for it and stops, so the user must tap again
			// after access is granted.
			if (!CommonUtils.storageAccessible) {
				applyState.ensureStorageAccess();
				return;
			}

			if (!CommonUtils.isStorageAvailable(this.holder.getContext())) {
				Toast.makeText(this.holder.getContext(), this.holder.getContext().getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
				return;
			}

			Log.i("InfoPannelState", "send deeplink with parameters from=>themepkg, theme_id=>" + CommonUtils.themeId + ", theme_name=>" + CommonUtils.themeName);
			AdManager adManager = AdManager.getInstance();
			// an ad can be shown when it exists and is neither shown nor loading
			if ((adManager.ads.primary != null && !adManager.ads.primary.shown && !adManager.ads.primary.loading)
					|| (adManager.ads.secondary != null && !adManager.ads.secondary.shown && !adManager.ads.secondary.loading)) {
				// The dismiss listener is set before show() so it is already in place when the ad
				// closes.
				AdManager.getInstance().dismissListener = new AdDismissListener(this);
				AdManager.getInstance().show();
				// Returning here skips the APPLY_CLICK event and the deeplink on this tap.
				return;
			}

			EventLogger.getInstance().logEvent(EventType.APPLY_CLICK);
			// After the deeplink activity starts, a FinishRunnable runs 2000 ms later to delete
			// the downloaded APK and finish this activity.
			holder.getContext().startActivity(CommonUtils.getDeeplinkIntent());

			(new Handler()).postDelayed(new FinishRunnable(applyState), 2000);
		} catch (Exception e) {
			// Exceptions are only printed, and the tap then has no further effect.
			e.printStackTrace();
		}
	}
}

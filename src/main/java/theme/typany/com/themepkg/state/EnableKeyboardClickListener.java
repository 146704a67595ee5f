/*
 * Handles the action button in the enable-keyboard state. After the same storage checks as the
 * other listeners, it launches the keyboard app package through CommonUtils.launchPackage and logs
 * ACTION_STARTED.
 */
package theme.typany.com.themepkg.state;

import android.view.View;
import android.widget.Toast;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;

final class EnableKeyboardClickListener implements View.OnClickListener {
	final EnableKeyboardState enableState;
	final PageHolder holder;

	EnableKeyboardClickListener(EnableKeyboardState enableState, PageHolder holder) {
		this.enableState = enableState;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			// Without access it only requests it, so the launch needs another tap.
			if (!CommonUtils.storageAccessible) {
				enableState.ensureStorageAccess();
			} else {
				if (!CommonUtils.isStorageAvailable(holder.getContext())) {
					Toast
							.makeText(holder.getContext(),
									holder.getContext()
											.getText(R.string.externalStorageUnreachable),
									Toast.LENGTH_LONG).show();
				} else {

					CommonUtils.launchPackage(holder.getContext(),
							"com.typany.ime", true);
					// Logged after launchPackage returns, so an exception from the launch skips
					// the event.
					EventLogger.getInstance().logEvent(
							EventType.ACTION_STARTED);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}								
	}
	
}

/*
 * Tap handler for the update state: runs the same storage checks as the enable-keyboard listener,
 * then launches the keyboard app package and logs UPDATE_CLICK.
 */
package theme.typany.com.themepkg.state;

import android.view.View;
import android.widget.Toast;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;

final class UpdateClickListener implements View.OnClickListener {
	final UpdateState updateState;
	final PageHolder holder;

	UpdateClickListener(UpdateState updateState, PageHolder holder) {
		this.updateState = updateState;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			if (!CommonUtils.storageAccessible) {
				// Only requests access on this tap, so the launch waits for the next tap.
				updateState.ensureStorageAccess();
			} else {
				// If access is granted but storage is unreachable, a long toast is shown and
				// nothing is launched.
				if (!CommonUtils.isStorageAvailable(holder.getContext())) {
					Toast
							.makeText(holder.getContext(),
									holder.getContext()
											.getText(R.string.externalStorageUnreachable),
									Toast.LENGTH_LONG).show();
				} else {

					CommonUtils.launchPackage(holder.getContext(),
							"com.typany.ime", true);
					EventLogger.getInstance().logEvent(
							EventType.UPDATE_CLICK);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}								
	}
}

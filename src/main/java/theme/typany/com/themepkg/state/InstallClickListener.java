/*
 * Tap handler for the install state: when storage is reachable, it passes the already downloaded
 * APK in the download directory to CommonUtils.installApk. Unlike the other listeners, it skips
 * the storageAccessible check and logs no event.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import java.io.File;

import theme.typany.com.themepkg.Utils.CommonUtils;

final class InstallClickListener implements View.OnClickListener {
	final InstallState installState;
	final PageHolder holder;
	
	InstallClickListener(InstallState installState, PageHolder holder) {
		this.installState = installState;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			if (!CommonUtils.isStorageAvailable(holder.getContext())) {
				Toast
						.makeText(
								holder.getContext(),
								holder.getContext().getText(
										R.string.externalStorageUnreachable),
								Toast.LENGTH_LONG).show();
			} else {
				File f = new File(CommonUtils.downloadDir, "typany_input.apk");
				// If the file is missing, the tap does nothing and shows no message.
				if (f.exists()) {
					Context c = this.installState.getHolder().getContext();
					// A null context means the activity is gone, so the install is skipped.
					if(c != null) {
						CommonUtils.installApk(f.getAbsolutePath(),
								c);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}								
	}
	
}

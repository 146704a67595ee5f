/*
 * Starts the theme keyboard download when the action button is tapped in the download state. It
 * logs the tap and checks storage access, storage availability and then the network. It calls
 * DownloadState.startDownload only when isDownloading finds no fresh partial file and no finished
 * file. All other outcomes go to the user through the holder's showMessage.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;

final class DownloadClickListener implements View.OnClickListener {
	final DownloadState downloadState;
	final PageHolder holder;

	DownloadClickListener(DownloadState downloadState, PageHolder holder) {
		this.downloadState = downloadState;
		this.holder = holder;
	}

	public final void onClick(View v) {
		try {
			// Logged on every tap before any check, so it also counts taps that fail later.
			EventLogger.getInstance().logEvent(EventType.DOWNLOAD_CLICK);
			if (!CommonUtils.storageAccessible) {
				downloadState.ensureStorageAccess();
			} else {
				// Directories are prepared before the availability check and before isDownloading
				// looks up files in the download directory.
				CommonUtils.prepareDirectories();
				if (!CommonUtils.isStorageAvailable(holder.getContext())) {
					Toast
							.makeText(holder.getContext(), holder.getContext().getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG)
							.show();
				} else {
					Context c = downloadState.getHolder().getContext();
					// The holder keeps the context weakly, so it can be null once the activity is
					// gone, and the tap is then dropped.
					if (c == null) {
						return;
					}

					if (!CommonUtils.isNetworkAvailable(c)) {
						downloadState.getHolder().showMessage("Failed please check your network and retry.");
					} else if (!DownloadState.isDownloading()) {
						DownloadState.startDownload(downloadState);
						// Logged only when a new download is actually submitted.
						EventLogger.getInstance().logEvent(EventType.ACTION_STARTED);
					} else {
						downloadState.getHolder().showMessage("Downloading, please wait.");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

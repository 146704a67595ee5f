/*
 * Runs 300 ms after a download starts and swaps the action button for the progress container, with
 * the bar at zero.
 */
package theme.typany.com.themepkg.state;

import android.view.View;

final class DownloadProgressRunnable implements Runnable {
	final DownloadState downloadState;

	DownloadProgressRunnable(DownloadState downloadState) {
		this.downloadState = downloadState;
	}

	public final void run() {
		// Skipped if the download already ended, because onSuccess and onFailure clear this flag.
		if (DownloadState.progressShown) {
			downloadState.holder.progressContainer.setVisibility(View.VISIBLE);
			DownloadState.progressBar.setProgress(0);
			downloadState.holder.actionButton.setVisibility(View.GONE);
		}
	}
}

/*
 * Download state: binds the download button, runs a DownloadTask on a single-thread executor and
 * reacts to its callbacks. The progress bar, task, last percentage and shown flag are static, so a
 * DownloadState bound after the page is rebuilt can restore the bar from the last progress value.
 * startDownload needs bindActions to have set progressBar first. onSuccess and onFailure clear the
 * static references.
 */
package theme.typany.com.themepkg.state;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.DownloadListener;
import theme.typany.com.themepkg.Utils.DownloadTask;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;

public final class DownloadState extends BaseState implements DownloadListener {

	/**
	 * Set in bindActions from the progress container; cleared when a download ends, or on release
	 * when no task is running.
	 */
	static ProgressBar progressBar;
	static DownloadTask downloadTask;
	/**
	 * True while the progress view should be visible; DownloadProgressRunnable checks it so a
	 * quick success or failure keeps the button shown.
	 */
	static boolean progressShown = true;

	/**
	 * Last reported percentage, -1 before any download, so bindActions restores the bar only for
	 * values 1 to 99.
	 */
	private static int progress = -1;

	/**
	 * Created lazily with one thread, so downloads submitted by the same state run one at a time.
	 */
	ExecutorService executor;

	static void startDownload(DownloadState state) {
		if (state.executor == null) {
			state.executor = Executors.newFixedThreadPool(1);
		}
		progressShown = true;
		downloadTask = new DownloadTask("https://image.example/media/Res/keyboard-arm-release-for-theme.apk", state);
		// The task reports back to this state through the DownloadListener callbacks below.
		state.executor.submit(downloadTask);

		// Posted on the bar's view so the visibility change runs later on the UI thread.
		progressBar.postDelayed(new DownloadProgressRunnable(state), 300);
	}

	// a partial file younger than three minutes counts as a running download; an older one is removed
	static boolean isDownloading() {
		File partFile = new File(CommonUtils.downloadDir, "typany_input.apk.part");
		File apkFile = new File(CommonUtils.downloadDir, "typany_input.apk");
		if (!apkFile.exists()) {
			if (partFile.exists()) {
				// Example: a part file last written 100 s ago counts as running; at 200 s it is
				// deleted and the method returns false.
				if (partFile.lastModified() >= (new Date().getTime() - 180000)) {
					Log.i("ThemeDownload", "downloading files, return");
					return true;
				} else {
					partFile.delete();
				}
			}

			return false;
		} else {
			// A finished APK also counts as true, which keeps a new download from starting.
			return true;
		}
	}

	public final void onFailure(String error) {
		Log.i("ThemeDownload", "onFailure." + error);
		// Clearing the flag first keeps a pending DownloadProgressRunnable from hiding the button.
		progressShown = false;
		EventLogger.getInstance().logEvent(EventType.DOWNLOAD_FAILED);
		File partFile = new File(CommonUtils.downloadDir, "typany_input.apk.part");
		if (partFile.exists()) {
			partFile.delete();
		}
		// Resetting to 0 means a later bindActions will not restore the bar.
		progress = 0;
		this.getHolder().showMessage("Download failed, please try later.");
		downloadTask = null;
		progressBar = null;
	}

	public final void onSuccess(File file) {
		Log.i("ThemeDownload", "onsucceed");
		EventLogger.getInstance().logEvent(EventType.DOWNLOAD_SUCCESS);
		Context c = this.getHolder().getContext();
		// The context is gone if the activity was destroyed, and installation is then skipped.
		if(c != null) {
			CommonUtils.installApk(file.getAbsolutePath(), c);
		}
		
		progressShown = false;
		progressBar = null;
		downloadTask = null;
	}

	public final void bindDescription() {
		PageHolder holder = getHolder();
		String desc = holder.getContext().getText(R.string.download_desc).toString();
		holder.descriptionView.setText(desc);
	}

	@Override
	protected final void onRelease() {
		Log.i("ThemeDownload", "Download destroied");
		// While a task is still running, the bar and holder are kept so its callbacks can still
		// reach the views.
		if (downloadTask == null) {
			Log.i("ThemeDownload", "request is noll, destroied progress bar");
			progressBar = null;
			holder = null;
		}
		if (executor != null) {
			// shutdown lets an already submitted task finish instead of interrupting it.
			executor.shutdown();
		}
		super.onRelease();
	}

	public final void bindActions() {
		PageHolder holder = getHolder();
		// Looked up again on every bind so the static bar points at the current views.
		progressBar = (ProgressBar) holder.progressContainer.findViewById(R.id.progress);

		// Example: progress 45 from an earlier download shows the container, hides the button and
		// sets the bar to 45; 0, 100 or -1 leaves the button visible.
		if (progress > 0 && progress < 100) {
			holder.progressContainer.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			progressBar.setProgress(progress);
		}

		holder.actionButton.setOnClickListener(new DownloadClickListener(this, holder));
	}

	public final void onProgress(long current, long total) {
		progressShown = true;
		// Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
		// 2048 = 25.
		progress = (int) ((current * 100) / total);
		progressBar.setProgress(progress);
	}

	public final void bindButtonText() {
		PageHolder holder = getHolder();
		String buttonText = holder.getContext().getText(R.string.download).toString();
		holder.actionButton.setText(buttonText);
	}
}

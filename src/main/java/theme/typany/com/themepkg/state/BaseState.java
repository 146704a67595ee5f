/*
 * Common base for the page states. A PageHolder attaches itself with setHolder and then calls the
 * three bind methods, so each subclass fills the description, button text and click handling.
 * Subclasses and their click listeners share ensureStorageAccess, and onRelease is the teardown
 * hook the holder calls.
 */
package theme.typany.com.themepkg.state;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import theme.typany.com.themepkg.Utils.CommonUtils;

public abstract class BaseState {
	/**
	 * Null until setHolder runs, and getHolder and every bind method depend on it.
	 */
	protected PageHolder holder;

	public final void setHolder(PageHolder holder) {
		this.holder = holder;
	}

	protected final void ensureStorageAccess() {
		// The toast only warns; the permission request below still runs.
		if(!CommonUtils.isExternalStorageAvailable()) {
			Toast.makeText(holder.getContext(), holder.getContext().getText(R.string.externalStorageUnreachable), Toast.LENGTH_SHORT).show();
		}
		
		// Runtime permission checks exist only from API 23 (M), so below that nothing is
		// requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        int readPermission = holder.getContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
	        if (readPermission != PackageManager.PERMISSION_GRANTED) {
	            // Casts the context to Activity, so the holder must be built with an Activity
	            // context; 0 is the request code.
	            ActivityCompat.requestPermissions((Activity) holder.getContext(),
	                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                    0);
	        }
		}
	}

	public final PageHolder getHolder() {
		return this.holder;
	}

	public abstract void bindDescription();

	public abstract void bindActions();

	public abstract void bindButtonText();
	
	/**
	 * Empty by default; DownloadState overrides it to shut down its executor.
	 */
	protected void onRelease() {
	}
}

/*
 * Runs after the apply deeplink to delete the downloaded APK and finish the activity that hosts
 * the page.
 */
package theme.typany.com.themepkg.state;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import theme.typany.com.themepkg.Utils.CommonUtils;

final class FinishRunnable implements Runnable {
	final ApplyState applyState;

	FinishRunnable(ApplyState applyState) {
		this.applyState = applyState;
	}

	public final void run() {
		File f = new File(CommonUtils.downloadDir, "typany_input.apk");
		if(f.exists()) {
			f.delete();
		}
		Context c = applyState.getHolder().getContext();
		// The context is held weakly and may be null by now; otherwise it is cast to Activity,
		// which the holder's context must be.
		if(c != null) {
			((Activity)c).finish();
		}
	}
}

/*
 * Runnable posted by MainActivity.reset that, while the activity is not finishing, shows the
 * message as a short toast and recomputes the main button state.
 */
package theme.typany.com.themepkg;

import android.widget.Toast;

final class ToastAndResetTask implements Runnable {

    final MainActivity activity;

    final String message;

    ToastAndResetTask(MainActivity activity,String msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public final void run() {
        // Skipped once the activity is finishing, since the toast uses the static mContext.
        if (!activity.isFinishing()) {
            Toast.makeText(MainActivity.mContext, message, Toast.LENGTH_SHORT)
                    .show();
            activity.initializeStateButton();
        }
    }
}

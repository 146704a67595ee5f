/*
 * On a click, passes the app's own package name to MainActivity.ShareTheme, and the clicked view
 * itself is not used.
 */
package theme.typany.com.themepkg;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.ShareTheme(activity.getPackageName());
    }
}

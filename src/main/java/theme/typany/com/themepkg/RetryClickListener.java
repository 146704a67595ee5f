/*
 * Click handler for MainActivity's retry view: with a network it hides the no-network panel, shows
 * the loading animation and calls requestOnlineTheme, and without one the click does nothing.
 */
package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.Utils.CommonUtils;

/** Retries the theme request from the no-network panel; without a network the panel stays. */
final class RetryClickListener implements View.OnClickListener {

    final MainActivity activity;

    RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (CommonUtils.isNetworkAvailable(activity)) {
            activity.mNoNetworkLayout.setVisibility(View.GONE);
            activity.showLoadingAnim();
            activity.requestOnlineTheme();
        }
    }
}

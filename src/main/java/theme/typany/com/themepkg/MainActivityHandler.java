/*
 * Receives the theme-list request outcome on the handler's thread and updates MainActivity's
 * panels. Every message hides the loading indicator first. Code 0 hides the no-network panel,
 * copies the result into activity.mList and shows it. Code 1 shows the no-network panel, and any
 * other code only hides loading.
 */
package theme.typany.com.themepkg;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.model.KeyedEntry;

final class MainActivityHandler extends Handler {

    /**
     * A strong reference; MainActivity.onDestroy clears pending messages so none run against a
     * destroyed activity.
     */
    final MainActivity activity;

    MainActivityHandler(MainActivity ac) {
        activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.i("ThemeApk", "received message: " + msg.what);
        activity.mLoadingView.hide();
        activity.mLoading.setVisibility(View.GONE);
        // 0 carries the loaded theme list, 1 means the request failed.
        if (msg.what == 0) {
            activity.mNoNetworkLayout.setVisibility(View.GONE);
            List<KeyedEntry> result = (List<KeyedEntry>) msg.obj;
            // Copies the list so the activity owns its own list, separate from the one in the
            // message.
            activity.mList = new ArrayList<>(result);
            activity.notifyToShowData(activity.mList);

        } else if (msg.what == 1) {
            activity.mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Forwards the parsed theme list to SkinRequestListener.onSuccess, which sends it as message 0 to
 * the screen's handler.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;

import java.util.List;

import theme.typany.com.themepkg.model.KeyedEntry;

public final class SkinResponseListener implements Response.Listener<List<KeyedEntry>> {

    private final SkinRequestListener listener;

    public SkinResponseListener(SkinRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(List<KeyedEntry> themes) {
        listener.onSuccess(themes);
    }
}

/*
 * Turns any error on the theme request into SkinRequestListener.onFailure, which sends message 1
 * to the screen's handler, and the error itself is discarded.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SkinErrorListener implements Response.ErrorListener {

    private final SkinRequestListener listener;

    public SkinErrorListener(SkinRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFailure();
    }
}

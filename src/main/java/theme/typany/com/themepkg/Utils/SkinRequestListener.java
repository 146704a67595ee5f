/*
 * Last step of the theme request: SkinResponseListener and SkinErrorListener call it, and it posts
 * to whichever Handler handlerRef holds.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;

import theme.typany.com.themepkg.model.KeyedEntry;

/** Hands the theme request's result to the screen's handler: message 0 with the list, or 1. */
public final class SkinRequestListener {

    /**
     * Weak, so a request still in flight does not keep the handler alive; it must be set before a
     * result arrives, and a cleared reference drops the result.
     */
    public WeakReference<Handler> handlerRef;

    void onSuccess(List<KeyedEntry> themes) {
        Handler handler = handlerRef.get();
        if (handler != null) {
            handler.obtainMessage(0, themes).sendToTarget();
        }
    }

    void onFailure() {
        Handler handler = handlerRef.get();
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}

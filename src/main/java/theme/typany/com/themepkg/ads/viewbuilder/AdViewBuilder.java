/*
 * A template for network-specific ad views: callers use build, which always passes the same AdData
 * to the subclass's createView.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.view.View;

import theme.typany.com.themepkg.ads.model.AdData;

/** Builds the header's native ad view for one ad network's layout. */
public abstract class AdViewBuilder {

    public abstract View createView(AdData adData);

    public final View build(AdData adData) {
        return createView(adData);
    }
}

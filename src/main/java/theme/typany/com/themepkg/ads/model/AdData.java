/*
 * A plain mutable holder for one ad, read by the view builders. adType names the network, and type
 * only tells the ADMOB forms apart.
 */
package theme.typany.com.themepkg.ads.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** One native ad: its network (adType), its form and its assets. */
public final class AdData {
    public String adType;
    public AdType type;
    public String headline;
    public String body;
    public String callToAction;
    public String advertiser;
    public Drawable image;
    public Uri iconUri;
}

/*
 * Adds nothing to URLSpan, whose click starts an ACTION_VIEW intent for the url.
 */
package theme.typany.com.themepkg.UI;

import android.text.style.URLSpan;

/** The agreement link: a tap opens its url in a browser. */
public final class PrivacyLinkSpan extends URLSpan {

    public PrivacyLinkSpan(String url) {
        super(url);
    }
}

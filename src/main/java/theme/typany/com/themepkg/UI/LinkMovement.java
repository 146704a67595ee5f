package theme.typany.com.themepkg.UI;

import android.text.method.LinkMovementMethod;

/** Movement method that passes taps on the agreement text to its clickable spans. */
public final class LinkMovement extends LinkMovementMethod {
}

/*
 * Builds the device part of the theme requests' query string from the package name, model, SDK
 * level and default locale.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

/** The device fields that the theme requests send. */
public final class DeviceInfo {

    private final String packageName;

    public DeviceInfo(Context context) {
        packageName = context.getPackageName();
    }

    public String toQueryString() {
        // Text values go through Uri.encode, so a model named "A 1" is sent as A%201, while sdk is
        // a plain number.
        return "pkg=" + Uri.encode(packageName) + "&model=" + Uri.encode(Build.MODEL)
                + "&sdk=" + Build.VERSION.SDK_INT + "&lang=" + Uri.encode(Locale.getDefault().toString());
    }
}

/*
 * Static helpers and state read across the app, and init must run first. It fills the theme name
 * and id, hashes ANDROID_ID into uid, sets the download folder and copies the bundled theme.dat
 * into the skins folder when the file is missing. The keyboard checks, intent builders and
 * launchers then use these fields, and DownloadTask writes into downloadDir.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.crypto.CryptoUtils;

/**
 * Shared state and device checks: the theme's ids, the user id, the download folder, the keyboard's
 * install and enable state, and the intents that reach it.
 */
public final class CommonUtils {

    private static final String KEYBOARD_PACKAGE = "com.typany.ime";
    private static final String APPLY_THEME_URI = "typany://theme/apply";

    public static boolean isFirstResume;
    // Storage permission as last answered; true while nothing has refused it.
    public static boolean storageAccessible = true;

    /**
     * These four stay null until init runs.
     */
    public static String themeName;
    public static String themeId;
    public static String uid;
    public static File downloadDir;

    /**
     * Points to themepkg/skins/<themeId>.dat on external storage; it is null before init, and
     * isResourceReady reports that as not ready.
     */
    private static File resourceFile;

    public static void init(Context context) {
        // The theme id is read first because resourceFile's name is built from it below.
        themeName = context.getString(R.string.theme_name);
        themeId = context.getString(R.string.theme_id);
        // String.valueOf turns a missing id into the text "null" before hashing, so md5Hex never
        // receives null.
        uid = CryptoUtils.md5Hex(String.valueOf(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)).getBytes());
        File root = new File(Environment.getExternalStorageDirectory(), "themepkg");
        downloadDir = new File(root, "download");
        resourceFile = new File(new File(root, "skins"), themeId + ".dat");
        // The copy runs only while storage access has not been refused and the file is absent, so
        // later calls skip it once the file exists.
        if (storageAccessible && !isResourceReady()) {
            // The skins folder has to exist before FileOutputStream can create the file inside it.
            prepareDirectories();
            try (InputStream in = context.getAssets().open("theme.dat");
                 OutputStream out = new FileOutputStream(resourceFile)) {
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop, and each pass
                // writes only the len bytes just read.
                for (int len; (len = in.read(buf)) > 0; ) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                // A failed copy is only printed, and init still returns normally.
                e.printStackTrace();
            }
        }
    }

    public static boolean isResourceReady() {
        return resourceFile != null && resourceFile.exists();
    }

    /**
     * Needs init first, since both fields are null before it; mkdirs also creates the themepkg
     * parent and quietly returns false when a folder already exists.
     */
    public static void prepareDirectories() {
        downloadDir.mkdirs();
        resourceFile.getParentFile().mkdirs();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable(Context context) {
        return isExternalStorageAvailable() && Environment.getExternalStorageDirectory().canWrite();
    }

    public static boolean isApkDownloaded() {
        // DownloadTask creates this name only by renaming a complete download, so a partial file
        // never counts.
        return new File(downloadDir, "typany_input.apk").exists();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isKeyboardInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch below turns that into not installed.
            context.getPackageManager().getPackageInfo(KEYBOARD_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Enabled is stricter than installed: the keyboard must also appear in the system's list
        // of enabled input methods.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (KEYBOARD_PACKAGE.equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** The intent that the keyboard's apply-theme screen answers. */
    public static Intent getApplyThemeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(APPLY_THEME_URI)).setPackage(KEYBOARD_PACKAGE);
    }

    public static Intent getDeeplinkIntent() {
        // Adds from=themepkg, theme_id and theme_name as percent-encoded query parameters to the
        // apply uri, and setData swaps this uri in while keeping the action and target package.
        Uri uri = Uri.parse(APPLY_THEME_URI).buildUpon().appendQueryParameter("from", "themepkg")
                .appendQueryParameter("theme_id", themeId).appendQueryParameter("theme_name", themeName).build();
        return getApplyThemeIntent().setData(uri);
    }

    public static Bitmap getPreviewBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.preview);
    }

    public static String getSharePackageName(Context context, String uid) {
        return context.getPackageName();
    }

    public static void installApk(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file uri with the package-archive MIME type lets the system installer pick up the
        // intent, and NEW_TASK lets a non-activity context start it.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the package's app; without a launch intent, its store page when storeFallback is set. */
    public static void launchPackage(Context context, String packageName, boolean storeFallback) {
        // This is null when the package is not installed or has no launcher activity, which leads
        // to the store branch.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (storeFallback) {
            openStorePage(context, packageName);
        }
    }

    public static void openStorePage(Context context, String packageName) {
        // A market: uri pointing to the package's store page, with NEW_TASK for the same reason as
        // in installApk.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

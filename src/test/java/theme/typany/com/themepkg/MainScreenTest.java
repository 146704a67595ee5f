/*
 * Tests the main screen's action button in each keyboard state, along with the share button, the
 * agreement link and the storage permission flow. The device state comes from Start.device, and
 * every check reads the intent the app started through AppTest.lastStarted.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.UI.LinkMovement;
import theme.typany.com.themepkg.Utils.CommonUtils;

public class MainScreenTest extends AppTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Button button(MainActivity main) {
        return (Button) main.findViewById(R.id.active);
    }

    @Test
    public void applyWithoutAdSendsTheDeepLinkAndFinishes() throws Exception {
        // The keyboard can take a theme and no ad is ready, so the tap applies at once.
        MainActivity main = main("apply", true).get();
        assertEquals("Apply", button(main).getText());
        button(main).performClick();
        Intent deepLink = lastStarted();
        // The deep link targets the keyboard package and carries the from, theme_id and theme_name
        // query parameters taken from this theme package.
        assertEquals("com.typany.ime", deepLink.getPackage());
        assertEquals("themepkg", deepLink.getData().getQueryParameter("from"));
        assertEquals("u8000000939", deepLink.getData().getQueryParameter("theme_id"));
        assertEquals("Pink Bokeh Hearts", deepLink.getData().getQueryParameter("theme_name"));
        // The screen finishes about 2000 ms after the tap: it is still open at 1900 ms and
        // finished by 2100 ms.
        Start.idle(1900);
        assertFalse(main.isFinishing());
        Start.idle(200);
        assertTrue(main.isFinishing());
    }

    @Test
    public void enableAndUpdateOpenTheKeyboard() throws Exception {
        ActivityController<MainActivity> controller = main("installed", true);
        button(controller.get()).performClick();
        assertEquals("com.typany.ime.Launcher", lastStarted().getComponent().getClassName());
        // Enabling the keyboard only takes effect at resume, when the button state is recomputed.
        Start.device("enabled", true);
        controller.pause().resume();
        assertEquals("Update", button(controller.get()).getText());
        button(controller.get()).performClick();
        assertEquals("com.typany.ime.Launcher", lastStarted().getComponent().getClassName());
    }

    @Test
    public void installHandsTheDownloadedApkToTheInstaller() throws Exception {
        ActivityController<MainActivity> controller = main("none", true);
        File apk = new File(CommonUtils.downloadDir, "typany_input.apk");
        // An existing typany_input.apk, even an empty one, turns Download into Install after
        // resume.
        new FileOutputStream(apk).close();
        controller.pause().resume();
        assertEquals("Install", button(controller.get()).getText());
        button(controller.get()).performClick();
        Intent install = lastStarted();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void shareSendsTheStoreLinkAndStaysDisabledUntilResume() throws Exception {
        ActivityController<MainActivity> controller = main("none", true);
        MainActivity main = controller.get();
        // Share wraps a send intent in a chooser. The store link ends with this package's id and a
        // referrer, and the button stays disabled until the next resume.
        main.findViewById(R.id.share).performClick();
        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("details?id=" + main.getPackageName() + "&referrer=tapk_share"));
        assertFalse(main.findViewById(R.id.share).isEnabled());
        controller.pause().resume();
        assertTrue(main.findViewById(R.id.share).isEnabled());
    }

    @Test
    public void agreementLinkOpensThePrivacyPage() throws Exception {
        MainActivity main = main("none", true).get();
        TextView agreement = (TextView) main.findViewById(R.id.wizard_user_agreement);
        assertTrue(agreement.getMovementMethod() instanceof LinkMovement);
        // The agreement text has exactly one clickable span, and tapping it opens the privacy
        // page.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(agreement);
        assertEquals(Uri.parse("http://api.themeshop.example/privacy"), lastStarted().getData());
    }

    @Test
    public void grantRelaunchesOnlyWhileTheThemeFileIsMissing() throws Exception {
        MainActivity main = main("none", true).get();
        // A grant while the theme file exists does nothing. Once the file under themepkg/skins is
        // deleted, a grant finishes the main screen and starts the splash activity again.
        main.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(main.isFinishing());
        File themeFile = new File(Environment.getExternalStorageDirectory(), "themepkg/skins/u8000000939.dat");
        assertTrue(themeFile.delete());
        main.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(main.isFinishing());
        assertEquals(InterstitialAdActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void clickAfterRefusalAsksForStorageAgain() throws Exception {
        Start.device("none", true);
        // Both storage permissions are denied, so setup asks for write access first.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(STORAGE[0], asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // After a refusal, tapping the action button must raise a new permission request object.
        button(main).performClick();
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
    }
}

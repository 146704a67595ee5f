/*
 * Tests the keyboard download started from the main screen's action button when no keyboard is
 * installed. It covers the progress display, the hand-off to the installer, cleanup after a
 * failure, a download already under way, and no network. Files come from the embedded ThemeServer
 * into CommonUtils.downloadDir, and a .part file stands for a download in progress.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.Utils.CommonUtils;
import themeserver.ThemeServer;

public class DownloadTest extends AppTest {

    /**
     * Opens the main screen with no keyboard, checks that the button reads Download, taps it, and
     * advances the main looper 400 ms so the progress panel is already visible.
     */
    private MainActivity clickDownload(boolean online) throws Exception {
        MainActivity main = main("none", online).get();
        assertEquals("Download", ((android.widget.Button) main.findViewById(R.id.active)).getText());
        main.findViewById(R.id.active).performClick();
        // the progress panel shows 300 ms after the tap, before the download can end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return main;
    }

    private static void waitForToast(String text) throws Exception {
        Start.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void downloadFillsTheProgressBarThenStartsTheInstaller() throws Exception {
        MainActivity main = clickDownload(true);
        File apk = new File(CommonUtils.downloadDir, "typany_input.apk");
        Start.waitFor(apk::exists, 10000);
        // Extra looper time lets the completion post the installer intent and the final progress
        // after the file appears.
        Start.idle(400);
        assertEquals(Uri.fromFile(apk), lastStarted().getData());
        // The test server's download is 256 * 1024 = 262144 bytes.
        assertEquals(256 * 1024, apk.length());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progresspanel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.active).getVisibility());
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void downloadDoneBeforeTheProgressShowsStartsTheInstaller() throws Exception {
        MainActivity main = main("none", true).get();
        main.findViewById(R.id.active).performClick();
        File apk = new File(CommonUtils.downloadDir, "typany_input.apk");
        // Waits in wall time without running the looper, so the download can finish before the
        // progress step 300 ms after the tap has run.
        while (!apk.exists()) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        Start.idle(400);
        assertEquals(Uri.fromFile(apk), lastStarted().getData());
    }

    @Test
    public void failureMidwayShowsTheMessageAndBringsTheButtonBack() throws Exception {
        ThemeServer.breakDownloads = true;
        MainActivity main = clickDownload(true);
        waitForToast("Download failed, please try later.");
        assertEquals(View.VISIBLE, main.findViewById(R.id.active).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progresspanel).getVisibility());
        // A failed download must leave neither the .part file nor a completed apk behind.
        assertFalse(new File(CommonUtils.downloadDir, "typany_input.apk.part").exists());
        assertFalse(CommonUtils.isApkDownloaded());
    }

    @Test
    public void clickWhileDownloadingAsksToWait() throws Exception {
        MainActivity main = main("none", true).get();
        CommonUtils.prepareDirectories();
        // An empty .part file on its own is enough to count as a download in progress.
        new FileOutputStream(new File(CommonUtils.downloadDir, "typany_input.apk.part")).close();
        main.findViewById(R.id.active).performClick();
        waitForToast("Downloading, please wait.");
        assertTrue(lastStarted() == null);
    }

    @Test
    public void withoutNetworkAsksToRetry() throws Exception {
        clickDownload(false);
        waitForToast("Failed please check your network and retry.");
    }
}

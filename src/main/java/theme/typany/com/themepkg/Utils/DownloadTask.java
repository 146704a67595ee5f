/*
 * Runs on a worker thread. It opens the url, streams the body into the .part file while counting
 * bytes, checks that count against the declared length and then renames the file. Every outcome,
 * including an exception from any step, is posted to the listener through a main-looper handler.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the keyboard APK into typany_input.apk.part in the download folder, renames it to
 * typany_input.apk once complete, and reports progress and the result on the main thread.
 */
public final class DownloadTask implements Runnable {

    private final String url;
    private final DownloadListener listener;
    /**
     * Bound to the main looper, so the callbacks land on the main thread whichever thread runs
     * run().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadTask(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        File part = new File(CommonUtils.downloadDir, "typany_input.apk.part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A status other than 200, such as 404, ends here and reaches onFailure as "HTTP
                // 404".
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLengthLong();
            long current = 0;
            // Starting at -1 makes the first chunk always post, even at 0 percent.
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int len; (len = in.read(buf)) > 0; ) {
                    out.write(buf, 0, len);
                    current += len;
                    int percent = (int) (current * 100 / total);
                    // Posts only when the whole percent changes: with a total of 1,000,000 bytes
                    // and full 8192-byte reads, the first read posts 0 and the second (16,384
                    // bytes) posts 1, so there are about 101 posts at most.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // The anonymous Runnable needs a final copy of current as it stands now.
                        final long done = current;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(done, total);
                            }
                        });
                    }
                }
            }
            // Guards against a stream that ends early, so only a file of the full length is
            // renamed into place.
            if (current != total) {
                throw new IOException("incomplete download: " + current + " of " + total + " bytes");
            }
            final File apk = new File(CommonUtils.downloadDir, "typany_input.apk");
            if (!part.renameTo(apk)) {
                throw new IOException("cannot rename " + part);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(apk);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf makes a null exception message reach the listener as the text
                    // "null".
                    listener.onFailure(String.valueOf(e.getMessage()));
                }
            });
        }
    }
}

/*
 * DownloadTask posts onProgress on each change of whole percent, then exactly one onSuccess or
 * onFailure.
 */
package theme.typany.com.themepkg.Utils;

import java.io.File;

/** What a DownloadTask reports, on the main thread. */
public interface DownloadListener {

    void onProgress(long current, long total);

    void onSuccess(File file);

    void onFailure(String error);
}

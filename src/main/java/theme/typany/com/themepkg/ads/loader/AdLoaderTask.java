/*
 * Wraps an AdLoader as a Runnable, so its load call can be handed to a thread or an executor, or
 * called directly.
 */
package theme.typany.com.themepkg.ads.loader;

/** Runs an AdLoader off the UI thread. */
public final class AdLoaderTask implements Runnable {

    private final AdLoader loader;

    public AdLoaderTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.load();
    }
}

/*
 * Collects events from logEvent in a shared list and sends them in batches through one worker
 * thread. A batch leaves the list only after a 200 reply, so a failed send is retried by the next
 * flush.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import theme.typany.com.themepkg.MainActivity;
import theme.typany.com.themepkg.crypto.RequestSigner;

/**
 * Queues usage events and sends them as one signed pingback per flush, off the UI thread. Events
 * stay queued until the server has accepted them.
 */
public final class EventLogger {

    private static final String PINGBACK_URL = "http://api.themeshop.example/api/pingback?";
    private static EventLogger instance;

    private final Context context;
    private final List<String> pending = new ArrayList<>();
    /**
     * A single thread, so sends never overlap and run in the order they were submitted.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private EventLogger(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new EventLogger(context);
        }
    }

    public static EventLogger getInstance() {
        // Null until init has run.
        return instance;
    }

    public void logEvent(EventType type) {
        synchronized (pending) {
            // Each entry is the event name, the uid and the current time in milliseconds,
            // separated by commas.
            pending.add(type + "," + CommonUtils.uid + "," + System.currentTimeMillis());
        }
        // With this flag set each event triggers a send; otherwise events wait for an explicit
        // flush.
        if (MainActivity.mImmediatlySendPingBack) {
            flush();
        }
    }

    public void flush() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private void send() {
        List<String> batch;
        synchronized (pending) {
            // Copying under the lock lets the network call run without holding it, and events
            // logged meanwhile stay for the next send.
            batch = new ArrayList<>(pending);
        }
        if (batch.isEmpty()) {
            return;
        }
        // The batch becomes one newline-joined string, and RequestSigner.buildQuery turns it into
        // the query that is appended to the url.
        String query = new RequestSigner().buildQuery(String.join("\n", batch), null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(PINGBACK_URL + query).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) {
                synchronized (pending) {
                    // Only the entries that were sent are dropped; after a reply other than 200,
                    // or an exception, they all remain.
                    pending.removeAll(batch);
                }
            }
        } catch (Exception e) {
            Log.i("EventLogger", "pingback not sent: " + e);
        }
    }
}

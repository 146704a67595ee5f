/*
 * load fetches the ad JSON and its image with blocking reads, fills an AdData and reports to
 * loadListener, and AdLoadListener then stores the result in AdsController. track makes this
 * loader the click handler of one view, and onClick opens the link from the last successful load.
 */
package theme.typany.com.themepkg.ads.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import theme.typany.com.themepkg.ads.listener.AdsListener;
import theme.typany.com.themepkg.ads.model.AdData;
import theme.typany.com.themepkg.ads.model.AdType;

/**
 * Fetches one native ad from the ad server, and, once its view is shown, tracks it: a tap on the
 * view opens the ad's link.
 */
public final class AdLoader implements View.OnClickListener {

    private static final String AD_URL = "http://api.themeshop.example/api/nativead";

    private final Context context;
    private AdsListener loadListener;
    private View trackedView;
    public AdData adData;
    /**
     * Set by load together with adData, and read by onClick.
     */
    String link;

    public AdLoader(Context context) {
        this.context = context;
    }

    public void setLoadListener(AdsListener listener) {
        loadListener = listener;
    }

    /**
     * Makes blocking network reads, so it must not run on the main thread; setLoadListener must
     * come first, because both outcomes call loadListener.
     */
    void load() {
        try {
            JSONObject json = new JSONObject(new String(read(AD_URL), "UTF-8"));
            AdData data = new AdData();
            data.adType = json.getString("adType");
            // type must name an AdType constant; any other value makes valueOf throw and the load
            // fail.
            data.type = AdType.valueOf(json.getString("type"));
            data.headline = json.optString("headline");
            data.body = json.optString("body");
            data.callToAction = json.optString("callToAction");
            data.advertiser = json.optString("advertiser");
            // iconUri is optional and stays null when absent, while imageUrl and link are
            // required.
            data.iconUri = json.has("iconUri") ? Uri.parse(json.getString("iconUri")) : null;
            byte[] image = read(json.getString("imageUrl"));
            data.image = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(image, 0, image.length));
            link = json.getString("link");
            // adData is set only after every field, the image and the link have been read, so a
            // failure leaves the previous ad in place.
            adData = data;
            loadListener.onAdLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            loadListener.onAdFailed();
        }
    }

    /**
     * Reads the whole response body into memory.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int len; (len = in.read(buf)) > 0; ) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        }
    }

    public void track(View view) {
        // Releasing the previous view first leaves at most one view carrying this listener.
        destroy();
        trackedView = view;
        view.setOnClickListener(this);
    }

    public void destroy() {
        if (trackedView != null) {
            trackedView.setOnClickListener(null);
            trackedView = null;
        }
    }

    @Override
    public void onClick(View v) {
        // NEW_TASK lets the stored context, which need not be an activity, start the view intent.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

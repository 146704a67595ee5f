// Stand-in for the ad SDK's interstitial; it loads when online and, once shown, closes itself after 2 seconds.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = AdNetwork.load(context, listener);
    }

    public void show() {
        // loaded never resets, so every later show() closes again; an SDK interstitial needs a new
        // load after each show.
        if (loaded && listener != null) {
            AdNetwork.post(2000, listener::onAdClosed);
        }
    }
}

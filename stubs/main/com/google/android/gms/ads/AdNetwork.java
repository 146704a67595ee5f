// Stand-in for the ad SDK's loading, shared by AdView and InterstitialAd: an ad loads when the device is online.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class AdNetwork {

    // One second on, posts onAdLoaded() when a network is connected, else onAdFailedToLoad(2); returns whether it loads.
    static boolean load(Context context, AdListener listener) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Only connectivity decides here; the SDK asks its ad servers and can fail while online.
        boolean loaded = network != null && network.isConnected();
        if (listener != null) {
            post(1000, loaded ? listener::onAdLoaded : () -> listener.onAdFailedToLoad(2));
        }
        return loaded;
    }

    static void post(long delayMillis, Runnable call) {
        new Handler(Looper.getMainLooper()).postDelayed(call, delayMillis);
    }
}

// Stand-in for the ad SDK's listener; every callback is empty.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks, such as onAdOpened.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

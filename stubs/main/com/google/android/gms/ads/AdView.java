// Stand-in for the ad SDK's banner; a plain "Ad" bar 50dp high that loads when online.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.LTGRAY);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no ad size or unit id; the SDK's banner throws without them.
     */
    public void loadAd() {
        AdNetwork.load(getContext(), listener);
    }
}

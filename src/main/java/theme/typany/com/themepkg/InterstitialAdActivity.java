/*
 * Shows a full-screen loading animation while ads load, then hands off to MainActivity. onCreate
 * always starts native-ad loading on a background thread. With no network it moves on after a
 * short delay; otherwise it requests an interstitial ad and starts a countdown timer. The ad
 * listener, the countdown timer and the delay task are each given this activity. goToNextPage is
 * the exit path: it stops the animation, updates the shared ad flags, cancels the timer, finishes
 * this screen and starts MainActivity.
 */
package theme.typany.com.themepkg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.ads.AdLoadListener;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.AdsController;
import theme.typany.com.themepkg.ads.listener.AdsListener;
import theme.typany.com.themepkg.ads.loader.AdLoader;
import theme.typany.com.themepkg.ads.loader.AdLoaderTask;

public class InterstitialAdActivity extends Activity {


    static final String TAG = InterstitialAdActivity.class.getSimpleName();
    static final int countdownTime = 10000;

    private Context mContext;


    private CountDownTimer mTimer;

    ImageView imageView;


    boolean isAdsShowing = false;

    /**
     * Created at field initialisation with this activity, and installed as AdManager's load
     * callback in requestIntersAds.
     */
    private AdsListener adsLoaderCallBack = new InterstitialAdListener(this);

    /**
     * Only called when the network is available, so mTimer stays null on the no-network path.
     */
    private void requestIntersAds() {

        AdManager.init(getApplicationContext());

        // Set before loadAd so that load results reported during loading already reach this
        // activity's listener.
        AdManager.getInstance().loadCallBack = adsLoaderCallBack;
        AdManager.getInstance().loadAd("ca-app-pub-0000000000000000/0000000000");

        mTimer = new AdCountdownTimer(this);
        mTimer.start();
    }

    /**
     * The null check covers the no-network path, where requestIntersAds never ran and no timer
     * exists.
     */
    final void releaseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_ads);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        EventLogger.init(getApplicationContext());

        mContext = this;
        // Native ads are requested before the network check, so they load on both paths.
        requestNativeAds();

        imageView = (ImageView) findViewById(R.id.imagegif);

        // The cast needs image_loading to be an animation drawable; any other drawable type throws
        // ClassCastException here.
        AnimationDrawable drawable = (AnimationDrawable) this.getResources().getDrawable(R.drawable.image_loading);
        imageView.setImageDrawable(drawable);
        ((AnimationDrawable) imageView.getDrawable()).start();

        if (!CommonUtils.isNetworkAvailable(this)) {
            Log.i(TAG, "no network go to next page directly.");
            // Waits 1500 ms on the main thread before NextPageDelayTask runs.
            new Handler().postDelayed(new NextPageDelayTask(this), 1500);
        } else {
            Log.i(TAG, "start request inters ads.");
            requestIntersAds();
        }

    }


    @Override
    public void onBackPressed() {

        // Drops the ad callback before leaving, so a later ad event has no callback set on
        // AdManager.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().adCallBack = null;
        }
        Log.i(TAG, "back pressed before goto next page.");
        goToNextPage();
    }


    public void goToNextPage() {
        if (imageView != null && imageView.getDrawable() != null)
            ((AnimationDrawable) imageView.getDrawable()).stop();
        Log.i(TAG, "go to next page.");
        // If any of these singleton updates throws, the error is printed and navigation below
        // still happens.
        try {
            AdsController.getInstance().nextPageShown = true;
            AdManager.getInstance().isPending = false;
            releaseTimer();
            isAdsShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() runs before MainActivity starts, so back from MainActivity does not return to
        // this screen.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * AdsController must be initialised before getInstance, because the loader is built from its
     * context.
     */
    private void requestNativeAds() {

        AdsController.init(this);
        AdsController controller = AdsController.getInstance();
        AdLoader loader = new AdLoader(controller.context);

        loader.setLoadListener(new AdLoadListener(controller, loader));
        // Native ads are loaded off the UI thread.
        new Thread(new AdLoaderTask(loader)).start();

    }


}

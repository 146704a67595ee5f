/*
 * Drives the theme's main screen: a header with preview, theme name, a state-dependent main button
 * and a share button, above a two-column grid of suggested themes loaded from the network.
 * onCreate fixes a full-screen portrait window, checks storage permission, then initializeData
 * sets up the image loader, the request queue, the error and loading panels, the header, and the
 * theme-list request. Request results return through mHandlerOnline, which hides the loading view
 * and fills the adapter through notifyToShowData. onResume, and reset after a toast, recompute the
 * main button through PageHolder. The static mContext and mQueue are shared with other classes and
 * set during creation; onDestroy clears mContext.
 */
package theme.typany.com.themepkg;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.q;
import com.a.a.t;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;
import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.DeviceInfo;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;
import theme.typany.com.themepkg.Utils.SkinErrorListener;
import theme.typany.com.themepkg.Utils.SkinRequest;
import theme.typany.com.themepkg.Utils.SkinRequestListener;
import theme.typany.com.themepkg.Utils.SkinResponseListener;
import theme.typany.com.themepkg.UI.HeaderViewHolder;
import theme.typany.com.themepkg.UI.LinkMovement;
import theme.typany.com.themepkg.UI.PrivacyLinkSpan;
import theme.typany.com.themepkg.adapter.SkinAdapter;
import theme.typany.com.themepkg.ads.AdManager;
import theme.typany.com.themepkg.ads.AdMobBannerManager;
import theme.typany.com.themepkg.ads.AdsController;
import theme.typany.com.themepkg.ads.model.AdData;
import theme.typany.com.themepkg.ads.viewbuilder.AdViewBuilder;
import theme.typany.com.themepkg.ads.viewbuilder.MobvistaAdViewBuilder;
import theme.typany.com.themepkg.ads.viewbuilder.NativeAdViewBuilder;
import theme.typany.com.themepkg.model.KeyedEntry;
import theme.typany.com.themepkg.state.ApplyState;
import theme.typany.com.themepkg.state.DownloadState;
import theme.typany.com.themepkg.state.EnableKeyboardState;
import theme.typany.com.themepkg.state.InstallState;
import theme.typany.com.themepkg.state.PageHolder;
import theme.typany.com.themepkg.state.ResetListener;
import theme.typany.com.themepkg.state.UpdateState;

public class MainActivity extends Activity implements ResetListener {

    /**
     * Created in initializeData before the first theme request; requestOnlineTheme adds its
     * request to this queue.
     */
    public static t mQueue;
    private LinearLayout mHeaderView;
    private HeaderViewHolder recyclerHeader;
    private RecyclerView mRecyclerView;
    private SkinAdapter suggestSkinAdapter;
    List<KeyedEntry> mList;

    /**
     * Set in onCreate and cleared to null in onDestroy, so users of it such as ToastAndResetTask
     * and insertAdsView must run while the activity is alive.
     */
    public static Context mContext;


    AdMobBannerManager mAdMobMgr;
    boolean isAdsShow = false;

    private Button mTryAgain;
    RelativeLayout mNoNetworkLayout;
    RelativeLayout mLoading;
    AVLoadingIndicatorView mLoadingView;

    private PageHolder mPageHolder;

    private Button mMainButton;
    private View mDownloadProgressView;
    private ImageButton mShareButton;


    private int totalDy = 0;


    LinearLayout adView;

    /**
     * True when at least one activity resolves the apply-theme intent with MATCH_DEFAULT_ONLY;
     * initializeStateButton uses this to choose between applying and downloading or updating.
     */
    private boolean isIntentAvailable() {
        PackageManager packageManager = getPackageManager();
        if (packageManager.queryIntentActivities(CommonUtils.getApplyThemeIntent(), PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean mImmediatlySendPingBack = true;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        mContext = this;
        // Stays true until the first onResume has run initializeStateButton, so the keyboard
        // events there are logged only once per creation.
        CommonUtils.isFirstResume = true;

        // Runs before initializeData, so storageAccessible is already set when the rest of the
        // screen is built.
        checkAppPermission();

        initializeData();

        // Logged only when the keyboard is neither installed nor enabled.
        if (!CommonUtils.isKeyboardInstalled(this) && !CommonUtils.isKeyboardEnabled(mContext)) {
            EventLogger.getInstance().logEvent(EventType.NOT_INSTALLED_LAUNCH);
        }

        EventLogger.getInstance().flush();

    }

    /**
     * Static, so it is shared by all instances; set to false in onPause and true in onResume.
     */
    private static boolean isInFront = true;

    @Override
    protected void onPause() {
        EventLogger.getInstance().flush();
        isInFront = false;
        super.onPause();
    }


    @Override
    public void reset(String msg) {
        // Posting through mMainButton queues the toast and state refresh on the UI thread instead
        // of running them in the caller's context.
        mMainButton.post(new ToastAndResetTask(this,msg));
    }

    /**
     * Picks a view builder by adData.adType: FACEBOOK and MOB_VISTA share MobvistaAdViewBuilder
     * and ADMOB uses NativeAdViewBuilder. Any other type leaves the builder null, so build throws
     * and the catch hides the container.
     */
    private void insertAdsView() {
        RelativeLayout view = (RelativeLayout) mHeaderView.findViewById(R.id.ads_container);
        // When there is no controller the method returns before the container's visibility is
        // changed.
        if (AdsController.getInstance() == null) {
            return;
        }
        AdData adData = AdsController.getInstance().adData;
        if (adData == null) {
            view.setVisibility(View.GONE);
            return;
        }
        try {
            AdViewBuilder adViewBuilder = null;
            switch (adData.adType) {
                case "FACEBOOK":
                case "MOB_VISTA":
                    adViewBuilder = new MobvistaAdViewBuilder(MainActivity.mContext, view);
                    break;
                case "ADMOB":
                    adViewBuilder = new NativeAdViewBuilder(MainActivity.mContext, view);
                    break;
                default:
                    break;
            }
            View theView = adViewBuilder.build(adData);

            // A View can have only one parent, and addView would throw IllegalStateException if
            // the built view were still attached elsewhere.
            if (theView.getParent() != null) {
                ((ViewGroup) theView.getParent()).removeView(theView);
            }
            view.removeAllViews();
            view.addView(theView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            AdsController controller = AdsController.getInstance();
            // The tracker is handed the view that is actually attached to the container.
            if (controller.adViewTracker != null) {
                controller.adViewTracker.track(theView);
            }

        } catch (Exception e) {
            view.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private Handler mHandlerOnline;

    {
        // Built in an instance initializer, so the handler exists before onCreate and before any
        // request can report back.
        mHandlerOnline = new MainActivityHandler(this);
    }

    final void showLoadingAnim() {
        mLoading.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.show();
    }

    /**
     * The listener holds the handler only through a WeakReference, and both the response and the
     * error listener wrap that same listener. The URL carries CommonUtils.uid and the device query
     * string; the built request is handed to mQueue.
     */
    final void requestOnlineTheme() {
        SkinRequestListener skinRequestListener = new SkinRequestListener();
        skinRequestListener.handlerRef = new WeakReference<>(mHandlerOnline);

        DeviceInfo deviceInfo = new DeviceInfo(this);

        String url = "http://api.themeshop.example/api/getjsonsuggestthemeapk?uid=" + CommonUtils.uid + "&" + deviceInfo.toQueryString();

        Log.i("ThemeApk", "start request skin: " + url);
        q request = new SkinRequest(skinRequestListener, url,
                new SkinResponseListener(skinRequestListener), new SkinErrorListener(skinRequestListener));

        request.h = true;
        mQueue.a(request);
    }

    /**
     * Hides the banner container at first and gives the loaded and failed listeners this activity;
     * isAdsShow is set as soon as loading is set up.
     */
    final void loadAdMobBannerAds() {
        adView = (LinearLayout) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        mAdMobMgr = new AdMobBannerManager(mContext);
        isAdsShow = true;
        mAdMobMgr.loadedListener = new AdMobLoadedListener(this);
        mAdMobMgr.failedListener = new AdMobFailedListener(this);
    }

    /**
     * Sets a few image-loader fields, logs overlap warnings through com.b.a.c.e when those fields
     * are already filled, then replaces each still-empty field with a default. Finally it
     * initialises the f_2 instance with the resulting configuration.
     */
    private void InitImageLoader() {
        // The image loader configuration is built here field by field.
        com.b.a.b.i config = new com.b.a.b.i(this);
        if (config.c != null || config.d != null) {
            com.b.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        config.i = 3;
        config.j = true;
        com.b.a.a.a.b.c fileNameGenerator = new com.b.a.a.a.b.c();
        if (config.p != null) {
            com.b.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        config.q = fileNameGenerator;
        if (config.p != null) {
            com.b.a.c.e.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        config.m = 10485760L; // 10 MiB
        int processingOrder = com.b.a.b.a.h.b;
        if (config.c != null || config.d != null) {
            com.b.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        config.k = processingOrder;

        f_2 imageLoader = f_2.a();
        if (config.c == null) {
            config.c = com.b.a.b.a_2.a(config.h_2, config.i, config.k);
        } else {
            config.f = true;
        }
        if (config.d == null) {
            config.d = com.b.a.b.a_2.a(config.h_2, config.i, config.k);
        } else {
            config.g = true;
        }
        if (config.e == null) {
            // Uses a fixed pool of three threads when no executor was supplied.
            config.e = Executors.newFixedThreadPool(3);
        }
        if (config.p == null) {
            if (config.q == null) {
                config.q = new com.b.a.a.a.b.b();
            }
            config.p = com.b.a.b.a_2.a(config.b, config.q, config.m, config.n);
        }
        if (config.o == null) {
            Context appContext = config.b;
            int memoryCacheSize = config.l;
            // A size of 0 means none was configured, so one is derived from the device memory
            // class.
            if (memoryCacheSize == 0) {
                // Use an eighth of the app's memory class, the large one when the app asks for a large heap.
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    memoryClass = activityManager.getLargeMemoryClass();
                }
                // Memory class is in megabytes, so with a memory class of 128 this gives 128 *
                // 1048576 / 8 = 16777216 bytes, that is 16 MiB.
                memoryCacheSize = memoryClass * 1048576 / 8;
            }
            config.o = new com.b.a.a.b.a.b(memoryCacheSize);
        }
        // j is set to true above, so this branch always runs and the memory cache is always
        // wrapped.
        if (config.j) {
            config.o = new com.b.a.a.b.a.a(config.o, new com.b.a.c.g());
        }
        if (config.r == null) {
            config.r = new com.b.a.b.d.a(config.b);
        }
        if (config.s == null) {
            config.s = new com.b.a.b.b.a(config.u);
        }
        if (config.t == null) {
            config.t = new e_2().a();
        }

        // Initialize ImageLoader with configuration.
        imageLoader.a(new g_2(config, (byte) 0));
    }

    /**
     * Order matters: mQueue must exist before loadOnLineThemeList sends the request.
     * initErrorPanel must bind mLoading, mLoadingView and mNoNetworkLayout before a handler
     * message can touch them.
     */
    private void initializeData() {
        InitImageLoader();

        mQueue = com.a.a.a.o.a(this);
        EventLogger.init(mContext.getApplicationContext());

        CommonUtils.init(this);

        initErrorPanel();

        // Inflated without a parent; the adapter receives it as its header view in
        // loadOnLineThemeList.
        mHeaderView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.suggest_skin_header, null);

        ImageView preview = (ImageView) mHeaderView.findViewById(R.id.preview);

        preview.setImageBitmap(CommonUtils.getPreviewBitmap(this));
        mMainButton = (Button) mHeaderView.findViewById(R.id.active);
        mDownloadProgressView = mHeaderView.findViewById(R.id.progresspanel);
        // PageHolder gets the main button, the intro text, the progress panel and this activity as
        // its ResetListener.
        mPageHolder = new PageHolder(mContext, mMainButton, (TextView) mHeaderView.findViewById(R.id.themeintro), mDownloadProgressView, this);

        mShareButton = (ImageButton) mHeaderView.findViewById(R.id.share);
        mShareButton.setOnClickListener(new ShareClickListener(this));

        TextView themeName = (TextView) mHeaderView.findViewById(R.id.themename);
        themeName.setText(CommonUtils.themeName);

        loadOnLineThemeList();

        // Posted so that InitialLayoutTask runs only after the current UI work, including the
        // share button's first layout pass, is done.
        mShareButton.post(new InitialLayoutTask(this));

    }


    @Override
    protected void onResume() {
        // Runs while isFirstResume still holds its onCreate value, which is then cleared.
        initializeStateButton();
        CommonUtils.isFirstResume = false;
        isInFront = true;

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        Log.i("ThemeAPK", "in on destory.");
        // Cleared because the field is static and would otherwise keep a destroyed activity
        // reachable.
        mContext = null;

        if (mHandlerOnline != null) {
            // Passing null removes every pending message and callback, so a late theme-list result
            // cannot reach this destroyed activity's views.
            mHandlerOnline.removeCallbacksAndMessages(null);
            mHandlerOnline = null;
        }

        if (mPageHolder != null) {
            mPageHolder.destroyState();
        }

        // Either singleton may be missing at this point; any exception is printed and
        // super.onDestroy still runs.
        try {
            AdManager.getInstance().adCallBack = null;
            AdsController adsController = AdsController.getInstance();
            if (adsController.adViewTracker != null) {
                adsController.adViewTracker.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();

    }

    /**
     * Sets up a two-column grid whose adapter starts with only the header and no theme list. The
     * list arrives later through notifyToShowData.
     */
    private void loadOnLineThemeList() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        gridLayoutManager.g = new SpanSizeLookupImpl(this);

        mRecyclerView.setLayoutManager(gridLayoutManager);

        suggestSkinAdapter = new SkinAdapter();
        suggestSkinAdapter.headerView = mHeaderView;
        suggestSkinAdapter.a.b();
        mRecyclerView.setAdapter(suggestSkinAdapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setNestedScrollingEnabled(false);
        // Without network no request is sent. The no-network panel shown by initErrorPanel stays
        // visible, and mTryAgain offers a retry.
        if (CommonUtils.isNetworkAvailable(this)) {
            requestOnlineTheme();
        }

    }


    /**
     * Chooses the main button state. If the keyboard is enabled and the apply intent resolves, it
     * uses ApplyState plus the ad view. If it is enabled but the intent does not resolve, it uses
     * DownloadState when the keyboard is missing and UpdateState otherwise. If it is not enabled,
     * it uses InstallState when the APK is downloaded, else DownloadState or EnableKeyboardState.
     * For example, keyboard installed, not enabled and no APK downloaded gives
     * EnableKeyboardState.
     */
    final void initializeStateButton() {
        mShareButton.setEnabled(true);

        // Each call starts from the same baseline of share enabled, progress hidden and button
        // visible, and only then applies the chosen state.
        mDownloadProgressView.setVisibility(View.GONE);
        mMainButton.setVisibility(View.VISIBLE);

        if (CommonUtils.isKeyboardEnabled(mContext)) {
            if (isIntentAvailable()) {
                if (CommonUtils.isFirstResume) {
                    EventLogger.getInstance().logEvent(EventType.KEYBOARD_ENABLED);
                }
                mPageHolder.setState(new ApplyState());

                // The header ad is inserted only in the apply branch.
                insertAdsView();
            } else {
                if (CommonUtils.isFirstResume) {
                    EventLogger.getInstance().logEvent(EventType.KEYBOARD_ENABLED);
                }
                if (!CommonUtils.isKeyboardInstalled(this)) {
                    mPageHolder.setState(new DownloadState());
                } else {
                    mPageHolder.setState(new UpdateState());
                }
            }
        } else {
            if (CommonUtils.isFirstResume) {
                EventLogger.getInstance().logEvent(EventType.KEYBOARD_NOT_ENABLED);
            }
            if (CommonUtils.isApkDownloaded()) {
                mPageHolder.setState(new InstallState());
            } else {
                if (!CommonUtils.isKeyboardInstalled(this)) {
                    mPageHolder.setState(new DownloadState());
                } else {
                    mPageHolder.setState(new EnableKeyboardState());
                }
            }
        }
    }


    /**
     * Shows exactly one of the no-network panel or the loading animation, depending on the network
     * at this moment.
     */
    private void initErrorPanel() {

        mNoNetworkLayout = (RelativeLayout) findViewById(R.id.nonetpanel);
        mLoading = (RelativeLayout) findViewById(R.id.loading);
        mLoadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);

        mTryAgain = (Button) findViewById(R.id.tryagian);
        mTryAgain.setOnClickListener(new RetryClickListener(this));

        if (!CommonUtils.isNetworkAvailable(this)) {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            showLoadingAnim();
        }
    }

    /**
     * Builds one text from a grey prefix and a blue link span that carries privacy_url.
     * LinkMovement is set as the movement method so taps reach the link span.
     */
    final void initUserAgreement() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String readUserAPrefix = getString(R.string.wizard_read_user_agreement);
        SpannableString prefixText = new SpannableString(readUserAPrefix);
        prefixText.setSpan(new ForegroundColorSpan(Color.rgb(136, 136, 136)), 0, readUserAPrefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(prefixText);


        String urlBody = getString(R.string.wizard_user_agreement);
        SpannableString linkText = new SpannableString(urlBody);

        linkText.setSpan(new PrivacyLinkSpan(getResources().getString(R.string.privacy_url)), 0, urlBody.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        linkText.setSpan(new ForegroundColorSpan(Color.rgb(52, 157, 255)), 0, urlBody.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setSpan(new StyleSpan(Typeface.NORMAL), 0, urlBody.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(linkText);

        TextView view = (TextView) findViewById(R.id.wizard_user_agreement);
        // A transparent highlight, so tapping the link draws no selection box.
        view.setHighlightColor(Color.TRANSPARENT);
        view.setText(ssb);
        view.setMovementMethod(new LinkMovement());
    }

    /**
     * Called from MainActivityHandler with a copy of the result. The adapter keeps the activity
     * only through a WeakReference.
     */
    final void notifyToShowData(List<KeyedEntry> result) {

        SkinAdapter skinAdapter = (SkinAdapter) mRecyclerView.getAdapter();

        Log.i("ThemeApk", "set value to adapter.");

        skinAdapter.themeList = result;
        skinAdapter.activityRef = new WeakReference<>(this);
        skinAdapter.a.a();
    }

    /**
     * Disables sharing until the next initializeStateButton re-enables it. The shared text is the
     * share string followed by a store URL built from getSharePackageName and a referrer value.
     */
    final void ShareTheme(String pkgName) {
        mShareButton.setEnabled(false);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                getText(R.string.share) + "https://play.google" +
                        ".com/store/apps/details?id=" + CommonUtils.getSharePackageName(this,
                        CommonUtils.uid) + "&referrer=tapk_share");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EventLogger.getInstance().logEvent(EventType.SHARE_THEME);
        startActivity(Intent.createChooser(shareIntent, "share theme"));
    }

    /**
     * Storage being unavailable only sets the flag and shows a toast; the permission check below
     * still runs. On Android M and later a missing grant triggers a request with code 0, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkAppPermission() {
        if (!CommonUtils.isExternalStorageAvailable()) {
            CommonUtils.storageAccessible = false;
            Toast.makeText(this, getText(R.string.externalStorageUnreachable), Toast.LENGTH_SHORT).show();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i("ThemeAPK", "enter requst permission result");

        // Only the first grant result is examined; an empty or null array counts as denied.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("ThemeAPK", "get ");
            CommonUtils.storageAccessible = true;
            // After a grant, if the resources are not ready, the activity finishes and relaunches
            // the package's launch activity with CLEAR_TOP.
            if (!CommonUtils.isResourceReady()) {
                finish();
                // Relaunch the app so it starts again with storage access.
                Intent launchIntent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
            }
        } else {
            Log.i("ThemeAPK", "permission denied.");
            CommonUtils.storageAccessible = false;
        }
    }

}

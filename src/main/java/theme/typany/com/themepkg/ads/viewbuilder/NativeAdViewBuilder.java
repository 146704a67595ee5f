/*
 * Builds AdMob native ad views from AdData and chooses an app-install or a content layout by ad
 * type. Each layout is inflated at most once and cached in its own field. On first inflation its
 * child views are registered through the NativeAdView setters, and every later call rebinds text
 * and images through the matching getters. Because views are reused, a view returned earlier
 * always shows the newest ad of its type.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import com.b.a.b.f_2;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import theme.typany.com.themepkg.ads.model.AdData;
import theme.typany.com.themepkg.ads.model.AdType;

/**
 * admob广告自定义样式
 */
public class NativeAdViewBuilder extends AdViewBuilder {

    private static final String TAG = NativeAdViewBuilder.class.getSimpleName();
    private ViewGroup parent;
    private Context context;
    private NativeContentAdView contentView;
    private NativeAppInstallAdView appInstallView;

    @Override
    public final View createView(AdData adData) {
        NativeAdView view;
        // Any type other than APP_INSTALL, including a null type, takes the content branch.
        if (adData.type == AdType.APP_INSTALL) {
            Log.i(TAG, "create view for app install ads.");
            // Asset views are registered only when the layout is first inflated. The getters used
            // below return those registered views, so this registration must run before any
            // binding.
            if (appInstallView == null) {
                appInstallView = (NativeAppInstallAdView) (LayoutInflater.from(context).inflate(R.layout.advanced_ads_install_item, parent, false));
                appInstallView.setHeadlineView(appInstallView.findViewById(R.id.appinstall_headline));
                appInstallView.setBodyView(appInstallView.findViewById(R.id.appinstall_descprition));
                appInstallView.setCallToActionView(appInstallView.findViewById(R.id.appinstall_call_to_action));
                appInstallView.setIconView(appInstallView.findViewById(R.id.appinstall_app_icon));
                MediaView mediaView = (MediaView) appInstallView.findViewById(R.id.appinstall_media);
                appInstallView.setMediaView(mediaView);
            }

            ((TextView) appInstallView.getHeadlineView()).setText(adData.headline);
            ((TextView) appInstallView.getBodyView()).setText(adData.body);
            ((Button) appInstallView.getCallToActionView()).setText(adData.callToAction);
            // The icon is loaded by passing the URI string and the registered icon view to
            // f_2.a().a.
            f_2.a().a(adData.iconUri.toString(), (ImageView) appInstallView.getIconView());
            view = appInstallView;
        } else {
            Log.i(TAG, "create view for content.");
            // The content layout is inflated and registered once, like the app-install layout, and
            // kept in its own field, so the two ad types never share a view.
            if (contentView == null) {
                contentView = (NativeContentAdView) (LayoutInflater.from(context).inflate(R.layout.advanced_ads_content_item, parent, false));
                contentView.setHeadlineView(contentView.findViewById(R.id.contentad_headline));
                contentView.setImageView(contentView.findViewById(R.id.contentad_image));
                contentView.setBodyView(contentView.findViewById(R.id.contentad_body));
                contentView.setCallToActionView(contentView.findViewById(R.id.contentad_call_to_action));
                contentView.setLogoView(contentView.findViewById(R.id.contentad_logo));
                contentView.setAdvertiserView(contentView.findViewById(R.id.contentad_advertiser));
            }

            ((TextView) contentView.getHeadlineView()).setText(adData.headline);
            ((TextView) contentView.getBodyView()).setText(adData.body);
            ((TextView) contentView.getCallToActionView()).setText(adData.callToAction);
            ((TextView) contentView.getAdvertiserView()).setText(adData.advertiser);

            // The image is looked up by id; it is the same view that was registered as the image
            // view. Clearing it when absent keeps the reused view from showing the previous ad's
            // image.
            if (adData.image != null) {
                ((ImageView) contentView.findViewById(R.id.contentad_image)).setImageDrawable(adData.image);
            } else {
                ((ImageView) contentView.findViewById(R.id.contentad_image)).setImageDrawable(null);
            }

            // A missing icon hides the logo with GONE so it takes no layout space. A present icon
            // must set VISIBLE again because an earlier ad may have hidden the cached view.
            if (adData.iconUri == null) {
                contentView.getLogoView().setVisibility(View.GONE);
            } else {
                f_2.a().a(adData.iconUri.toString(), (ImageView) contentView.getLogoView());
                contentView.getLogoView().setVisibility(View.VISIBLE);
            }
            view = contentView;
        }
        return view;
    }

    /**
     * Only context and parent are stored here. Inflation waits for the first createView call.
     */
    public NativeAdViewBuilder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }
}

/*
 * Fills one reusable RelativeLayout, inflated lazily from the Mobvista content layout, with the
 * headline, body, call to action, advertiser, image and logo of each AdData passed to createView.
 * The constructor stores the context and parent and reads display metrics. After that, every
 * createView call rebinds the same view instance.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

import com.b.a.b.f_2;

import theme.typany.com.themepkg.ads.model.AdData;

/**
 * mobvista广告自定义样式
 */
public final class MobvistaAdViewBuilder extends AdViewBuilder {
    private ViewGroup parent;
    private Context context;
    private RelativeLayout contentView;
    private int density;
    private int screenWidth;

    @Override
    public final View createView(AdData adData) {
        // The layout is inflated only on the first call. Later calls overwrite the same child
        // views, so a view returned earlier changes when a new ad is bound.
        if (contentView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the view to it.
            contentView = (RelativeLayout) (LayoutInflater.from(context).inflate(R.layout.mobvista_ads_content_item, parent, false));
        }

        ((TextView) contentView.findViewById(R.id.contentad_headline)).setText(adData.headline);
        ((TextView) contentView.findViewById(R.id.contentad_body)).setText(adData.body);
        ((TextView) contentView.findViewById(R.id.contentad_call_to_action)).setText(adData.callToAction);
        ((TextView) contentView.findViewById(R.id.contentad_advertiser)).setText(adData.advertiser);

        // The image is cleared when absent so the reused view never keeps the previous ad's
        // picture.
        if (adData.image != null) {
            ((ImageView) contentView.findViewById(R.id.contentad_image)).setImageDrawable(adData.image);
        } else {
            ((ImageView) contentView.findViewById(R.id.contentad_image)).setImageDrawable(null);
        }

        if (adData.iconUri != null) {
            // The icon URI string and the logo view are handed to f_2.a().a. Without a URI the
            // logo is cleared instead.
            f_2.a().a(adData.iconUri.toString(), (ImageView) contentView.findViewById(R.id.contentad_logo));
        } else {
            ((ImageView) contentView.findViewById(R.id.contentad_logo)).setImageDrawable(null);
        }

        return contentView;
    }

    public MobvistaAdViewBuilder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // Density is rounded to a whole number, so 1.5 becomes 2 and 0.75 becomes 1.
        density = Math.round(this.context.getResources().getDisplayMetrics().density);
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * A FrameLayout that draws a mask drawable over its children after they are drawn, stretched to
 * the layout's full size. Both constructors call init, which loads the mask and sets a default
 * radius of 6 dp.
 */
package theme.typany.com.themepkg.ads.viewbuilder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import christmas.marry.merry.hearts.bokeh.pink.purple.u8000000939.R;

/**
 * 带圆角图层
 */
public class RoundedLayout extends FrameLayout {

    private Drawable maskDrawable;
    private Path clipPath = new Path();
    private float radius;

    public RoundedLayout(Context context) {
        super(context);
        init();
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 6 dp in pixels, so at density 2.0 this is 12 px.
        radius = 6.0f * getContext().getResources().getDisplayMetrics().density;
        maskDrawable = ContextCompat.getDrawable(getContext(), R.drawable.skin_image_mask);
    }

    public void setRadius(float fRadius) {
        radius = fRadius;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // 在子视图之上绘制遮罩
        maskDrawable.setBounds(0, 0, getWidth(), getHeight());
        // Because this runs after super.dispatchDraw, the mask covers the children rather than
        // sitting behind them.
        maskDrawable.draw(canvas);
    }
}

package com.obdera.accmobile.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An avatar with an identity badge: a big round picture with a border, and a small picture (the
 * badge) at its lower right corner, sized by the radius scale.
 */
public class IdentityImageView extends FrameLayout {

    private final ImageView bigCircleImageView;
    private final ImageView smallCircleImageView;
    private final GradientDrawable border = new GradientDrawable();
    private float radiusScale = 0.2f;
    private int borderWidth;
    private int borderColor = Color.WHITE;

    public IdentityImageView(Context context) {
        this(context, null);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        border.setShape(GradientDrawable.OVAL);
        bigCircleImageView = new ImageView(context);
        bigCircleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bigCircleImageView.setBackground(border);
        addView(bigCircleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        smallCircleImageView = new ImageView(context);
        smallCircleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(smallCircleImageView, new LayoutParams(0, 0, Gravity.BOTTOM | Gravity.END));
    }

    /** The badge's size as a part of the avatar's size (0.2 is a fifth). */
    public void setRadiusScale(float radiusScale) {
        this.radiusScale = radiusScale;
        requestLayout();
    }

    /** The width of the avatar's border, in pixels. */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        bigCircleImageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        border.setStroke(borderWidth, borderColor);
    }

    /** The colour of the avatar's border, as a colour resource id. */
    public void setBorderColor(int colorResId) {
        this.borderColor = getResources().getColor(colorResId);
        border.setStroke(borderWidth, borderColor);
    }

    public ImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public ImageView getSmallCircleImageView() {
        return smallCircleImageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int badge = (int) (size * radiusScale);
        LayoutParams params = (LayoutParams) smallCircleImageView.getLayoutParams();
        // Set on the same params object before measuring, so no new layout pass is asked for.
        params.width = badge;
        params.height = badge;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

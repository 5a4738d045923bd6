package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obdera.accmobile.R;

import e.d.a.d.d.a.b_2;
import e.d.a.h.a.c_2;
import e.d.a.h.b.d_2;

/**
 * Like FitXyImageTarget, but it passes the animation on to super instead of null.
 */
final class FitXyPreloadImageTarget extends d_2 {
    final Context context;
    final int errorResId;

    FitXyPreloadImageTarget(ImageView imageView, Context context, int errorResId) {
        super(imageView);
        this.context = context;
        this.errorResId = errorResId;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> animation) {
        d.setImageDrawable(null);
        // The scale type and background are set before the resource is handed over.
        d.setScaleType(ImageView.ScaleType.FIT_XY);
        d.setBackgroundColor(context.getResources().getColor(R.color.default_image_bg_color));
        super.a(resource, animation);
    }

    @Override
    public void b(Drawable placeholder) {
        super.b(placeholder);
        d.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        d.setImageResource(errorResId);
        d.setBackgroundColor(context.getResources().getColor(R.color.color_on_background));
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        d.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        d.setImageResource(errorResId);
        d.setBackgroundColor(context.getResources().getColor(R.color.color_on_background));
    }
}

package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obdera.accmobile.R;

import e.d.a.d.d.a.b_2;
import e.d.a.h.a.c_2;
import e.d.a.h.b.d_2;

/**
 * Same behaviour as CenterCropImageTarget: CENTER_CROP on success, and errorResId with
 * CENTER_INSIDE and the on-background colour otherwise.
 */
final class CenterCropFallbackImageTarget extends d_2 {
    final Context context;
    final int errorResId;

    CenterCropFallbackImageTarget(ImageView imageView, Context context, int errorResId) {
        super(imageView);
        this.context = context;
        this.errorResId = errorResId;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> animation) {
        // The drawable is cleared before super receives the new resource.
        d.setImageDrawable(null);
        super.a(resource, animation);
        d.setScaleType(ImageView.ScaleType.CENTER_CROP);
        d.setBackgroundColor(context.getResources().getColor(R.color.default_image_bg_color));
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

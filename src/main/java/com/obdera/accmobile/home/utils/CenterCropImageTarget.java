package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obdera.accmobile.R;

import e.d.a.d.d.a.b_2;
import e.d.a.h.a.c_2;
import e.d.a.h.b.d_2;

/**
 * A target that centre-crops a loaded image and shows errorResId with CENTER_INSIDE for both the
 * placeholder and the error callbacks.
 */
final class CenterCropImageTarget extends d_2 {
    final Context context;
    final int errorResId;

    CenterCropImageTarget(ImageView imageView, Context context, int errorResId) {
        super(imageView);
        this.context = context;
        this.errorResId = errorResId;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> animation) {
        // The current drawable is cleared before the new resource is handed to super.
        d.setImageDrawable(null);
        super.a(resource, animation);
        // The scale type is set after super, overriding whatever the base call left.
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

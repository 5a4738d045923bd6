/*
 * Styles an image view through a Glide drawable load. While loading and after a failure, it shows
 * errorResId centered inside on color_on_background. On success it clears the view, sets FIT_XY
 * and default_image_bg_color, and only then hands the drawable and its animation to super.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obdera.accmobile.R;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

final class FitXyPreloadImageTarget extends GlideDrawableImageViewTarget {
    final Context context;
    final int errorResId;

    FitXyPreloadImageTarget(ImageView imageView, Context context, int errorResId) {
        super(imageView);
        this.context = context;
        this.errorResId = errorResId;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // Clearing first keeps the errorResId icon out of any transition that super runs.
        view.setImageDrawable(null);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setBackgroundColor(context.getResources().getColor(R.color.default_image_bg_color));
        // Unlike a call that passes null, the given animation is passed on, so any transition
        // Glide set up still plays.
        super.onResourceReady(resource, animation);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The placeholder from Glide is overwritten at once by errorResId.
        super.onLoadStarted(placeholder);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(errorResId);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_on_background));
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // Super's error drawable is overwritten by errorResId, so a failure looks like the loading
        // state.
        super.onLoadFailed(e, errorDrawable);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(errorResId);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_on_background));
    }
}

/*
 * A Glide view target used by GlideImageUtil.loadImageFromFile. While loading and after a failure
 * it shows the fixed placeholder resource, centered inside on a gray background. Once the image
 * arrives it stretches it to fill the view.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.player.ColorRes;

/**
 * 以填满view为基准缩放图片
 */
final class FitXyImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final Context context;
    final int placeholderRes;

    FitXyImageTarget(ImageView view, Context context, int placeholderRes) {
        super(view);
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Runs first, so the placeholder it sets is then overwritten by placeholderRes.
        super.onLoadStarted(placeholder);

        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(placeholderRes);
        view.setBackgroundColor(context.getResources().getColor(
                ColorRes.main_bg_gray_color));
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                  com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // The view is cleared and switched to FIT_XY with a transparent background before super
        // sets the image, so the image is drawn stretched from the start. CenterCropImageTarget
        // changes its scale type only after super.
        view.setImageDrawable(null);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setBackgroundColor(context.getResources().getColor(
                ColorRes.trans));
        super.onResourceReady(resource, glideAnimation);
    }

    @Override
    public void onLoadFailed(Exception exception, Drawable drawable) {
        // A failure restores the look the view had during loading.
        super.onLoadFailed(exception, drawable);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(placeholderRes);
        view.setBackgroundColor(context.getResources().getColor(
                ColorRes.main_bg_gray_color));
    }
}

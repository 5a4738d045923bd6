/*
 * A Glide view target used by GlideImageUtil.loadImage. While loading and after a failure it shows
 * the fixed placeholder resource, centered inside on a gray background. Once the image arrives it
 * shows it center-cropped over a transparent background.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.player.ColorRes;

final class CenterCropImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final Context context;
    final int placeholderRes;
    CenterCropImageTarget(ImageView view, Context context, int placeholderRes) {
        super(view);
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // super runs first, and the placeholder it set is then replaced by placeholderRes, so the
        // Drawable passed in is not what stays shown.
        super.onLoadStarted(placeholder);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(placeholderRes);
        view.setBackgroundColor(context.getResources().getColor(ColorRes.main_bg_gray_color));
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                  com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // Clearing the placeholder first means super applies the image to an empty view rather
        // than over the placeholder.
        view.setImageDrawable(null);
        super.onResourceReady(resource, glideAnimation);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);// 加载完图片后用CENTER_CROP
        view.setBackgroundColor(context.getResources().getColor(ColorRes.trans));
    }

    @Override
    public void onLoadFailed(Exception exception, Drawable drawable) {
        // On failure the view returns to the same look it had during loading.
        super.onLoadFailed(exception, drawable);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(placeholderRes);
        view.setBackgroundColor(context.getResources().getColor(ColorRes.main_bg_gray_color));
    }
}

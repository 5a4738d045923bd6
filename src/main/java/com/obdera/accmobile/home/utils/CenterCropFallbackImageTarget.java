/*
 * Styles an image view through a Glide drawable load. While loading and after a failure, it shows
 * errorResId centered inside on the color_on_background color. Once the image arrives, the view is
 * cleared, Glide sets the drawable, and the view switches to center-crop on
 * default_image_bg_color.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obdera.accmobile.R;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

final class CenterCropFallbackImageTarget extends GlideDrawableImageViewTarget {
    final Context context;
    final int errorResId;

    CenterCropFallbackImageTarget(ImageView imageView, Context context, int errorResId) {
        super(imageView);
        this.context = context;
        this.errorResId = errorResId;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // Clearing first means any animation run by super starts from an empty view rather than
        // from the error icon.
        view.setImageDrawable(null);
        super.onResourceReady(resource, animation);
        // Set after super, so the crop applies to the drawable just placed in the view.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(context.getResources().getColor(R.color.default_image_bg_color));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Whatever placeholder Glide supplies is replaced at once by errorResId on the next lines.
        super.onLoadStarted(placeholder);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(errorResId);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_on_background));
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The error drawable set by super is likewise replaced by errorResId, so loading and
        // failure look the same.
        super.onLoadFailed(e, errorDrawable);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setImageResource(errorResId);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_on_background));
    }
}

/*
 * Binds a Glide drawable load to an image view and mirrors its progress on the ad screen's loading
 * layout. The layout is visible while loading and hidden on success or failure, and a failed load
 * also closes the screen.
 */
package com.obdera.accmobile.home.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class AdDrawableTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final AdImageHandler dialog;
    AdDrawableTarget(AdImageHandler dialog,ImageView view) {
        super(view);
        this.dialog = dialog;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Each callback calls super first so the base target still handles placeholders and the
        // view. loadingLayout must already be set, as it is used without a null check.
        super.onLoadStarted(placeholder);
        dialog.dialog.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        dialog.dialog.loadingLayout.setVisibility(View.GONE);
        dialog.dialog.finish();
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
        super.onResourceReady(resource, transition);
        dialog.dialog.adImageView.setImageDrawable(resource);
        dialog.dialog.loadingLayout.setVisibility(View.GONE);
    }
}

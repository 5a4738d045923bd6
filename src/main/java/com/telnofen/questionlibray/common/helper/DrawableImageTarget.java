/*
 * A minimal Glide target that puts the loaded drawable into the given ImageView and reacts to no
 * loading or failure events.
 */
package com.telnofen.questionlibray.common.helper;

import android.widget.ImageView;

final class DrawableImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final ImageView imageView;

    DrawableImageTarget(ImageView view) {
        // No size is passed, so the image is not sized to the view.
        super();
        this.imageView = view;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
        imageView.setImageDrawable(resource);
    }
}

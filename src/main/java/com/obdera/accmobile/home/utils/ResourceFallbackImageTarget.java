/*
 * A Glide drawable target that shows one fixed resource both while the image loads and when the
 * load fails. A successful load is left entirely to super.
 */
package com.obdera.accmobile.home.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

final class ResourceFallbackImageTarget extends GlideDrawableImageViewTarget {
    final int placeholderResId;

    ResourceFallbackImageTarget(ImageView imageView, int placeholderResId) {
        super(imageView);
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);

        try {
            // Replaces whatever placeholder super set. An exception here is printed, and the view
            // keeps what super put in it.
            view.setImageResource(placeholderResId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);

        try {
            // Replaces super's error drawable with the same resource used while loading; an
            // exception is printed and ignored.
            view.setImageResource(placeholderResId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}

/*
 * Glide target that sets an ImageView's height to match a loaded bitmap's aspect ratio at the
 * view's current width, then shows the bitmap.
 */
package com.obdera.accmobile.mall.details;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Scales the image view's height to the bitmap's aspect ratio before showing it.
 */

final class BitmapTarget extends SimpleTarget<Bitmap> {
    final ImageView imageView;

    BitmapTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio = height / width;
        // Example: a 400x200 bitmap gives a ratio of 0.5, so a view 1080 pixels wide gets a height
        // of 540; the int cast truncates any fraction.
        int viewHeight = (int) (ratio * imageView.getWidth());
        ViewUtils.setViewSize(imageView, imageView.getWidth(), viewHeight);
        imageView.setImageBitmap(bitmap);
    }
}

/*
 * A Glide target that asks for a bitmap of a fixed size and puts it into the given image view once
 * ready. A failed load changes nothing in the view.
 */
package com.obdera.accmobile.home.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BitmapImageTarget extends SimpleTarget<Bitmap> {
    final ImageView imageView;

    BitmapImageTarget(int strImgHeight, int borderWidth, ImageView imageView) {
        // SimpleTarget takes width and then height, so strImgHeight becomes the requested width
        // and borderWidth the requested height.
        super(strImgHeight, borderWidth);
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(bitmap);
    }
}

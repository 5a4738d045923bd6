/*
 * A Glide target that shows a loaded bitmap as a circle: setResource wraps the bitmap in a
 * RoundedBitmapDrawable built with the application's resources, marks it circular and sets it on
 * the stored imageView.
 */
package com.obdera.accmobile.ebook.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.obdera.framework.BaseVolleyApplication;

final class RoundedImageTarget extends BitmapImageViewTarget {

    final ImageView imageView;

    RoundedImageTarget(ImageView view, ImageView imageView) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(BaseVolleyApplication.getInstance().getApplicationContext().getResources(),
                        bitmap);
        // setCircular crops the drawable to a circle whose diameter is the bitmap's shorter side.
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}

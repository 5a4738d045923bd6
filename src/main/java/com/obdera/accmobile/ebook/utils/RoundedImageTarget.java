package com.obdera.accmobile.ebook.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.obdera.framework.BaseVolleyApplication;

final class RoundedImageTarget extends e.d.a.h.b.b_2 {

    final ImageView imageView;

    /**
     * The view is passed to the superclass, and the same or another ImageView receives the
     * drawable.
     */
    RoundedImageTarget(ImageView view, ImageView imageView) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    protected void a(Bitmap bitmap) {
        // Wraps the loaded bitmap in a RoundedBitmapDrawable using the application's resources,
        // then sets it on imageView.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(BaseVolleyApplication.b().getApplicationContext().getResources(),
                        bitmap);
        circularBitmapDrawable.a(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}

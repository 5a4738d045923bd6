package com.obdera.accmobile.home.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import e.d.a.h.a.c_2;
import e.d.a.h.b.g_2;

/**
 * Sets the delivered Bitmap directly on imageView. It holds its own ImageView reference rather
 * than one passed to super.
 */
final class BitmapImageTarget extends g_2<Bitmap> {
    final ImageView imageView;

    BitmapImageTarget(int strImgHeight, int borderWidth, ImageView imageView) {
        // The two sizes are passed to super in this order, strImgHeight then borderWidth.
        super(strImgHeight, borderWidth);
        this.imageView = imageView;
    }

    @Override
    public void a(Bitmap bitmap, c_2<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(bitmap);
    }
}

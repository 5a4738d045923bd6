/*
 * Receives a Glide bitmap for the ad screen reached through the handler's dialog field. It hides
 * the loading layout, shows the bitmap and sizes the view from the bitmap's pixel width and
 * height.
 */
package com.obdera.accmobile.home.utils;

import android.graphics.Bitmap;
import android.view.View;

class AdBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final AdImageHandler dialog;
    AdBitmapTarget(AdImageHandler dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        if (dialog.dialog.loadingLayout != null){
            dialog.dialog.loadingLayout.setVisibility(View.GONE);
        }
        if (dialog.dialog.adImageView != null&&resource!=null) {
            dialog.dialog.adImageView.setImageBitmap(resource);
            dialog.dialog.resizeImage(dialog.dialog.adImageView, resource.getWidth(), resource.getHeight());
        } else {
            // A missing image view or a null bitmap closes the screen instead.
            dialog.dialog.finish();
        }
    }
}

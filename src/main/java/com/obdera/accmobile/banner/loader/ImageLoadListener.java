/*
 * Restyles a banner ImageView through the Universal Image Loader callbacks. While loading or after
 * a failure it shows a default image, centered inside, on a default background. Once loading
 * completes it switches to center-crop on white.
 */
package com.obdera.accmobile.banner.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final BannerImageLoader loader;
    final ImageView view;
    final Context context;

    ImageLoadListener(
            BannerImageLoader loader,
            ImageView view,
            Context context) {
        this.loader = loader;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
            // Every callback styles the view captured at construction, not the view argument the
            // loader passes in.
            this.view.setImageResource(R.drawable.default_image);
            this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.view.setBackgroundColor(context.getResources().getColor(R.color.default_color));
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
            this.view.setImageResource(R.drawable.default_image);
            this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.view.setBackgroundColor(context.getResources().getColor(R.color.default_color));
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            // The bitmap is not touched here; only the scale type and background change from the
            // placeholder styling.
            this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.view.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}

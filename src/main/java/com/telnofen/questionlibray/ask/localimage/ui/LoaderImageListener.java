/*
 * Load callback for one ImageLoaderPopup page. It hides that page's progress bar when a load
 * completes, fails or is cancelled, so the spinner does not stay up after any load ends.
 * onLoadingStarted does nothing and leaves the bar as the page layout shows it.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LoaderImageListener implements ImageLoadingListener {
    final ImageLoaderPopup.LoaderPagerAdapter adapter;
    final ProgressBar progressBar;

    LoaderImageListener(ImageLoaderPopup.LoaderPagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}

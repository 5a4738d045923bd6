/*
 * Tap listener bound to one page's SmoothPhoto. A tap hands that photo to the adapter, which
 * passes it to the popup to zoom out and then dismiss on transform state 2.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.PhotoAttacher;
import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;

class LoaderTapListener implements PhotoAttacher.OnViewTapListener {
    final ImageLoaderPopup.LoaderPagerAdapter adapter;
    final SmoothPhoto photo;

    LoaderTapListener(ImageLoaderPopup.LoaderPagerAdapter adapter, SmoothPhoto photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.animatePhoto(photo);
    }
}

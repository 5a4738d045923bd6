/*
 * Turns a tap on an image in FaqImageListView into an ImageBrowseInfo carrying all of the strip's
 * image paths, the tapped index and the tapped view's on-screen bounds, and posts it on the
 * default EventBus under the tag show_bigimage. The count and clear callbacks are ignored.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.view.View;

import app.callback2.ItemActionListener;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

import org.simple.eventbus.EventBus;

class ImageClickListener implements ItemActionListener {
    final FaqImageListView ilv;

    ImageClickListener(FaqImageListView ilv_) {
        this.ilv = ilv_;
    }

    @Override
    public void onCountChanged(int counts) {
    }

    @Override
    public void onItemClick(View v, int position) {
        int x[] = new int[2];
        // Screen coordinates, not parent ones: a 200x150 thumbnail whose top-left sits at (40,
        // 600) on screen gives locX 40, locY 600, width 200, height 150.
        v.getLocationOnScreen(x);
        ImageLocation loc = new ImageLocation();
        loc.locX = x[0];
        loc.locY = x[1];
        loc.width = v.getWidth();
        loc.height = v.getHeight();
        ImageBrowseInfo info = new ImageBrowseInfo();
        info.imagePaths = ilv.adapter.getImages();
        info.isLocal = false;
        info.locs = loc;
        info.index = position;
        EventBus.getDefault().post(info, "show_bigimage");
    }

    @Override
    public void onClear() {
    }

}

/*
 * Handles the image grid of an AskContentView, reading and changing that view's imagePaths list
 * and adapter directly.
 */
package com.telnofen.questionlibray.ask.widget;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

import app.callback2.ItemActionListener;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class ImageGridListener implements ItemActionListener {
    final AskContentView view;

    ImageGridListener(AskContentView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked cell's screen position and size are passed so the full-screen viewer can
        // start from where the thumbnail sits.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.locX = location[0];
        imageLocation.locY = location[1];
        imageLocation.width = view.getWidth();
        imageLocation.height = view.getHeight();
        ImageBrowseInfo browseInfo = new ImageBrowseInfo();
        browseInfo.imagePaths = this.view.imagePaths;
        // Marked local because the upload listener adds File paths to this same list.
        browseInfo.isLocal = true;
        browseInfo.locs = imageLocation;
        browseInfo.index = position;
        // Delivered to subscribers of the "show_bigimage" tag; position selects the starting
        // image.
        EventBus.getDefault().post(browseInfo, "show_bigimage");
    }

    @Override
    public void onCountChanged(int position) {
        this.view.imagePaths.remove(position);
        this.view.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClear() {
        // The cast needs imagePaths to be an ArrayList at run time, otherwise a ClassCastException
        // is thrown.
        this.view.cameraHelper.showPicker((ArrayList) this.view.imagePaths);
    }
}

/*
 * Receives image results for an AskContentView: a finished file's path is appended to the shared
 * imagePaths list and the grid is refreshed.
 */
package com.telnofen.questionlibray.ask.widget;

import android.graphics.Bitmap;

import app.callback2.ImageLoadCallback;

import com.obdera.framework.log.Logger;

import java.io.File;

class ImageUploadListener implements ImageLoadCallback {
    final AskContentView view;

    ImageUploadListener(AskContentView view) {
        this.view = view;
    }

    @Override
    public void onImageReady(String path, Bitmap bitmap) {
        Logger.error("AskContentView", path);
        // Only the path is kept, so the decoded bitmap is logged by path and recycled at once to
        // free its memory.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onSuccess(File file) {
        this.view.imagePaths.add(file.getPath());
        this.view.imageAdapter.notifyDataSetChanged();
    }
}

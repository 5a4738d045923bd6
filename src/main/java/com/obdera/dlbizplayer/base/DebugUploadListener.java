/*
 * Handles the debug panel's upload button: the log text is copied to the clipboard, then either
 * handed to the owner's upload listener or sent with LogUploader, with the result delivered to a
 * fresh observer from the panel.
 */
package com.obdera.dlbizplayer.base;

import android.view.View;

import app.log.LogUploader;

@SuppressWarnings("WeakerAccess")
class DebugUploadListener implements View.OnClickListener {
    final DebugWidget widget;

    DebugUploadListener(DebugWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        String logText = widget.infoView.getText().toString();
        // The clipboard copy happens on both paths, so the text is still there if the upload
        // fails.
        widget.copyToClipboard(logText);

        if (widget.uploadListener != null) {
            widget.uploadListener.onUpload(logText);
        } else {
            // The upload runs on the io scheduler and its result is observed on the main thread,
            // so the observer may touch views; each click subscribes a new observer.
            LogUploader.getInstance().uploadLogWithType(logText, "DL_PLAYER")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(widget.getObserver());
        }
    }
}

/*
 * Click listener that dismisses its ImageLoaderPopup straight away, with no zoom-out animation.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.view.View;

class LoaderDismissListener implements View.OnClickListener {
    final ImageLoaderPopup popup;

    LoaderDismissListener(ImageLoaderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

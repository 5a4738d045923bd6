/*
 * Click listener that dismisses its SimpleImagePopup at once, without the photo zoom-out
 * animation.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final SimpleImagePopup popup;

    PopupDismissListener(SimpleImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

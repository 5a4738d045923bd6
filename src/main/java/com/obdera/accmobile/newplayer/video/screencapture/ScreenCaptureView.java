/*
 * Callbacks the presenter uses to display a captured bitmap or to hide the capture root.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import android.graphics.Bitmap;

import com.obdera.accmobile.newplayer.base.BaseView;

public interface ScreenCaptureView extends BaseView {
    void showPicture(Bitmap bitmap);

    void hideView();
}

/*
 * Receives the bitmap from ScreenCapturer, saves it to a file under the public DCIM directory,
 * records that path on the presenter and shows the picture reloaded from disk. A null bitmap hides
 * the view instead.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import android.graphics.Bitmap;
import android.os.Environment;

import com.obdera.accmobile.image.bitmap.BitmapUtil;
import com.obdera.accmobile.utils.common.ScreenCapturer;

import java.io.File;

class ScreenCaptureCallback implements ScreenCapturer.OnCaptureListener {

    final ScreenCapturePresenter presenter;

    ScreenCaptureCallback(ScreenCapturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        if (bitmap != null) {
            String SDCardRoot = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath();
            // The millisecond clock keeps each capture's name distinct; for example, a clock of
            // 1234 gives <DCIM>/cdel1234.png.
            presenter.picturePath = SDCardRoot + File.separator + "cdel" + System.currentTimeMillis() + ".png";
            BitmapUtil.storeBitmap(presenter.context, bitmap, presenter.picturePath);
            Bitmap bmpShowPicture = BitmapUtil.getPictureBitmap(presenter.picturePath);
            presenter.view.showPicture(bmpShowPicture);
        } else {
            presenter.view.hideView();
        }
    }
}

/*
 * Downloads the dialog's ad image off the main thread and saves it through AdImageSaver when a
 * bitmap comes back. It then reports to the dialog's handler with code 0 after a saved bitmap, or
 * code 1 when none was returned, passing the URL as the message object.
 */
package com.obdera.accmobile.home.utils;

import android.graphics.Bitmap;
import android.os.Message;

class AdImageLoadThread extends Thread {
    final AdvertisementDialog dialog;

    AdImageLoadThread(AdvertisementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Message msgMap;
        // dialog.imgUrl must be set before start(), because it is trimmed here with no null check.
        Bitmap bitmap = ImageLoader.loadBitmapSync(dialog, dialog.imgUrl.trim());
        if (bitmap != null) {
            AdImageSaver.saveBitmap(dialog.getApplication(), bitmap);
            msgMap = dialog.handler.obtainMessage();
            msgMap.what = 0;
        } else {
            msgMap = dialog.handler.obtainMessage();
            msgMap.what = 1;
        }
        msgMap.obj = dialog.imgUrl;
        dialog.handler.sendMessage(msgMap);
    }
}

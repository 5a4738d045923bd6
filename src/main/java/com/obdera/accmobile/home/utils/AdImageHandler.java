/*
 * Handles the two result codes posted about an advertisement dialog, on the thread whose looper
 * was current when the handler was built. Code 0 shows the loading layout and asks Glide for the
 * image as a bitmap. Code 1 hides the loading layout and has Glide load the image as a drawable
 * straight into the dialog's ad view. In both cases the message's URL is first stored in the
 * dialog, and the work stops if the dialog's activity is already dead.
 */
package com.obdera.accmobile.home.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

class AdImageHandler extends Handler {
    final AdvertisementDialog dialog;

    AdImageHandler(AdvertisementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msgMap) {
        super.handleMessage(msgMap);
        switch (msgMap.what) {
            case 0:
                dialog.imgUrl = (String) msgMap.obj;
                // Checked before any view work or Glide request, so nothing is started for a
                // finished activity. The loading layout is still hidden so it does not stay on
                // screen.
                boolean done = EbookUtils.isActivityDead(dialog);
                if (done) {
                    if (dialog.loadingLayout != null)
                        dialog.loadingLayout.setVisibility(View.GONE);
                    return;
                }
                try {
                    if (null != dialog.loadingLayout) {
                        dialog.loadingLayout.setVisibility(View.VISIBLE);
                    }
                    // The bitmap target is given this handler, so its callbacks can reach the same
                    // dialog through the dialog field.
                    com.bumptech.glide.Glide.with(dialog.context).load(dialog.imgUrl).asBitmap().into(new AdBitmapTarget(AdImageHandler.this));
                } catch (Exception e) {
                    // Any failure while starting the request is only logged under the dialog's
                    // tag, and the loading layout stays as it is.
                    Logger.error(dialog.tag, e.toString());
                }
                break;
            case 1:
                dialog.loadingLayout.setVisibility(View.GONE);
                dialog.imgUrl = (String) msgMap.obj;
                boolean isdie = EbookUtils.isActivityDead(dialog);
                if (isdie) return;
                com.bumptech.glide.Glide.with(dialog).load(dialog.imgUrl).into(new AdDrawableTarget(AdImageHandler.this, dialog.adImageView));
                break;
        }
    }
}

/*
 * Confirm handler for the crop screen. It takes the cropped image, scales it through the shared
 * BitmapManager at 160 by 160, saves it under the organisation name, and returns it to the caller
 * as the "extra-data" extra with RESULT_OK.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.BitmapManager;
import com.obdera.framework.log.Logger;

import java.io.FileNotFoundException;

class CropConfirmClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropConfirmClickListener(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        try {

            Bitmap bitmap = activity.cropImageView.getCroppedImage();
            BitmapManager bm = BitmapManager.getInstance();
            //裁剪
            bm.setSize(160, 160);
            try {
                bitmap = bm.scaleBitmap(bitmap, activity);
                if (bitmap != null) {
                    BitmapManager.getInstance().saveBitmap(SessionFacade.getOrgName(), bitmap, activity);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putParcelable("extra-data", bitmap);
            intent.putExtras(extras);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            Logger.error("CropImageActivity", e.toString());
        }
    }
}

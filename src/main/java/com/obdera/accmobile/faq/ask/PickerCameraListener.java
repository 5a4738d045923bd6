/*
 * Handles the picker dialog's two choices. The camera button starts PhotoPicker.takePhoto, and the
 * album button opens the album selector with the picker's maxCount and the paths already selected.
 * In both cases the dialog is cancelled first.
 */
package com.obdera.accmobile.faq.ask;

import android.graphics.Color;
import android.view.View;

import cn.jpush.client.android.R;

import com.obdera.accmobile.album.AlertBuilder;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PickerCameraListener implements View.OnClickListener{
    final ImagePickPermissionCallback host;

    PickerCameraListener(ImagePickPermissionCallback host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        try {
            // The dialog is closed before either action runs; a failing cancel is only logged and
            // does not stop the action.
            host.picker.pickerDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v.getId() == R.id.btn_photo_pick) {
            host.picker.takePhoto();
        }

        if (v.getId() == R.id.btn_photo_select) {
            // Four photo columns, album columns of two and four, no camera entry and no GIFs; the
            // limit and the preselected paths come from the picker.
            AlertBuilder.with(host.picker.activity)
                    .setMaxCount(host.picker.maxCount)
                    .setSpanCount(4)
                    .setActionBarColor(Color.parseColor("#3F51B5"), Color.parseColor("#303F9F"))
                    .setLimitReachedText("Limit Reached!")
                    .setNothingSelectedText("Nothing Selected")
                    .setSelectedPaths(host.selectedPaths)
                    .setAlbumSpanCount(2, 4)
                    .setShowAlbumButton(true)
                    .setCameraEnabled(false)
                    .setExcludeGif(true)
                    .start();

            try {
                host.picker.pickerDialog.cancel();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}

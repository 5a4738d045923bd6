/*
 * Cancel button of the picker dialog: the click is tracked and the dialog closed, with any failure
 * only logged; no photo is taken or chosen.
 */
package com.obdera.accmobile.faq.ask;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PickerCancelListener implements View.OnClickListener{
    final ImagePickPermissionCallback host;

    PickerCancelListener(ImagePickPermissionCallback host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        try {
            host.picker.pickerDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

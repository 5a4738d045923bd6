/*
 * Permission callback for the photo picker: once access is granted it builds the camera-or-album
 * dialog and stores it on the PhotoPicker, so the button listeners can close it later; a denial
 * does nothing.
 */
package com.obdera.accmobile.faq.ask;

import cn.jpush.client.android.R;

import com.obdera.accmobile.faq.ui.widget.FaqConfirmDialog;
import com.obdera.dlpermison.permison.callback.PermissionCallback;

import java.util.ArrayList;

class ImagePickPermissionCallback implements PermissionCallback{
    final PhotoPicker picker;
    /**
     * Paths already chosen, passed on to the album selector through setSelectedPaths.
     */
    final ArrayList selectedPaths;

    ImagePickPermissionCallback(PhotoPicker picker, ArrayList selectedPaths){
        this.picker = picker;
        this.selectedPaths = selectedPaths;
    }

    @Override
    public void onDenied() {
    }

    /** With the permission granted, the choice between camera and album is offered. */
    @Override
    public void onGranted() {
        showPickerDialog();
    }

    public void showPickerDialog() {
        picker.pickerDialog = new FaqConfirmDialog(picker.activity, R.style.MyDialogStyle,
                R.layout.faq_dialog_photo_picker);
        // A failing show is only logged; the buttons are still attached to the dialog.
        try {
            picker.pickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        picker.pickerDialog.setButtons(new PickerCameraListener(this), "拍照", "从相册选择");
        picker.pickerDialog.setCancelButton(new PickerCancelListener(this), "取消");
    }
}

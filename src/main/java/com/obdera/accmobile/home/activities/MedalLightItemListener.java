/*
 * Handles taps on the medal page's image grid. Delete removes a selected image and redraws the
 * grid, and add asks the image picker for photos, passing the current selection.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.adapter3.ImagePickerAdapter;
import com.obdera.framework.util.ToastUtils;

/**
 * 勋章页 item点击事件监听器
 */
class MedalLightItemListener implements ImagePickerAdapter.ImagePickerListener {

    private final MedalLightActivity activity;

    MedalLightItemListener(MedalLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(final int position) {
        // Any non-zero submitting value blocks deletion, so the list does not change during a
        // submit.
        if (activity.submitting != 0) {
            ToastUtils.showToast(activity, "正在提交", Toast.LENGTH_SHORT);
            return;
        }
        if (activity.selectedImages.size() >= position) {
            activity.selectedImages.remove(position);

        }
        activity.refreshGrid();
    }

    @Override
    public void onAddClick(View view) {
        activity.imagePicker.requestPhotos(activity.selectedImages);
    }
}

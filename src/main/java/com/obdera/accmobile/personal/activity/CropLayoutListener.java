/*
 * After the first layout pass, spaces the crop screen's two buttons evenly. It sets the confirm
 * button's right margin and the cancel button's left margin to (screenWidth minus three
 * confirm-button widths) / 4; for example, a 1080 px screen and a 120 px button give (1080 − 360)
 * / 4 = 180 px.
 */
package com.obdera.accmobile.personal.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.obdera.framework.util.UiUtil;

class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CropImageActivity activity;

    CropLayoutListener(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams ttParams = (RelativeLayout.LayoutParams)
                activity.confirmButton.getLayoutParams();
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams)
                activity.cancelButton.getLayoutParams();
        ttParams.rightMargin = (UiUtil.screenWidth - activity.confirmButton.getMeasuredWidth() * 3) / 4;
        leftParams.leftMargin = ttParams.rightMargin;
        // Unregistering makes this run once; otherwise it would repeat on every layout pass.
        activity.confirmButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}

/*
 * Handles a click on a MessageDialog button: it reports the click to EventTracker, then dismisses
 * the dialog it was built with.
 */
package com.obdera.accmobile.ebook.utils;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

//记录点击事件后关闭对话框
class DialogDismissListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}

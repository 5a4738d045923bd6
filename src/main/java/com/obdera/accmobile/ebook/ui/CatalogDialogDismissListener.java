/*
 * Records the click and closes the dialog it was built with; the catalog screen is kept only as a
 * field.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 目录对话框消失监听
 */
class CatalogDialogDismissListener implements View.OnClickListener {
    final    CatalogAndBookMark mark;
    final AlertDialog dialog;

    CatalogDialogDismissListener(CatalogAndBookMark catalogAndBookMark, AlertDialog dialog) {
        this.mark = catalogAndBookMark;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Only the dialog passed to the constructor is dismissed, so each dialog needs its own
        // listener instance.
        dialog.dismiss();
    }
}

package com.obdera.accmobile.scan.view.dialog;

import android.content.Context;

/**
 * The scan panels' waiting dialog: shows a {@link ScanLoadingDialog} with a message while
 * a panel's request runs, and hides it again.
 */
public class LoadingHelper {

    private final Context context;
    private ScanLoadingDialog dialog;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog with the given message; a dialog already made keeps its first message.
     */
    public void show(int messageId) {
        if (dialog == null) {
            dialog = new ScanLoadingDialog(context, messageId, android.R.style.Theme_Translucent_NoTitleBar);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

package com.obdera.accmobile.live.playback;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of a dialog: closes the dialog and nothing else.
 */
class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

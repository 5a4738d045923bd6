/*
 * Click handler that dismisses the ExitDialog handed to it; ExitDialog puts it on its cancel
 * button.
 */
package com.telnofen.questionlibray.common.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    DismissClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

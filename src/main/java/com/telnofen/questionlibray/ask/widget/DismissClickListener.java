/*
 * Click listener that closes the given AskFreeDialog, printing instead of throwing any exception
 * dismiss raises.
 */
package com.telnofen.questionlibray.ask.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AskFreeDialog dialog;

    DismissClickListener(AskFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Copies each change of the dialog's check box into the dialog's dismissed flag, so that isChecked
 * reports it.
 */
package com.obdera.briderix.widget.dialog;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BottomDialog dialog;

    CheckChangeListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.setDismissed(isChecked);
    }
}

/*
 * Closes the dialog for checks not started from the splash screen, reports 8 and releases the
 * checker.
 */
package com.obdera.startup.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final UpdateChecker checker;

    CloseClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        checker.dialog.dismiss();
        if (checker.resultHandler != null) {
            checker.resultHandler.sendEmptyMessage(8);
        }
        checker.release();
    }
}

/*
 * Turns an offered update into the dialog: UpdateResultListener hands it message 11112 carrying
 * the UpdateInfo, and it stores that info on the checker before showDialog reads it.
 */
package com.obdera.startup.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateChecker checker;

    UpdateHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11112) {
            // Stored first because showDialog and the click listeners read checker.updateInfo.
            checker.updateInfo = (UpdateInfo) msg.obj;
            String updateInfo = checker.updateInfo.getInfo();
            String verName = checker.updateInfo.getVerName();
            long ignoreDay = 0;
            String ignoreDayStr = checker.updateInfo.getIgnoreDay();
            // A missing or empty period counts as 0 days, hiding the dialog only for the rest of
            // the day it was ignored.
            if (ignoreDayStr != null && !"".equals(ignoreDayStr)) {
                ignoreDay = Long.parseLong(checker.updateInfo.getIgnoreDay());
            }

            // Only the splash check respects the ignore period; other sources always show the
            // dialog.
            if (checker.source.equals("SPLASH")) {
                if (UpdateDateUtils.shouldShowUpdate(ignoreDay)) {
                    checker.showDialog(updateInfo, verName);
                } else if (checker.resultHandler != null) {
                    checker.resultHandler.sendEmptyMessage(8);
                }
            } else {
                checker.showDialog(updateInfo, verName);
            }

        }
    }
}

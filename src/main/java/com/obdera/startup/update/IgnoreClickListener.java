/*
 * Handles the close button of a non-forced splash dialog: it closes the dialog, reports 8, records
 * that the user ignored this version and on which day, then releases the checker.
 */
package com.obdera.startup.update;

import android.view.View;

import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.ToastUtils;

import e.e.resources.StringRes;
import e.e.prefs.AppPrefs;

class IgnoreClickListener implements View.OnClickListener {

    final UpdateChecker checker;

    IgnoreClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        checker.dialog.dismiss();
        if (checker.resultHandler != null) {
            checker.resultHandler.sendEmptyMessage(8);
        }

        if (checker.updateInfo != null) {
            // A forced update cannot be ignored; the app is closed instead.
            if ("2".equals(checker.updateInfo.getUpdateType())) {
                Logger.error("Updater", checker.context.getString(StringRes.update_force));
                PackageInfoUtil.exitApp(checker.context);
            } else {
                int verCode = Integer.parseInt(checker.updateInfo.getVerCode());
                // Keeps the highest version code seen, never lowering the stored one.
                if (AppPrefs.getInstance().getAppVerCode() < verCode) {
                    AppPrefs.getInstance().setAppVerCode(verCode);
                }

                // Today's yyyyMMdd date and this flag are what UpdateDateUtils.shouldShowUpdate
                // reads on the next splash check.
                SessionPrefs.getInstance().setUpdateIgnoreTime(UpdateDateUtils.getTodayDate());
                SessionPrefs.getInstance().setUpdateIgnored(true);

                ToastUtils.showToast(checker.context, "忽略后仍可在设置中手动升级");
            }

        }

        checker.release();
    }
}

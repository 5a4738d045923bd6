/*
 * Decides from the parsed answer whether to offer an update and reports the outcome: an offered
 * update goes straight to the checker's UpdateHandler, then resultHandler receives 7 or 8.
 */
package com.obdera.startup.update;

import android.os.Message;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ToastUtils;

class UpdateResultListener implements UpdateCallback {

    final UpdateChecker checker;

    UpdateResultListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onUpdateInfo(UpdateInfo info) {
        if (info == null) {
            if (checker.resultHandler != null) {
                checker.resultHandler.sendEmptyMessage(8);
            }
            return;
        }
        boolean needUpdate = false;
        boolean updateTypeNotNormal = !"0".equals(info.getUpdateType());

        try {
            // Update only when the type is not "0" and the server code is above the installed one,
            // e.g. 42 against 41; a blank or non-numeric code is caught below and means no update.
            if (updateTypeNotNormal && Integer.parseInt(info.getVerCode()) > Integer.parseInt(AppInfoUtils
                    .getVersionCode(checker.context))) {
                needUpdate = true;
            }
        } catch (NumberFormatException e) {
            needUpdate = false;
        }
        if (needUpdate) {
            Message msg = new Message();
            msg.obj = info;
            msg.what = 11112;
            // Called directly, so the dialog is up before resultHandler gets its message.
            checker.updateHandler.handleMessage(msg);
        } else {
            if (checker.source.equals("SETTING")) {
                ToastUtils.showToast(checker.context.getApplicationContext(), "已是最新版本");
            }
        }
        if (checker.resultHandler != null) {
            // 8 only when nothing is offered and the type is not forced; an offered update or type
            // "2" sends 7.
            if (!"2".equals(info.getUpdateType()) && !needUpdate) {
                checker.resultHandler.sendEmptyMessage(8);
            } else {
                checker.resultHandler.sendEmptyMessage(7);
            }
        }

    }

    @Override
    public void onError() {
        // Request and parse failures end the check with 8.
        if (checker.resultHandler != null) {
            checker.resultHandler.sendEmptyMessage(8);
        }
    }
}

/*
 * Handles the update button: it opens the download address through a view intent, and when the
 * check came from the splash screen it then exits the app.
 */
package com.obdera.startup.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

class DownloadClickListener implements View.OnClickListener {

    final UpdateChecker checker;

    DownloadClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        checker.dialog.dismiss();
        // With no context (after release), no info or an empty address, nothing is opened and 8 is
        // sent instead.
        if ((checker.context != null) && (checker.updateInfo != null)
                && (StringUtils.isNotNull(checker.updateInfo.getDownloadPath()))) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(checker.updateInfo.getDownloadPath());
            intent.setData(content_url);
            // NEW_TASK is required because the stored context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            checker.context.startActivity(intent);
            if (checker.source.equals("SPLASH")) {
                PackageInfoUtil.exitApp(checker.context);
            }
        } else {
            if (checker.resultHandler != null) {
                checker.resultHandler.sendEmptyMessage(8);
            }
        }
        // Release runs on both paths, so one click ends the checker.
        checker.release();
    }
}

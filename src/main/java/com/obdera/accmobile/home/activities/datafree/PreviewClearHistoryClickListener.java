/*
 * Deletes the cached preview file, tells the user to reopen it, and closes PreviewActivity.
 */
package com.obdera.accmobile.home.activities.datafree;

import java.io.File;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.ToastUtils;

class PreviewClearHistoryClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewClearHistoryClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The path is directory, separator, then fileName directly followed by fileUrl, which
        // PreviewPermissionCallback sets to a dotted suffix; for example, a and .pdf give
        // dir/a.pdf.
        FileUtils.delete(activity.getDownloadDir() + File.separator + activity.fileName + activity.fileUrl);
        ToastUtils.showMessage(activity.context, "已清理历史文件，请重新打开");
        activity.finish();
    }
}

/*
 * Clears the cached copy of the document shown in PDFViewActivity, then closes the activity so
 * reopening it goes through loadPdf and downloads again.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

class ClearCacheClickListener implements View.OnClickListener {
    final PDFViewActivity activity;

    ClearCacheClickListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        // Same path that loadPdf checks: download directory, separator, title, then suffix.
        FileUtils.deleteFile(activity.getDownloadDirectory() + File.separator + activity.title + activity.suffix);
        ToastUtils.showShort(activity.context, "已清理历史文件，请重新打开");
        activity.finish();
    }
}

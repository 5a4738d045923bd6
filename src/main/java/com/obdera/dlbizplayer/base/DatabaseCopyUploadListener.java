/*
 * On click, copies the study_record.db database from app storage to copy.db under accmobile/db on
 * external storage, then hands that copy's path to the widget's upload listener or, when none is
 * set, to the widget's own upload stream and observer. If the SD card is unavailable or the copy
 * fails, a toast is shown and nothing is uploaded.
 */
package com.obdera.dlbizplayer.base;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import com.obdera.framework.util.StorageUtils;

class DatabaseCopyUploadListener implements View.OnClickListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    DatabaseCopyUploadListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onClick(View v) {
        if (!StorageUtils.isSdCardAvailable()) {
            Toast.makeText(mWidget.getContext(), "!SDCardUtil.detectAvailable()", Toast.LENGTH_SHORT).show();
            return;
        }
        String srcDB = mWidget.getContext().getDatabasePath("study_record.db").getPath();
        String desDB = Environment.getExternalStorageDirectory() + File.separator + "accmobile/db" + File.separator + "copy.db";
        boolean isSuccess = mWidget.copyFile(srcDB, desDB);
        if (!isSuccess) {
            Toast.makeText(mWidget.getContext(), "copyDB error", Toast.LENGTH_SHORT).show();
            return;
        }
        // A set listener takes over the upload entirely. The widget's built-in upload runs only
        // when there is no listener.
        if (mWidget.listener != null) {
            mWidget.listener.onUploadRequest(v, desDB);
        } else {
            // 发送请求
            mWidget.uploadLogFile(desDB).subscribe(mWidget.getUploadObserver());
        }
    }
}

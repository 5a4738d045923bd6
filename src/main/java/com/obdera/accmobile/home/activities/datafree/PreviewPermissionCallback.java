/*
 * Runs once PreviewActivity gets storage permission. It sets the title, works out the file suffix,
 * creates the local download file and starts loading the PDF view. On denial it shows a reason
 * toast and finishes the activity.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.file.DownloadFileUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

class PreviewPermissionCallback implements PermissionCallback {
    final PreviewActivity activity;

    PreviewPermissionCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        String suffix;
        // When opened from WareListActivity, the title is the name up to its first cdel and
        // getFileSuffix supplies the suffix. The name must contain cdel, or substring(0, -1)
        // throws StringIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(activity.fromType) && "WareListActivity".equals(activity.fromType)) {
            activity.titleBar.getTitle_text().setText(activity.fileName.substring(0, activity.fileName.indexOf("cdel")));
            suffix = activity.getFileSuffix(activity.filePath);
        } else {
            activity.titleBar.getTitle_text().setText(activity.fileName);
            // Otherwise the suffix defaults to .pdf and is replaced by the path's extension when
            // one is returned; for example, an extension of docx gives .docx.
            suffix = ".pdf";
            if (activity.filePath != null) {
                activity.fileUrl = FileUtils.getFileExtension(activity.filePath);
                if (activity.fileUrl != null) {
                    suffix = "." + activity.fileUrl;
                }
            }
        }
        // fileUrl ends up holding the dotted suffix, and the local file is named fileName plus
        // that suffix.
        activity.fileUrl = suffix;
        activity.downloadFile = DownloadFileUtils.createCommonFile(activity.filePath, activity.getDownloadDir(),
                activity.fileName + activity.fileUrl);
        activity.loadPdf();
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity.getBaseContext(), R.string.storage_permission_reason);
        activity.finish();
    }
}

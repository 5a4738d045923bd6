/*
 * Handles the zip info reply for AcceptActivity. It first hides the loading state, then, for a
 * live activity and a reply with code 1, copies the URL, name, size, extension and key into the
 * activity and shows the name and size. A zip map with any other code posts what 3 to uiHandler.
 * Null or empty data, or a missing zip map, shows the error view with 暂无资料包 and no retry.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.ZipMsgResponse;
import com.obdera.framework.util.FileUtils;
import com.obdera.accmobile.home.utils.FileSizeUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ZipInfoCallback implements DataCallback {
    final AcceptActivity activity;

    ZipInfoCallback(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoading();
        activity.loadingDialog.dismiss();
        if (response.getData() != null && response.getData().size() > 0) {
            ZipMsgResponse zipMsgResponse = (ZipMsgResponse) response.getData().get(0);
            if (zipMsgResponse != null && zipMsgResponse.getZipMap() != null) {
                // isDestroyed needs API 17; older versions check only isFinishing. A closing
                // activity returns here without showing the error view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                } else if (activity.isFinishing()) {
                    return;
                }
                ZipMsgResponse.ZipMapBean zipMap = zipMsgResponse.getZipMap();
                if (zipMsgResponse.getCode() == 1 && zipMap != null) {
                    activity.downloadUrl = zipMap.getFilePath();
                    activity.fileName = zipMap.getFileName();
                    // The extension is cut at the last dot, so pack.v2.zip becomes pack.v2; a name
                    // with no dot is kept as it is.
                    if (activity.fileName != null && activity.fileName.contains(".")) {
                        activity.fileName = activity.fileName.substring(0, activity.fileName.lastIndexOf("."));
                    }
                    activity.fileSizeBytes = zipMap.getFileSize();
                    // savePath takes the course name already set on the activity, not a value from
                    // the reply.
                    activity.savePath = activity.courseEduName;
                    // fileSizeLabel holds the extension of the download URL, and that value drives
                    // setFileIcon.
                    activity.fileSizeLabel = FileUtils.getFileExtension(activity.downloadUrl);
                    activity.setFileIcon(activity.fileSizeLabel);
                    // fileKey takes the zip map's course name; this key is later passed to
                    // extractArchive after a download.
                    activity.fileKey = zipMap.getCourseEduName();
                    activity.nameView.setText(activity.fileName);
                    String size = FileSizeUtils.convertBytes(activity.fileSizeBytes, true);
                    activity.sizeView.setText(size);
                    return;
                }
                Message message = activity.uiHandler.obtainMessage();
                message.what = 3;
                activity.uiHandler.sendMessage(message);
                return;
            }
        }
        activity.showErrorView();
        activity.loadingIndicator.setErrorText("暂无资料包");
        activity.loadingIndicator.showRetry(false);
    }
}

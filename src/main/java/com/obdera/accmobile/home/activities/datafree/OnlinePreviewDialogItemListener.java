/*
 * Acts on the item picked in the download dialog, matching it by its text. "下载" starts the
 * network, permission and download chain. "直接打开" opens PreviewActivity for the current selection.
 * Both ignore a repeat tap within 2000 ms, and any other text does nothing.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;

import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.OnItemSelectListener;
import com.obdera.framework.util.ExitTimerUtils;

class OnlinePreviewDialogItemListener implements OnItemSelectListener {

    final OnlinePreviewActivity activity;

    OnlinePreviewDialogItemListener(OnlinePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(BottomDialogItemBean item) {
        String text = item.getCourseEduName();
        if (text != null) {
            if (text.equals("下载")) {
                // Two taps within 2000 ms would otherwise start two downloads or two previews.
                if (ExitTimerUtils.isFastClick(2000)) {
                    return;
                }
                this.activity.checkAndDownload(this.activity.filePath, this.activity.folderName, this.activity.fileName);
            } else if (text.equals("直接打开")) {
                if (ExitTimerUtils.isFastClick(2000)) {
                    return;
                }
                Intent intent = new Intent(this.activity, PreviewActivity.class);
                // These extra keys are the ones PreviewActivity.initData reads. The folder name
                // lets it find or save the file under the same subfolder as a download.
                intent.putExtra("data_free_file_path", this.activity.filePath);
                intent.putExtra("data_free_fileName", this.activity.fileName);
                intent.putExtra("data_free_folder_name", this.activity.folderName);
                intent.putExtra("data_free_from_type", "OnlinePreviewActivity");
                this.activity.startActivity(intent);
            }

        }
    }

}

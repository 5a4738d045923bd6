/*
 * Reacts to picks in AcceptActivity's bottom dialog. Only the item named 下载 starts the permission
 * check and download, using the activity's current URL, save path and file name.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.OnItemSelectListener;
import com.obdera.framework.util.ExitTimerUtils;

class AcceptBottomItemListener implements OnItemSelectListener {
    final AcceptActivity activity;

    AcceptBottomItemListener(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(BottomDialogItemBean data) {
        // Returns early while isFastClick(2000) reports true, which damps repeated taps on the
        // same item.
        if (ExitTimerUtils.isFastClick(2000)) {
            return;
        }
        String typeName = data.getCourseEduName();
        // A null name or any other label is ignored without feedback.
        if (typeName != null && typeName.equals("下载")) {
            activity.checkPermissionAndDownload(activity.downloadUrl, activity.savePath, activity.fileName);
        }
    }
}

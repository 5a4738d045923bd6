/*
 * Turns a tap on a list item into the activity's current selection and opens the download dialog
 * for it.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.framework.util.FileUtils;

/**
 * 在线预览列表子项点击事件
 */
class OnlinePreviewChildClickListener implements ExpandableListView.OnChildClickListener {
    final OnlinePreviewActivity activity;

    OnlinePreviewChildClickListener(OnlinePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        EventTracker.onChildClick(this, expandableListView, view, groupPosition, childPosition, id);
        // Positions index straight into datumList. This listener is only attached after the
        // handler has set a non-empty list.
        DatumOnlineListResponse.DatumOnlineListBean.DatumListBean datumListBean = this.activity.datumList.get(groupPosition).getDatumList().get(childPosition);
        if (datumListBean != null) {
            String previewName = this.activity.datumList.get(groupPosition).getPreviewName();
            // For example, course name "Tax" and group preview name "Ch1" give folder "Tax/Ch1".
            // That becomes the subfolder under DataFree for both download and preview.
            this.activity.folderName = this.activity.courseEduName + "/" + previewName;
            this.activity.filePath = datumListBean.getFilePath();
            this.activity.fileName = datumListBean.getFileName();
            // The size is stored as text for display in the dialog.
            this.activity.fileSize = datumListBean.getFileSize() + "";
            this.activity.fileExtension = FileUtils.getFileExtension(this.activity.filePath);
            this.activity.showBottomDialog();
        }
        // Returns true even when the item is null, so the click is always consumed.
        return true;
    }
}

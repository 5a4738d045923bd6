/*
 * Handles taps on the video list in DownloadVideoActivity after clearing pending state and any
 * popup. Outside edit mode the video's download status decides whether it plays, stops downloading
 * or starts a download after a permission check; in edit mode the tap toggles the video in
 * selectedKeys and syncs the select-all state and button labels. The list is redrawn after either
 * path.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.jijiao.entity.Video;

import java.util.ArrayList;

class DownloadVideoItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoItemClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        this.activity.resetPendingState();
        this.activity.dismissPopup();
        Object item = parent.getItemAtPosition(position);
        // Taps on rows whose item is null or not a Video do nothing beyond the reset and popup
        // dismissal above.
        if(item != null && (item instanceof Video)) {
            Video video = (Video)item;
            if(!this.activity.editMode) {
                VideoCacheManager.ensureDownloadIndex(video);
                video.setFileName(video.getVideoName());
                // Status 1 plays the video and remembers the tapped position in scrollPosition;
                // status 2 stops its task and removes it; every other status goes through
                // checkPermissionAndDownload.
                if(video.getDownloadStatus() == 1) {
                    this.activity.scrollPosition = position;
                    this.activity.openVideoPlayer(AppPreferences.getInstance().getMediaCheck(), video.getChapterID(), video.getVideoID());
                }
                else if(2 == video.getDownloadStatus()) {
                    DownloadManager.sharedInstance.stopTask(video);
                    this.activity.removeDownloadTask(video);
                }
                else {
                    this.activity.checkPermissionAndDownload(video);
                }
            }
            else {
                if(this.activity.selectedKeys == null) {
                    this.activity.selectedKeys = new ArrayList<>();
                }

                // The key joins cwID and videoID, and a tap toggles it: a present key is removed
                // and the select-all image is set to download_edit_selected, an absent one is
                // added.
                if(this.activity.selectedKeys.contains(video.getCwID() + video.getVideoID())) {
                    this.activity.selectedKeys.remove(video.getCwID() + video.getVideoID());
                    this.activity.selectAllButton.setImageResource(R.mipmap.download_edit_selected);
                }
                else {
                    this.activity.selectedKeys.add(video.getCwID() + video.getVideoID());
                }

                // Select-all is applied only when every video is selected, for example 5 of 5; 4
                // of 5 calls deselectAllItems.
                if(this.activity.totalVideoCount == this.activity.selectedKeys.size()) {
                    this.activity.selectAllItems();
                }
                else {
                    this.activity.deselectAllItems();
                }

                this.activity.updateButtonLabels();
            }

            this.activity.refreshList();
        }
    }

}

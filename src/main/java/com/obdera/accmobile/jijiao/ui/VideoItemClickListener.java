/*
 * Handles taps on the VideoActivity list. It clears pending state and the popup and remembers the
 * row. It then shows a chapter dialog, starts the player or asks for a network connection.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoActivity activity;

    VideoItemClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // Done before the type check, so even a tap on a non-Video row clears them.
        this.activity.resetPendingState();
        this.activity.dismissPopup();

        Object item = parent.getItemAtPosition(position);
        if (item == null || !(item instanceof Video)) {
            return;
        }

        this.activity.scrollY = position;
        Video video = (Video) item;
        // In free mode only videos whose demotype is "1" play; a null demotype also gets the
        // dialog.
        if (this.activity.isFree && !"1".equals(video.getDemotype())) {
            this.activity.showChapterTrialDialog();
        } else if (video.getDownloadStatus() == 1 || NetworkUtil.isConnected(this.activity.context)) {
            this.activity.startPlayer(
                AppPreferences.getInstance().getMediaCheck(), video.getChapterID(), video.getVideoID());
        } else {
            ToastUtils.showText(this.activity.context, "请连接网络");
        }
    }
}

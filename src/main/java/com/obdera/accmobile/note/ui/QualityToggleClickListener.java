/*
 * Toggles the download video type stored in DownloadSettings between "1" and "0". It first clears
 * the fragment's pending-download flag, then shows a toast naming the quality that the next
 * downloads will use.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

import app.download.model.DownloadSettings;

class QualityToggleClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;

QualityToggleClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Clearing pendingDownload first means a later Placeholder event will not restart a
        // download that was waiting.
        this.fragment.resetPending();
        String videoType = DownloadSettings.getInstance().getDownloadVideoType();
        // Any value other than "1", null included, is treated as the "0" case and switched to "1".
        if("1".equals(videoType)) {
            this.fragment.qualityView.setText("");
            ToastUtils.showToast(this.fragment.getActivity(), "接下来将会下载标清");
            DownloadSettings.getInstance().setDownloadVideoType("0");
        } else {
            this.fragment.qualityView.setText("");
            ToastUtils.showToast(this.fragment.getActivity(), "接下来将会下载高清");
            DownloadSettings.getInstance().setDownloadVideoType("1");
        }

    }

}

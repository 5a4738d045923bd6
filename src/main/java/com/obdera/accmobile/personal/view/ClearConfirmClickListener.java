package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.event.setting.DownloadClosedEvent;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

import org.simple.eventbus.EventBus;

import app.download.model.DownloadSettings;

class ClearConfirmClickListener implements View.OnClickListener {
    final SettingDownloadView downloadView;
    final CourseDialog dialog;

    ClearConfirmClickListener(SettingDownloadView downloadView, CourseDialog dialog) {
        this.downloadView = downloadView;
        this.dialog = dialog;
    }

    /**
     * Turns Wi-Fi-only downloading off, so downloads may use mobile data, updates the icon, then
     * tells subscribers through the event bus that the setting changed.
     */
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.cancel();
        DownloadSettings.getInstance().setDownloadCheck(false);
        ToastUtils.showToast(downloadView.getContext(), R.string.QD_AlldownloadHasClosed);
        downloadView.refreshIcon();
        EventBus.getDefault().post(new DownloadClosedEvent());
    }
}

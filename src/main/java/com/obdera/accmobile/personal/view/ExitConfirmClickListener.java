/*
 * Confirm handler of the clear-cache dialog: it closes the dialog, queues CacheClearRunnable on
 * the download settings view and shows a "cleaning" message.
 */
package com.obdera.accmobile.personal.view;

import com.telnofen.questionlibray.common.widget.ExitDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

/**
 * 确认清空缓存
 */
class ExitConfirmClickListener implements View.OnClickListener {
    final ClearDownloadClickListener clearListener;
    final ExitDialog dialog;

    ExitConfirmClickListener(ClearDownloadClickListener clearListener, ExitDialog dialog) {
        this.clearListener = clearListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // A failure while cancelling is only printed, so the clearing is still queued.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // View.post runs the clear later on the main thread, so the toast below appears before
        // clearAll() starts.
        clearListener.downloadView.post(new CacheClearRunnable(this));
        ToastUtils.showMessage(clearListener.downloadView.context, R.string.cleaning);
    }
}

/*
 * Confirm handler in the upload dialog. It closes the dialog, shows the loading view with the
 * personal_loading message, then uploads text as a log file through the activity's settingWidget.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.view.ShareDialog;

class UploadClickListener implements View.OnClickListener {
    final SettingPlayMoreListener holder;
    final ShareDialog dialog;
    final String text;
    UploadClickListener(SettingPlayMoreListener holder, ShareDialog dialog, String text) {
        this.holder = holder;
        this.dialog = dialog;
        this.text = text;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
        holder.activity.loadingView.setMessage(holder.activity.getString(R.string.personal_loading));
        holder.activity.showLoadingView();
        if (holder.activity.settingWidget != null) {
            // The upload starts only when settingWidget exists, and its result goes to the
            // widget's own upload observer.
            holder.activity.settingWidget.uploadLogFile(text).subscribe(holder.activity.settingWidget.getUploadObserver());
        }
    }
}

package com.obdera.dlbizplayer.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class LogUploadClickListener implements View.OnClickListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    LogUploadClickListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onClick(View v) {
        String filePath = mWidget.getFilePath();
        // A null or empty path shows a toast and nothing is uploaded.
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(mWidget.getContext(), "log file lost", Toast.LENGTH_SHORT).show();
            return;
        }
        // A widget listener takes over the upload. Otherwise the widget uploads the file and
        // reports the result through its own observer.
        if (mWidget.listener != null) {
            mWidget.listener.onUploadRequest(v, filePath);
        } else {
            // 发送请求
            mWidget.uploadLogFile(filePath).subscribe(mWidget.getUploadObserver());
        }
    }
}

/*
 * Error callback given to the FileDownloader in PDFViewActivity.startDownload; errorMsg is ignored
 * and a fixed failure message is shown instead.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

import com.obdera.startup.update.UpdateErrorCallback;

class DownloadErrorListener implements UpdateErrorCallback {
    final PDFViewActivity activity;

    DownloadErrorListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.loadingView.setVisibility(View.GONE);
        // Retry is hidden, so the user must leave and reopen the page.
        activity.errorView.setRetryVisible(false);
        activity.errorView.setErrorText("下载失败，请退出重试");
        activity.showErrorView();
    }
}

/*
 * Links the key request to extraction. When a key arrives, it unpacks the zip with that key and
 * reports success, or error code 11, to the download callback. A key error is passed on with its
 * code and message unchanged.
 */
package com.obdera.accmobile.app.download.book;

import com.obdera.accmobile.R;

import app.core.AppGlobals;
import app.download.DownloadCallback;

class ExtractOnKeyCallback implements BookKeyCallback {

    final BookFileDownloader downloader;

    final String unzipPath;

    final String zipPath;

    final DownloadCallback downloadCallback;

    ExtractOnKeyCallback(BookFileDownloader bookFileDownloader, String unzipPath, String zipPath, DownloadCallback downloadCallback) {
        this.downloader = bookFileDownloader;
        this.unzipPath = unzipPath;
        this.zipPath = zipPath;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onKeyReceived(String key) {
        // Runs on whichever thread delivered the key, which for the HTTP fallback is the fetcher's
        // own thread.
        if (1 == BookZipExtractor.extractBookZip(this.unzipPath, this.zipPath, key)) {
            DownloadCallback downloadCallback = this.downloadCallback;
            if (downloadCallback != null) {
                downloadCallback.onSuccess();
                return;
            }
            return;
        }
        DownloadCallback downloadCallback2 = this.downloadCallback;
        if (downloadCallback2 != null) {
            downloadCallback2.onError(String.valueOf(11), AppGlobals.getApplicationContext().getString(R.string.book_unzip_error));
        }
    }

    @Override
    public void onKeyError(String code, String message) {
        // With a null download callback, the key error is dropped.
        DownloadCallback downloadCallback = this.downloadCallback;
        if (downloadCallback != null) {
            downloadCallback.onError(code, message);
        }
    }
}

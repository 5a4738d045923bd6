/*
 * Operations that a per-type download handler takes from DownloadDispatcher; release runs when the
 * dispatcher drops every handler.
 */
package com.obdera.accmobile.app.download;

import app.download.DownloadFile;

public interface DownloadHandler {
    void start(DownloadFile file);

    void updateProgress(DownloadFile file, int bytesRead);

    void cancel(DownloadFile file);

    void pause(DownloadFile file);

    void release();
}

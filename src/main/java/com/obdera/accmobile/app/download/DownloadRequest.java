/*
 * Pairs a download file with two integers, index and offset, for one request; the two-argument
 * constructor sets offset to 0.
 */
package com.obdera.accmobile.app.download;

import app.download.DownloadFile;

public class DownloadRequest {
    public DownloadFile download;
    public int offset;
    public int index;

    public DownloadRequest(DownloadFile download, int index) {
        this(download, index, 0);
    }

    public DownloadRequest(DownloadFile download, int index, int offset) {
        this.download = download;
        this.offset = offset;
        this.index = index;
    }

}

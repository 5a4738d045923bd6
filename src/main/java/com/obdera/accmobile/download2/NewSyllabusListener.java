/*
 * Volley success callback for the new syllabus request. It hands the raw response stream to
 * PaperDownloader.onNewSyllabusStream, which parses it on a separate thread.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;

import java.io.InputStream;

/**
 * 新讲义请求的响应
 */
class NewSyllabusListener implements Response.Listener<InputStream> {

    final PaperDownloader downloader;

    NewSyllabusListener(PaperDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onResponse(InputStream response) {
        downloader.onNewSyllabusStream(response);
    }

}

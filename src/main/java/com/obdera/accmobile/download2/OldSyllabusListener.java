/*
 * Success callback for the old syllabus request. It starts the parse thread and then queues the
 * separate time point request, so time points are fetched only when this request succeeds.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;

import java.io.InputStream;

class OldSyllabusListener implements Response.Listener<InputStream> {

    final PaperDownloader downloader;

    OldSyllabusListener(PaperDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onResponse(InputStream response) {
        downloader.onOldSyllabusStream(response);
        // 请求时间点
        downloader.requestTimePoint();
    }

}

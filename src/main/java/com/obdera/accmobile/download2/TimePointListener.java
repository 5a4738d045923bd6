/*
 * Success callback for the time point request. It passes the stream to saveTimePoint, which writes
 * timepoint.xml on the same thread that delivered the response.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;

import java.io.InputStream;

class TimePointListener implements Response.Listener<InputStream> {

    final PaperDownloader downloader;

    TimePointListener(PaperDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onResponse(InputStream response) {
        downloader.saveTimePoint(response);
    }

}

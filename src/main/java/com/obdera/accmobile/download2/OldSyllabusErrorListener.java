/*
 * Volley error callback for the fallback request sent by requestOldSyllabus; it logs the error and
 * the request URL under DownloadPaper. The time point request is queued only on success, so after
 * a failure here no time points are requested.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class OldSyllabusErrorListener implements Response.ErrorListener {

    final PaperDownloader downloader;

    final String url;

    OldSyllabusErrorListener(PaperDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("DownloadPaper", error.toString());
        Logger.error("DownloadPaper", "旧讲义url=" + url);
    }
}

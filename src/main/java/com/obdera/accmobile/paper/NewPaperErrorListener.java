/*
 * Logs the Volley error and the failed new handout URL under the "DownloadPaper" tag. It starts no
 * retry or fallback request.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class NewPaperErrorListener implements Response.ErrorListener {
	final PaperDownloader downloader;
	final String url;

	NewPaperErrorListener(PaperDownloader downloader, String url) {
		this.downloader = downloader;
		this.url = url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("DownloadPaper", error.toString());
		Logger.error("DownloadPaper", "新讲义url=" + url);
	}
}

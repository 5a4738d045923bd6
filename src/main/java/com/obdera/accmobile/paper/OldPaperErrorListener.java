/*
 * Logs the Volley error and the failed old handout URL under the "DownloadPaper" tag. It requests
 * nothing further, so the time points are not fetched.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class OldPaperErrorListener implements Response.ErrorListener {
	final PaperDownloader downloader;
	final String url;

	OldPaperErrorListener(PaperDownloader downloader, String url) {
		this.downloader = downloader;
		this.url = url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("DownloadPaper", error.toString());
		Logger.error("DownloadPaper", "旧讲义url=" + url);
	}
}

/*
 * Logs the Volley error and the failed old time point URL under the "DownloadPaper" tag. The
 * handout already saved stays in place without a timepoint.xml.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class OldTimeErrorListener implements Response.ErrorListener {
	final PaperDownloader downloader;
	final String url;

	OldTimeErrorListener(PaperDownloader downloader, String url) {
		this.downloader = downloader;
		this.url = url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("DownloadPaper", error.toString());
		Logger.error("DownloadPaper", "旧时间点url=" + url);
	}
}

/*
 * Passes the old time point response stream to the downloader, which writes it to timepoint.xml.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Response;

import java.io.InputStream;

class OldTimeListener implements Response.Listener<InputStream> {
	final PaperDownloader downloader;

	OldTimeListener(PaperDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onResponse(InputStream response) {
		downloader.saveTimePoints(response);
	}
}

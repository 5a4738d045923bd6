/*
 * Passes the new handout response stream to the downloader, which parses and saves it on a
 * background thread.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Response;

import java.io.InputStream;

class NewPaperListener implements Response.Listener<InputStream> {
	final PaperDownloader downloader;

	NewPaperListener(PaperDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onResponse(InputStream response) {
		downloader.parseNewPaper(response);
	}
}

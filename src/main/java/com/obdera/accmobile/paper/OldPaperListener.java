/*
 * Starts saving the old handout on a background thread, then at once requests the old time points.
 * The two steps run concurrently, and the time point request is sent even when the stream is null.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Response;

import java.io.InputStream;

class OldPaperListener implements Response.Listener<InputStream> {
	final PaperDownloader downloader;

	OldPaperListener(PaperDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onResponse(InputStream response) {
		// 处理返回的数据并保存
		downloader.parseOldPaper(response);
		// 再请求时间点
		downloader.requestOldTimePoints();
	}
}

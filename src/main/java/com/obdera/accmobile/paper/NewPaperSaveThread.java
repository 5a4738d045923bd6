/*
 * Parses a new handout response on its own thread and branches on the returned "code". With "1",
 * remote image links in the handout are rewritten to local paths, each link-to-path pair is stored
 * in preferences, and paper.xml and timepoint.xml are written into the downloader's save
 * directory. With "2", it falls back to requesting the old handout format. Any other code is only
 * logged.
 */
package com.obdera.accmobile.paper;

import com.obdera.classroom.cdelplayer.paper.PaperXmlHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ContextUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.PreferenceUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NewPaperSaveThread extends Thread {
	final PaperDownloader downloader;
	final InputStream stream;

	NewPaperSaveThread(PaperDownloader downloader, InputStream stream) {
		this.downloader = downloader;
		this.stream = stream;
	}

	@Override
	public void run() {
		// The parsed map is expected to hold "code" as a String; for code "1" it also holds
		// "timelist" and "paper".
		Map<String, Object> data = PaperXmlHelper.parsePaperResponse(stream);
		String code = (String) data.get("code");
		if ("1".equals(code)) {
			List timelist = (List) data.get("timelist");
			String xml = (String) data.get("paper");
			// Each distinct image URL maps to saveDir/<md5 of URL>.gif, and the returned html
			// already refers to those local paths.
			HashMap<String, Object> result = PaperDownloader.localizeImages(xml, downloader.saveDir);
			String html = (String) result.get("html");
			@SuppressWarnings("unchecked")
			HashMap<String, String> urlMap = (HashMap<String, String>) result.get("map");
			for (Map.Entry<String, String> entry : urlMap.entrySet()) {
				// Each preference is keyed by the original image URL and holds its local path.
				PreferenceUtils.putString(entry.getKey(), entry.getValue());
			}
			// 写讲义文件
			String encoding = ContextUtils.getAppTag(downloader.context);
			String paperPath = downloader.saveDir + File.separator + "paper.xml";
			FileUtils.writeFile(paperPath, html, encoding);
			// 保存时间点文件
			File timepoint = new File(downloader.saveDir + File.separator + "timepoint.xml");
			PaperXmlHelper.saveTimeList(timelist, timepoint);
		} else if ("2".equals(code)) {
			// 请求旧讲义
			downloader.requestOldPaper();
		} else {
			Logger.error("DownloadPaper", "讲义下载失败");
		}
	}
}

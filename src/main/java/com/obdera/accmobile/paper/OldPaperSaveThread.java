/*
 * Saves an old-format handout on its own thread. It reads the whole stream as text, then passes it
 * to PaperHtmlUtil with the handout path, save directory and configured "imageapi" base. If a
 * result comes back, each image mapping is stored in preferences and the returned html is written
 * to paper.xml. Time points are not written here; they arrive through a separate request.
 */
package com.obdera.accmobile.paper;

import com.obdera.classroom.cdelplayer.paper.PaperHtmlUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ContextUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

class OldPaperSaveThread extends Thread {
	final PaperDownloader downloader;
	final InputStream stream;

	OldPaperSaveThread(PaperDownloader downloader, InputStream stream) {
		this.downloader = downloader;
		this.stream = stream;
	}

	@Override
	public void run() {
		Properties prop = ConfigManager.getInstance().getProperties();
		String imgUrl = prop.getProperty("imageapi");
		String xml = StreamUtils.readStream(stream);
		// The configured image base, pathUrl and saveDir let the helper resolve and localize image
		// references.
		HashMap<String, Object> result = PaperHtmlUtil.processPaperHtml(xml, downloader.pathUrl, downloader.saveDir, imgUrl);
		// A null result means nothing is saved and nothing is logged.
		if (result != null) {
			String html = (String) result.get("html");
			@SuppressWarnings("unchecked")
			HashMap<String, String> urlMap = (HashMap<String, String>) result.get("map");
			// 保存图片地址映射
			for (Map.Entry<String, String> entry : urlMap.entrySet()) {
				PreferenceUtils.putString(entry.getKey(), entry.getValue());
			}

			// 写讲义文件
			String encoding = ContextUtils.getAppTag(downloader.context);
			String paperPath = downloader.saveDir + File.separator + "paper.xml";
			// Uses the same paper.xml path as the new-format save, so a later write replaces the
			// earlier file.
			FileUtils.writeFile(paperPath, html, encoding);
		}
	}
}

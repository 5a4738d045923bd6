/*
 * Background thread that parses the new syllabus response and acts on its code field. On code "1"
 * it rewrites image URLs in the paper HTML to local paths and stores each URL-to-path pair in
 * preferences. It then writes paper.xml and writes the time list to timepoint.xml, both under the
 * downloader's saveDir. On code "2" it asks the downloader to request the old syllabus instead,
 * and any other code is only logged.
 */
package com.obdera.accmobile.download2;

import com.obdera.classroom.cdelplayer.paper.PaperXmlHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.EncodingUtil;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.PreferenceUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NewSyllabusParseThread extends Thread {

    final PaperDownloader downloader;

    final InputStream stream;

    NewSyllabusParseThread(PaperDownloader downloader, InputStream stream) {
        this.downloader = downloader;
        this.stream = stream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        Map<String, Object> map = PaperXmlHelper.parsePaperResponse(stream);
        String code = (String) map.get("code");
        if (code.equals("1")) {
            // 保存讲义和时间点
            List timeList = (List) map.get("timelist");

            String paper = (String) map.get("paper");
            // replaceImageUrls returns the rewritten text under "html" and the URL-to-path map
            // under "map". No image is fetched here; only the paths are computed.
            HashMap<String, Object> result = PaperDownloader.replaceImageUrls(paper, downloader.saveDir);
            String html = (String) result.get("html");
            HashMap<String, String> imgmap = (HashMap<String, String>) result.get("map");
            // 保存图片地址, key为图片url, value为图片路径
            for (Map.Entry<String, String> e : imgmap.entrySet()) {
                PreferenceUtils.putString(e.getKey(), e.getValue());
            }
            // 保存讲义
            String encoding = EncodingUtil.getEncoding(downloader.context);
            FileUtils.writeString(downloader.saveDir + File.separator + "paper.xml", html, encoding);
            // 保存时间点
            String timePointPath = downloader.saveDir + File.separator + "timepoint.xml";
            PaperXmlHelper.saveTimeList(timeList, new File(timePointPath));
        } else if (code.equals("2")) {
            // 请求旧讲义
            downloader.requestOldSyllabus();
        } else {
            Logger.error("DownloadPaper", "讲义下载失败");
        }
    }

}

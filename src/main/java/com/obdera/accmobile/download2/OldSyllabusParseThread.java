/*
 * Background thread that turns the old syllabus response into a local paper.xml. It reads the
 * whole stream into a string and passes it, with the downloader's pathUrl and saveDir, to
 * PaperHtmlUtil.processPaperHtml. A null result means nothing is written. Otherwise each image
 * URL-to-path pair goes into preferences, and the rewritten html is saved in the app's encoding.
 */
package com.obdera.accmobile.download2;

import com.obdera.classroom.cdelplayer.paper.PaperHtmlUtil;
import com.obdera.framework.util.EncodingUtil;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class OldSyllabusParseThread extends Thread {

    final PaperDownloader downloader;

    final InputStream stream;

    OldSyllabusParseThread(PaperDownloader downloader, InputStream stream) {
        this.downloader = downloader;
        this.stream = stream;
    }

    @Override
    public void run() {
        HashMap<String, Object> result = PaperHtmlUtil.processPaperHtml(StreamUtils.readString(stream), downloader.pathUrl, downloader.saveDir,
                "http://class.school.example");
        if (result != null) {
            String html = (String) result.get("html");
            HashMap<String, String> imgmap = (HashMap<String, String>) result.get("map");
            for (Map.Entry<String, String> e : imgmap.entrySet()) {
                PreferenceUtils.putString(e.getKey(), e.getValue());
            }
            FileUtils.writeString(downloader.saveDir + File.separator + "paper.xml", html, EncodingUtil.getEncoding(downloader.context));
        }
    }

}

package com.obdera.classroom.cdelplayer.paper;

import com.obdera.framework.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Rebuilds the image map from the old-paper text and stores each remote-to-local pair in
 * preferences.
 */
class ImageMapThread extends Thread {
    final PaperBuilder builder;
    final String oldHtmlString;

    ImageMapThread(PaperBuilder paperBuilder, String html) {
        builder = paperBuilder;
        oldHtmlString = html;
    }

    @Override
    public void run() {
        try {
            String imageUrl = builder.properties.getProperty("imageapi");
            // The caller hands over the text it read; empty text makes processPaperHtml return
            // null and nothing is stored.
            HashMap<String, Object> map = PaperHtmlUtil.processPaperHtml(oldHtmlString,
                    builder.pathUrl, builder.courseDir, imageUrl);
            if (map != null) {
                // The rewritten HTML is not used here; only the map is kept.
                String body = (String) map.get("html");
                HashMap<String, String> imageMap = (HashMap<String, String>) map.get("map");
                for (Map.Entry<String, String> entry : imageMap.entrySet()) {
                    PreferenceUtils.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

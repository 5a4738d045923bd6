package com.obdera.classroom.cdelplayer.paper;

import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StreamUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Rebuilds the image map from an old-paper stream and stores each remote-to-local pair in
 * preferences.
 */
class ImageMapThread extends Thread {
    final PaperBuilder builder;
    final InputStream stream;

    ImageMapThread(PaperBuilder paperBuilder, InputStream str) {
        builder = paperBuilder;
        stream = str;
    }

    @Override
    public void run() {
        try {
            String imageUrl = builder.properties.getProperty("imageapi");
            // The caller hands over a fresh stream over the text it read; empty text makes
            // processPaperHtml return null and nothing is stored.
            String oldHtmlString = StreamUtils.readString(stream);
            HashMap<String, Object> map = PaperHtmlUtil.processPaperHtml(oldHtmlString,
                    builder.pathUrl, builder.courseDir, imageUrl);
            if (map != null) {
                // The rewritten HTML is not used here; only the map is kept.
                String body = (String) map.get("html");
                HashMap<String, String> map2 = (HashMap<String, String>) map.get("map");
                for (Map.Entry<String, String> entry : map2.entrySet()) {
                    PreferenceUtils.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.obdera.classroom.cdelplayer.paper;

import com.obdera.framework.util.PreferenceUtils;

import java.util.Map;

/**
 * Builds the remote-to-local image map from the current paperHtml on a background thread and
 * stores each pair in preferences.
 */
class PaperMapSaveThread extends Thread {
    final PaperBuilder builder;

    PaperMapSaveThread(PaperBuilder paperBuilder) {
        builder = paperBuilder;
    }

    @Override
    public void run() {
        try {
            // paperHtml and courseDir are read when the thread runs, not when it is created.
            Map<String, String> map = PaperHtmlUtil.collectImageUrls(builder.paperHtml,
                    builder.courseDir);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                PreferenceUtils.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

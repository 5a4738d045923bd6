/*
 * Volley success handler for paper requests: the builder's isNew flag at the moment of the
 * response decides whether the stream is parsed as new XML or as old HTML.
 */
package com.obdera.classroom.cdelplayer.paper;

import com.android.volley.Response;

import java.io.InputStream;

class PaperStreamListener implements Response.Listener<InputStream> {

    final PaperBuilder builder;

    PaperStreamListener(PaperBuilder paperBuilder) {
        builder = paperBuilder;
    }

    @Override
    public void onResponse(InputStream stream) {
        if (builder.isNew) {
            builder.onNewPaperResponse(stream);
        } else {
            builder.onOldPaperResponse(stream);
        }
    }
}

/*
 * Success callback that remembers which test point its request was for and passes that id,
 * together with the response stream, to onPointTkStream.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;

import java.io.InputStream;

class PointTkListener implements Response.Listener<InputStream> {

    final PointTkDownloader owner;

    final String pointId;

    PointTkListener(PointTkDownloader owner, String pointId) {
        this.owner = owner;
        this.pointId = pointId;
    }

    @Override
    public void onResponse(InputStream response) {
        owner.onPointTkStream(pointId, response);
    }

}

// Stand-in for ExoPlayer (com.google.android.exoplayer2): the default data source factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Reads files, assets, content URIs and HTTP (sending the user agent).
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}

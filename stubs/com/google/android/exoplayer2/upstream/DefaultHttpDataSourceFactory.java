// Stand-in for ExoPlayer (com.google.android.exoplayer2): the HTTP data source factory.
package com.google.android.exoplayer2.upstream;

/**
 * Reads HTTP, sending the user agent and the default request headers.
 */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties();

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public HttpDataSource.RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }
}

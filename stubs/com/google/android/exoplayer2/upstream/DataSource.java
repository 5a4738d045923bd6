// Stand-in for ExoPlayer (com.google.android.exoplayer2): a source of media data and its factory.
package com.google.android.exoplayer2.upstream;

/**
 * A source of media data.
 */
public interface DataSource {

    /**
     * Makes the data sources a media source reads through.
     */
    interface Factory {
    }
}

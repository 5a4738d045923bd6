// Stand-in for ExoPlayer (com.google.android.exoplayer2): the media to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * The media a player plays. The stand-in player reads the URI and the factory (for its headers)
 * and hands them to android.media.MediaPlayer.
 */
public interface MediaSource {

    Uri getUri();

    DataSource.Factory getDataSourceFactory();
}

// Stand-in for ExoPlayer (com.google.android.exoplayer2): a playback failure.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A playback failure, with its type and the index of the renderer that failed.
 */
public final class ExoPlaybackException extends Exception {
    /** The source failed to load or to be read. */
    public static final int TYPE_SOURCE = 0;
    /** A renderer failed. */
    public static final int TYPE_RENDERER = 1;
    /** Any other failure. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;
    /** The failing renderer, or {@link C#INDEX_UNSET} where no renderer failed. */
    public final int rendererIndex;

    private ExoPlaybackException(int type, Throwable cause, int rendererIndex) {
        super(cause);
        this.type = type;
        this.rendererIndex = rendererIndex;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, C.INDEX_UNSET);
    }
}

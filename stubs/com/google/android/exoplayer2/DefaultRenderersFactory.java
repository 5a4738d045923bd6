// Stand-in for ExoPlayer (com.google.android.exoplayer2): the renderers the player is built with.
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * The default renderers; the stand-in player renders through android.media.MediaPlayer, so this
 * only stands for the choice.
 */
public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}

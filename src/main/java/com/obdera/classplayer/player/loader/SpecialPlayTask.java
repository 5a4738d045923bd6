package com.obdera.classplayer.player.loader;

import android.content.Context;

/**
 * Plays a source over the network for special courseware; tells the listener as the loaders do.
 */
public class SpecialPlayTask {

    private final Context context;
    private final PlayStateListener listener;

    public SpecialPlayTask(Context context, PlayStateListener listener) {
        this.context = context;
        this.listener = listener;
    }
}

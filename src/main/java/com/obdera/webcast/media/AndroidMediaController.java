package com.obdera.webcast.media;

import android.content.Context;
import android.widget.MediaController;

/**
 * Play/pause and seek bar of the class video ({@link IjkVideoView#setMediaController}).
 */
public class AndroidMediaController extends MediaController {

    /**
     * @param useFastForward whether to show the rewind and fast-forward buttons
     */
    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}

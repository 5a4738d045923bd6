// Stand-in for Vitamio (io.vov.vitamio): library set-up.
package io.vov.vitamio;

import android.content.Context;

/**
 * Vitamio unpacks its native libraries on first use; the stand-in plays through
 * android.media.MediaPlayer and has nothing to unpack.
 */
public class Vitamio {

    /**
     * Whether the libraries are ready; always true here.
     */
    public static boolean isInitialized(Context context) {
        return true;
    }
}

// Stand-in for Vitamio (io.vov.vitamio): device checks.
package io.vov.vitamio.utils;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

/**
 * Whether the device can run the player, and the surface pixel format for it.
 */
public class CPUUtils {

    /**
     * The stand-in plays through android.media.MediaPlayer, which every device has.
     */
    public static boolean isVitamioSupport() {
        return true;
    }

    public static void setPixelFormat(SurfaceHolder holder) {
        holder.setFormat(PixelFormat.RGBA_8888);
    }
}

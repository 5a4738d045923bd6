// Stand-in for the CC live-video UI module (com.bokecc.livemodule): its screen-orientation helper.
package sdk.live.module.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Reads the screen orientation.
 */
public class OrientationUtil {

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}

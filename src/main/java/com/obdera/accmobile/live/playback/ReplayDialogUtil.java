package com.obdera.accmobile.live.playback;

import android.app.Activity;

import com.obdera.accmobile.newliving.util.ConfirmDialogUtil;

/**
 * Dialogs of the replay screens.
 */
public class ReplayDialogUtil {

    /** Asks whether to leave the replay; confirming closes the screen. */
    public static void showMessageDialog(Activity activity, String message) {
        ConfirmDialogUtil.showConfirmDialog(activity, message);
    }
}

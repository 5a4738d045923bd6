package com.obdera.framework.util;

import android.app.Activity;
import android.content.Context;

import app.player.PlayerSettings;

/**
 * Checks on a context before a callback touches its screen.
 */
public class ContextUtil {

    /** True when there is no context, or it is an activity that is finishing or destroyed. */
    public static boolean isActivityDead(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** The kind of video player chosen in the player settings, which new items play with. */
    public static int getPlayFlag(Context context) {
        return PlayerSettings.getInstance().getVideoPlayerType();
    }
}

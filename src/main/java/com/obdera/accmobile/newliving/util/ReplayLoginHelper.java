package com.obdera.accmobile.newliving.util;

import android.app.Activity;

import com.obdera.accmobile.live.playback.CcReplayHelper;

/**
 * Signs in to a CC replay room with the platform's app id and room key and the viewer's name and
 * password, then opens the replay screen.
 */
public class ReplayLoginHelper {

    /**
     * The app key and secret are only checked by the platform's server side; the replay login takes
     * the app id as its user id and the password as the viewer token.
     */
    public static void login(Activity activity, String appId, String appKey, String appSecret, String roomKey,
                             String viewerName, String password) {
        CcReplayHelper.startReplay(activity, appId, roomKey, null, null, viewerName, password, null);
    }
}

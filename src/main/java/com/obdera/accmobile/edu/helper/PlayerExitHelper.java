package com.obdera.accmobile.edu.helper;

import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;
import com.obdera.framework.util.ContextUtil;

/**
 * Leaves the edu player: closes its screen, whose lifecycle then releases the shared player.
 */
public class PlayerExitHelper {

    public PlayerExitHelper(EduPlayerActivity activity) {
        if (!ContextUtil.isActivityDead(activity)) {
            activity.finish();
        }
    }
}

package com.obdera.accmobile.common.utils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.MainActivity;

/**
 * Opens the news when the app was started from a news link: the news are on the home tab. The
 * start is used once.
 */
public class NewsJumpHelper {

    private NewsJumpHelper() {
    }

    public static void open(MainActivity activity) {
        SessionFacade.setCheckFrom("");
        if (activity != null) {
            activity.goIndex(0);
        }
    }
}

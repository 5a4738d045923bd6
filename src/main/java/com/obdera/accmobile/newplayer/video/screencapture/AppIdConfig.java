/*
 * Supplies the two sharing app ids. Each is read once from the "wxappid" or "qqappid"
 * configuration property in a static initializer when the class loads, and both getters return
 * those cached values.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import com.obdera.framework.util.ConfigManager;

public class AppIdConfig implements AppIdProvider {

    private static final String wxAppId;

    static {
        wxAppId = ConfigManager.getInstance().getProperties().getProperty("wxappid");
    }

    private static final String qqAppId;

    static {
        qqAppId = ConfigManager.getInstance().getProperties().getProperty("qqappid");
    }

    @Override
    public String getQqAppId() {
        return qqAppId;
    }

    @Override
    public String getWxAppId() {
        return wxAppId;
    }
}

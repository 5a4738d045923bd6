package com.telnofen.questionlibray.common.global;

import com.obdera.framework.util.ConfigManager;

/**
 * Settings the question library's requests share: the server address (the "faqapi" setting) and
 * the app's type flag sent with each request (the "typeFlag" setting, "1" when unset).
 */
public final class GlobalConfig {

    public static final String BASE_URL = ConfigManager.getInstance().getProperties().getProperty("faqapi", "");

    public static final String TYPE_FLAG = ConfigManager.getInstance().getProperties().getProperty("typeFlag", "1");

    private GlobalConfig() {
    }
}

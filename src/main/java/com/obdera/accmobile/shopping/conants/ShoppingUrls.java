package com.obdera.accmobile.shopping.conants;

import com.obdera.framework.util.ConfigManager;

/**
 * Addresses of the shopping web pages, read from the settings.
 */
public class ShoppingUrls {

    /**
     * The customer-service chat page; the upload actions (WEB_CHAT_AMR, WEB_CHAT_PIC) are joined
     * to it.
     */
    public static String getBaseUrl() {
        String url = ConfigManager.getInstance().getProperty("WEB_CHAT_URL");
        return url == null ? "" : url;
    }
}

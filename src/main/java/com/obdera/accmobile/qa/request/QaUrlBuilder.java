package com.obdera.accmobile.qa.request;

import com.obdera.framework.util.ConfigManager;

/**
 * Looks up the path of a question-and-answer page in the config, under the page's name.
 */
public class QaUrlBuilder {

    private static QaUrlBuilder instance;

    public static synchronized QaUrlBuilder getInstance() {
        if (instance == null) {
            instance = new QaUrlBuilder();
        }
        return instance;
    }

    /** The configured path of the page, or "" when the config has none. */
    public String getUrl(QaUrl url) {
        String path = ConfigManager.getInstance().getProperty(url.name());
        return path == null ? "" : path;
    }
}

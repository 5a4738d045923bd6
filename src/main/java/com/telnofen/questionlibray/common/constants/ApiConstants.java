package com.telnofen.questionlibray.common.constants;

import com.obdera.framework.util.ConfigManager;

/**
 * Settings of the question library's requests, from the app's settings: the server address and
 * the type flag.
 */
public final class ApiConstants {

    /** The question-and-answer server, the "faqapi" setting. */
    public static final String baseUrl = ConfigManager.getInstance().getProperties().getProperty("faqapi", "");

    /** The app's type flag sent with each request, the "typeFlag" setting; "1" when unset. */
    public static final String typeFlag = ConfigManager.getInstance().getProperties().getProperty("typeFlag", "1");

    /** The server of the question pages shown on the web ("/mobilewap/..."), the "courseapi" setting. */
    public static final String wapDomain = ConfigManager.getInstance().getProperties().getProperty("courseapi", "");

    private ApiConstants() {
    }
}

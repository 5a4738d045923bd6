package com.telnofen.questionlibray.common.config;

import com.telnofen.questionlibray.common.constants.ApiConstants;

/**
 * The question library's request settings under the name its older request code uses: the
 * same values as {@link ApiConstants}.
 */
public final class ApiConfig {

    /** The question-and-answer server ("faqapi"). */
    public static final String baseUrl = ApiConstants.baseUrl;

    /** The app's type flag sent with each request ("typeFlag"). */
    public static final String typeFlag = ApiConstants.typeFlag;

    private ApiConfig() {
    }
}

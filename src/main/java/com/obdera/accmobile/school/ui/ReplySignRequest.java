package com.obdera.accmobile.school.ui;

import java.util.Map;

/**
 * Signs a student in for the teacher from the sign-in result (see SignInRequest).
 */
class ReplySignRequest extends SignInRequest {

    ReplySignRequest(SchoolSignResultActivity activity, int httpMethod, String url, Map<String, String> params) {
        super(activity, httpMethod, url, params);
    }
}

/*
 * Request whose parameters are built on demand from the session's org name and user grade, the
 * subject and version given at construction, and the app info. The get argument is passed straight
 * to the superclass as its method, and the activity is kept only to reach its application context.
 */
package com.obdera.accmobile.home.activities.shake;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.ApiParamsBuilder;
import com.obdera.framework.util.AppInfoUtils;

import java.util.Map;

class ShakeQuestionRequest extends StringRequestWithBody {
    final ShakeQuestionActivity activity;
    final String subject;
    final String version;

    ShakeQuestionRequest(ShakeQuestionActivity activity, int get, String url, Response.Listener<String> stringListener, Response.ErrorListener errorListener, String subject, String version) {
        super(get, url, stringListener, errorListener);
        this.activity = activity;
        this.subject = subject;
        this.version = version;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Values are read each time getParams runs, so a session change before sending is
        // reflected.
        return ApiParamsBuilder.buildAnswerParams(SessionFacade.getOrgName(), SessionFacade.getUserGrade(), subject, version, AppInfoUtils.getAppInfo(activity.getApplicationContext()));
    }
}

package com.obdera.web.cookie;

import com.obdera.accmobile.analytics.CookieHelper;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Brings the web views' cookies in line with the signed-in user once a new token is known, so
 * the web pages see the same login as the app.
 */
public class CookieProvider {

    public void execute() {
        if (BaseVolleyApplication.appContext != null) {
            CookieHelper.syncCookies(BaseVolleyApplication.appContext);
        }
    }
}

/*
 * Logs the failure and reports any Volley error on a reply post as onPageOpen with code -500, the
 * same code used for comment errors.
 */
package com.obdera.accmobile.request3;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.exam.nav.PageListener;
import com.obdera.framework.log.Logger;

final class PublishReplyErrorListener implements Response.ErrorListener{
    private final PageListener callback;

    PublishReplyErrorListener(PageListener callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("回复：", "请求失败");
        callback.onPageOpen("", -500);

    }
}

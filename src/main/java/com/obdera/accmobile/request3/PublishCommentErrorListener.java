/*
 * Reports any Volley error on a comment post as onPageOpen with code -500, which keeps it apart
 * from server codes and from the 0 used for unparsable replies.
 */
package com.obdera.accmobile.request3;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.exam.nav.PageListener;

final class PublishCommentErrorListener implements Response.ErrorListener {
    private final PageListener callback;

    PublishCommentErrorListener(PageListener callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onPageOpen("", -500);
    }
}

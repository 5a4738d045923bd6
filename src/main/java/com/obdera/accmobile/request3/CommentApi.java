/*
 * Posts a comment on a question or a reply to a comment. Each entry point checks the network,
 * builds the URL from two config values and queues a signed Volley POST. Its listeners turn the
 * result into PageListener calls: onPageClose for code 1, onPageOpen with the server code
 * otherwise, and -500 for a transport error.
 */
package com.obdera.accmobile.request3;

import android.content.Context;

import com.android.volley.Request;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.PageListener;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;

public class CommentApi {


    public static void publishComment(Context context, String content, String questionId,
                                       PageListener callback) {
        // When offline, the method shows a toast and returns without touching the callback, so the
        // caller gets neither onPageOpen nor onPageClose for this attempt.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            EbookUtils.showCenterToast(context, "请连接网络");
            return;
        }
        // The "mobileapi" base value and the comment path value are joined by plain concatenation,
        // with no separator added.
        String url = ConfigManager.getInstance().getConfigValue("mobileapi") + ConfigManager.getInstance().getConfigValue("QBANK_PUBLISH_COMMENT");
        PublishCommentRequest request = new PublishCommentRequest(Request.Method.POST, url, new PublishCommentSuccessListener(callback), new PublishCommentErrorListener(callback), questionId, content);
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

    public static void publishReply(Context context, String content, String commentId,
                                     String toId, PageListener callback) {
        // Same offline rule as publishComment: toast only, no callback.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            EbookUtils.showCenterToast(context, "请连接网络");
            return;
        }
        String url = ConfigManager.getInstance().getConfigValue("mobileapi") + ConfigManager.getInstance().getConfigValue("QBANK_PUBLISH_REPLY");
        // commentId, content and toId all go into this request's signature, not just its body.
        PublishReplyRequest request = new PublishReplyRequest(Request.Method.POST, url, new PublishReplySuccessListener(callback), new PublishReplyErrorListener(callback), commentId, content, toId);
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }
}

/*
 * Handles the two buttons of a bottom action dialog for one comment or praise record on
 * CommentAndPraiseActivity. Each action first checks connectivity and shows a toast when offline.
 * Otherwise it lazily builds a MessageRequest cached on the activity, with the activity as its
 * callback, sets this record's parameter on it and executes it. Later dialogs reuse the cached
 * requests.
 */
package com.obdera.accmobile.message.ui.activities;

import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.widget.BottomActionDialog;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class PraiseActionCallback implements BottomActionDialog.OnDialogActionListener {
    final CommentAndPraiseActivity activity;
    final CommentAndPraise praise;

    PraiseActionCallback(CommentAndPraiseActivity activity, CommentAndPraise praise) {
        this.activity = activity;
        this.praise = praise;
    }

    @Override
    public void onFirstAction() {
        if (NetworkUtil.isConnected(activity)) {
            // siteID is added only once, when the request is built. followUid is set on every call
            // so that it names this dialog's record.
            if (activity.ignoreRequest == null) {
                activity.ignoreRequest = new MessageRequest<>(MessageType.MESSAGE_NO_SEE, activity, 1);
                activity.ignoreRequest.getParams().addParam("siteID", SiteCodeResolver.getSiteCode());
            }
            activity.ignoreRequest.getParams().addParam("followUid", praise.getBeUid());
            activity.ignoreRequest.execute();
        } else {
            ToastUtils.showToast(activity, "请连接网络");
        }

    }

    @Override
    public void onSecondAction() {
        if (NetworkUtil.isConnected(activity)) {
            // The request is built once and reused, and each call sets messageID to this dialog's
            // record before executing.
            if (activity.noSeeRequest == null){
                activity.noSeeRequest = new MessageRequest<>(MessageType.MESSAGE_MESSAGE_IGNORE, activity, 1);
            }
            activity.noSeeRequest.getParams().addParam("messageID", praise.getMessageID());
            activity.noSeeRequest.execute();
        } else {
            ToastUtils.showToast(activity, "请连接网络");
        }

    }
}

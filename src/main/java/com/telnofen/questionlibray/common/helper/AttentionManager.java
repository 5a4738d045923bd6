/*
 * Starts follow and unfollow requests for users, topics and experts. Each of the three methods
 * runs the same guards first. With no network it shows a toast; with no logged-in uid it posts a
 * login event. In both cases it calls the listener's onFailure and sends nothing. Otherwise it
 * stores the caller's flag on the manager and hands the request a callback that holds this
 * manager, and the callback reads that flag on reply to choose its toast wording. attendExpert
 * writes attentionFlag, while attendUser and focusTopic write focusFlag.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.topic.entity.FocusTopicBean;

import java.lang.ref.WeakReference;

import app.resource3.StringRes;
import question.parser2.BrowseQuestionApi;
import topic.action.TopicAction;
import topic.request.TopicRequest;
import api.request.ApiType;
import list.paged.PagedDataLoader;

public class AttentionManager {

    /**
     * Holds the last expert request built by attendExpert.
     */
    private PagedDataLoader attendRequest;
    /**
     * Written by attendExpert and read by AttentionCallback. It is a boxed Boolean and stays null
     * until attendExpert first runs.
     */
    Boolean attentionFlag;
    private TopicRequest<FocusTopicBean> focusTopicRequest;
    /**
     * Shared by attendUser and focusTopic and read by AttentionResponseCallback and
     * FocusTopicCallback. Whichever of the two calls ran most recently decides the wording of a
     * pending reply's toast.
     */
    Boolean focusFlag;

    public interface AttentionListener {
        void onSuccess();

        void onFailure();
    }

    public interface FocusTopicListener {
        void onSuccess(FocusTopicBean focusBean);

        void onFailure();
    }

    public AttentionManager() {

    }

    /**
     * The focusFlag argument is not passed to the request; it is only stored so the callback can
     * choose its toast text.
     */
    public void attendUser(final boolean focusFlag, String uid, WeakReference<Context> contextRef
            , final AttentionListener listener) {
        if (!NetworkUtil.isNetworkAvailable(BaseVolleyApplication.context)) {
            ToastUtil.showToast(BaseVolleyApplication.context, StringRes.netWorkEnable);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // The login check uses the session's static uid, not the uid argument, which names the
        // user to follow.
        if (TextUtils.isEmpty(com.telnofen.questionlibray.common.account.UserSession.uid)) {
            LoginEventPoster.postLoginEvent();
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // Must be stored before the request is sent, since the callback reads it when the reply
        // arrives.
        this.focusFlag = focusFlag;
        BrowseQuestionApi.attention(
                uid, new AttentionResponseCallback(this, listener, contextRef));
    }

    public void focusTopic(final boolean focusFlag, String subjectID,
                           WeakReference<Context> contextRef, final FocusTopicListener listener) {
        if (!NetworkUtil.isNetworkAvailable(BaseVolleyApplication.context)) {
            ToastUtil.showToast(BaseVolleyApplication.context, StringRes.netWorkEnable);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        if (TextUtils.isEmpty(com.telnofen.questionlibray.common.account.UserSession.uid)) {
            LoginEventPoster.postLoginEvent();
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        this.focusFlag = focusFlag;
        String uid = com.telnofen.questionlibray.common.account.UserSession.uid;
        // The parameters are added to the shared FocusOrNot action before the request that takes
        // that action is built.
        TopicAction.FocusOrNot.addParam("topicID", subjectID);
        TopicAction.FocusOrNot.addParam("uid", uid);
        // The callback receives the parsed FocusTopicBean and passes it on to listener.onSuccess.
        focusTopicRequest = new TopicRequest<>(TopicAction.FocusOrNot, new FocusTopicCallback(this, listener, contextRef), 0);
        focusTopicRequest.execute();
    }

    public void attendExpert(final boolean focusFlag, String expertId, WeakReference<Context> contextRef
            , final AttentionListener listener) {
        if (!NetworkUtil.isNetworkAvailable(BaseVolleyApplication.context)) {
            ToastUtil.showToast(BaseVolleyApplication.context, StringRes.netWorkEnable);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        if (TextUtils.isEmpty(com.telnofen.questionlibray.common.account.UserSession.uid)) {
            LoginEventPoster.postLoginEvent();
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // Unlike the other two methods, this one writes attentionFlag, the field that
        // AttentionCallback reads.
        this.attentionFlag = focusFlag;
        String uid = UserSession.uid;
        // expertId goes under attedUid and the session uid goes under uid.
        ApiType.AttentionExpert.addParam("attedUid", expertId);
        ApiType.AttentionExpert.addParam("uid", uid);
        attendRequest = new PagedDataLoader(ApiType.AttentionExpert, new AttentionCallback(this, listener,
                contextRef), 1);
        attendRequest.execute();
    }
}

/*
 * Handles the reply to AttentionManager.focusTopic. A reply succeeds only when its data list is
 * non-empty and its first item is a FocusTopicBean with code 1, and that bean is passed to
 * listener.onSuccess before a toast is shown. Any other reply shows a failure toast and then calls
 * onFailure. The manager's focusFlag, read when the reply arrives, chooses the noAttention or
 * attention wording.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.topic.entity.FocusTopicBean;

import java.lang.ref.WeakReference;

import app.resource3.StringRes;

class FocusTopicCallback implements DataCallback<FocusTopicBean> {
    final AttentionManager.FocusTopicListener listener;
    final AttentionManager manager;
    final WeakReference contextRef;
    FocusTopicCallback(AttentionManager manager,
                       AttentionManager.FocusTopicListener listener, WeakReference contextRef) {
        this.manager = manager;
        this.listener = listener;
        this.contextRef = contextRef;
    }

    @Override
    public void buildDataCallBack(BuildResponse<FocusTopicBean> response) {
        // Checking isEmpty before get(0) avoids an out-of-bounds error on an empty list.
        if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0) != null && ((FocusTopicBean) response.getData().get(0)).getCode() == 1) {
            // Toasts are only shown when a listener exists.
            if (listener != null) {
                // The same first item that passed the code check is handed to the listener.
                listener.onSuccess((FocusTopicBean) response.getData().get(0));
                if (manager.focusFlag) {
                    ToastUtil.showToast((Context) contextRef.get(), StringRes.noAttentionSuccess);
                } else {
                    ToastUtil.showToast((Context) contextRef.get(), StringRes.attentionSuccess);
                }
            }
        } else {
            if (listener != null) {
                if (manager.focusFlag) {
                    ToastUtil.showToast((Context) contextRef.get(), StringRes.noAttentionFailure);
                } else {
                    ToastUtil.showToast((Context) contextRef.get(), StringRes.attentionFailure);
                }
                listener.onFailure();
            }
        }
    }
}

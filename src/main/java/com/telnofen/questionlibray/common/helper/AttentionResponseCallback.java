/*
 * Handles the reply to AttentionManager.attendUser. A reply counts as success only when its data
 * list is non-empty and its first item is a ResponseEntity with code 1. On success the listener is
 * told first and a toast follows; on failure the toast comes first. The toast wording depends on
 * the manager's focusFlag as read at reply time.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.ResponseEntity;

import java.lang.ref.WeakReference;

import app.resource3.StringRes;

class AttentionResponseCallback implements DataCallback {
    final AttentionManager.AttentionListener listener;
    final AttentionManager manager;
    final WeakReference contextRef;
    AttentionResponseCallback(AttentionManager manager,
                              AttentionManager.AttentionListener listener, WeakReference contextRef) {
        this.manager = manager;
        this.listener = listener;
        this.contextRef = contextRef;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The isEmpty check keeps get(0) from throwing on an empty list. The cast expects the
        // first item to be a ResponseEntity.
        if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0) != null && ((ResponseEntity) response.getData().get(0)).getCode() == 1) {
            // A null listener suppresses the toasts as well as the notification.
            if (listener != null) {
                listener.onSuccess();
                // True selects the noAttention strings and false selects the attention strings.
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

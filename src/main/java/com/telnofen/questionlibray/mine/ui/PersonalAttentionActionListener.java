/*
 * Receives the outcome of a follow or unfollow request started from the profile screen. It reaches
 * the activity through the click listener that created it.
 */
package com.telnofen.questionlibray.mine.ui;

import org.simple.eventbus.EventBus;

import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.helper.AttentionManager;

class PersonalAttentionActionListener implements AttentionManager.AttentionListener {
    private final PersonalAttentionClickListener host;

    PersonalAttentionActionListener(PersonalAttentionClickListener host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        host.activity.presenter.hideLoading();
    }

    @Override
    public void onSuccess() {
        // On success the local flag is flipped rather than re-read: 1 becomes 0 and any other
        // value becomes 1. The label and the eventTag post then both use the new value.
        host.activity.presenter.hideLoading();

        if (host.activity.userInfo.getIsAttention() == 1) {
            host.activity.userInfo.setIsAttention(0);
        } else {
            host.activity.userInfo.setIsAttention(1);
        }
        if (host.activity.attentionText != null) {
            host.activity.attentionText.setText(host.activity.userInfo.getIsAttention() == 1 ? "已关注" : "关注");
        }

        if (StringUtils.isNotEmpty(host.activity.eventTag)) {
            EventBus.getDefault().post(host.activity.userInfo.getIsAttention(), host.activity.eventTag);
        }

    }
}

/*
 * Starts a follow or unfollow request for the shown profile. It shows loading and passes the
 * current follow state to AttentionManager; PersonalAttentionActionListener hides loading when the
 * request ends and flips the flag on success.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.view.View;

import com.telnofen.questionlibray.common.helper.AttentionManager;

import java.lang.ref.WeakReference;

class PersonalAttentionClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalAttentionClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The profile has not loaded (or failed to load): there is no follow state to change yet.
        if (activity.userInfo == null) {
            return;
        }
        // The manager is created on the first tap and kept on the activity for later taps.
        if (activity.networkHelper == null) {
            activity.networkHelper = new AttentionManager();
        }

        activity.presenter.showLoading();

        activity.networkHelper.attendUser(activity.userInfo.getIsAttention() == 1,
                String.valueOf(activity.userInfo.getUid()), new WeakReference<Context>(activity.context), new PersonalAttentionActionListener(this));
    }

}

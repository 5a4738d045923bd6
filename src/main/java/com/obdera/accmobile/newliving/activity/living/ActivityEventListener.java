/*
 * Hands every VoteResult delivered through FunctionHelper.VoteResultListener straight to the
 * activity's saveVoteResult, on the caller's thread and without checking or changing it.
 */
package com.obdera.accmobile.newliving.activity.living;

import sdk.live.module.room.function.FunctionHelper;
import sdk.live.module.room.function.vote.entity.VoteResult;

/**
 * 回调时保存投票结果
 */
class ActivityEventListener implements FunctionHelper.VoteResultListener {
    final NewLiveRtcPlayActivity activity;

    ActivityEventListener(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(VoteResult activityStatus) {
        activity.saveVoteResult(activityStatus);
    }
}

package com.obdera.accmobile.newliving.activity.living;

/**
 * 回调时保存投票结果
 */
class ActivityEventListener implements e.c.a.b.c.f.e_2 {
    final NewLiveRtcPlayActivity activity;

    ActivityEventListener(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Each activity status is passed to the page, which saves the vote result.
     */
    @Override
    public void a(e.c.a.b.c.f.b.a_2 activityStatus) {
        activity.saveVoteResult(activityStatus);
    }
}

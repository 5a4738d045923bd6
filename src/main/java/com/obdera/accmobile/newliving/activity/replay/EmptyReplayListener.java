package com.obdera.accmobile.newliving.activity.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * A no-op replay listener: every callback from the replay SDK, including onException, is ignored,
 * so errors raised through it are silently dropped.
 */
class EmptyReplayListener implements DWLiveReplayListener {
    final NewLiveRePlayActivity activity;

    EmptyReplayListener(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public void onException(DWLiveException e) {
    }

    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> arg0) {
    }

    @Override
    public void onQuestionAnswer(TreeSet<ReplayQAMsg> arg0) {

    }

    @Override
    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> arg0) {

    }

    @Override
    public void onPageChange(String arg0, String arg1, int arg2, int arg3,
                             int arg4, int arg5) {

    }

    @Override
    public void onPageInfoList(ArrayList<ReplayPageInfo> arg0) {

    }
}

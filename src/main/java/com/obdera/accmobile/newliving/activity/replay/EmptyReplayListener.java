/*
 * Implements the replay SDK listener with empty bodies, so initialization, exceptions, chat,
 * questions and answers, broadcasts and document page events are all received and ignored.
 * Registering this listener therefore passes no replay content or error on to the activity.
 */
package com.obdera.accmobile.newliving.activity.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

class EmptyReplayListener implements DWLiveReplayListener {
    final NewLiveRePlayActivity activity;

    EmptyReplayListener(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished() {

    }

    /**
     * An exception reported here produces no message, log or retry.
     */
    @Override
    public void onException(DWLiveException e) {
    }

    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
    }

    @Override
    public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {

    }

    @Override
    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs) {

    }

    /**
     * The document id, name, size and page numbers are discarded rather than stored.
     */
    @Override
    public void onPageChange(String docId, String docName, int width, int height,
                             int pageNum, int docTotalPage) {

    }

    @Override
    public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {

    }
}

// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): told of a replay's events.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Told of an online replay's data (chat, questions, broadcasts, document pages) and failures.
 */
public interface DWLiveReplayListener {

    void onInitFinished();

    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);

    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);

    void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos);

    void onException(DWLiveException exception);

    default void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs) {
    }

    default void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
    }
}

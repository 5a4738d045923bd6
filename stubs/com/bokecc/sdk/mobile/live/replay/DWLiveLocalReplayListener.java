// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): told of a local replay's events.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Told of a downloaded replay's data (room, chat, questions, broadcasts, document pages) and failures.
 */
public interface DWLiveLocalReplayListener {

    void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo);

    void onInitFinished();

    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);

    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);

    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs);

    void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos);

    void onPageChange(String docId, String docName, int width, int height);

    void onException(DWLiveException exception);
}

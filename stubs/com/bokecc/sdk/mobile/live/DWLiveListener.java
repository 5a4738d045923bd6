// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): told of a live room's events.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Told of a live room's events (stream state, chat, questions, lottery, votes, roll call,
 * questionnaires) and failures; the SDK calls it off the main thread.
 */
public interface DWLiveListener {

    void onLiveStatus(DWLive.PlayStatus playStatus);

    void onInitFinished(int lineCount, List<QualityInfo> qualityInfoList);

    void onStreamEnd(boolean isNormal);

    void onException(DWLiveException exception);

    void isPlayedBack(boolean isPlayedBack);

    void onLivePlayedTime(int playedTime);

    void onLivePlayedTimeException(Exception exception);

    void onStatisticsParams(Map<String, String> params);

    void onHistoryChatMessage(ArrayList<ChatMessage> chatMessages);

    void onPublicChatMessage(ChatMessage chatMessage);

    void onSilenceUserChatMessage(ChatMessage chatMessage);

    void onPrivateQuestionChatMessage(ChatMessage chatMessage);

    void onPrivateAnswerChatMessage(ChatMessage chatMessage);

    void onPrivateChat(PrivateChatInfo privateChatInfo);

    void onPrivateChatSelf(PrivateChatInfo privateChatInfo);

    void onCustomMessage(String customMessage);

    void onQuestion(Question question);

    void onAnswer(Answer answer);

    void onPublishQuestion(String questionId);

    void onBanStream(String reason);

    void onUnbanStream();

    void onKickOut();

    void onAnnouncement(boolean isRemove, String announcement);

    void onBroadcastMsg(String message);

    void onNotification(String message);

    void onInformation(String message);

    void onStartLottery(String lotteryId);

    void onStopLottery(String lotteryId);

    void onLotteryResult(boolean isWinner, String lotteryCode, String lotteryId, String winnerName);

    void onRollCall(int duration);

    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);

    void onQuestionnaireStop(String questionnaireId);

    void onExeternalQuestionnairePublish(String title, String externalUrl);

    void onVoteStart(int voteCount, int voteType);

    void onVoteStop();

    void onVoteResult(JSONObject voteResult);

    default void onUserCountMessage(int count) {
    }

    default void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> broadCastMsgs) {
    }

    default void onPageChange(String docId, String docName, int width, int height) {
    }
}

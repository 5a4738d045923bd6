/*
 * Implements the replay listener on behalf of the activity, but every callback body is empty.
 * Chat, question-and-answer and broadcast batches, page changes, page lists, init completion and
 * exceptions all arrive here and are dropped without effect. Any reaction to one of these events
 * has to be written into the matching method.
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

/***
 * 回放事件交互
 *
 */
class ReplayEventListener implements DWLiveReplayListener {
    final NewLiveReplayNoDocViewActivity activity;

    ReplayEventListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 初始化完成
     */
    @Override
    public void onInitFinished() {

    }

    /**
     * Chat messages arrive as a TreeSet, so they are ordered by the set's ordering rather than by
     * arrival. The set is ignored here.
     */
    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> msgs) {
    }

    @Override
    public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
    }

    @Override
    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> bcMsgs) {
    }

    /**
     * Receives the document name and id, the page width and height, the page id and the total page
     * count for a page switch. None of them is used.
     */
    @Override
    public void onPageChange(String docName, String docId, int width, int height, int pageId, int totalPage) {

    }

    /**
     * 页面数据变化
     *
     * @param pageList 页面信息数据
     */
    @Override
    public void onPageInfoList(ArrayList<ReplayPageInfo> pageList) {

    }

    /**
     * 异常
     *
     * @param e
     */
    @Override
    public void onException(DWLiveException e) {

    }
}

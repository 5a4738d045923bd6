/*
 * Sends one vote result to the statistics endpoint. saveVoteResult collects the session user id
 * and name, the room, the course code and the vote's fields into a map, then turns the statistics
 * object into JSON. It logs the map and returns the Observable from the inherited request method
 * without subscribing, so the caller must subscribe for it to be consumed. One instance comes from
 * the holder class.
 */
package com.obdera.accmobile.live.api.vote;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;

import app.support.JsonHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import sdk.live.module.room.function.vote.entity.VoteResult;

import io.reactivex.Observable;

import java.util.WeakHashMap;

public class VoteApi extends DoormanRequestService {

    private VoteApi() {
    }

    public static VoteApi getInstance() {
        return VoteInstanceHolder.INSTANCE;
    }

    /**
     * @描述 静态内部类创建单例模式
     */
    private static class VoteInstanceHolder {
        /**
         * Holder-class initialization creates the instance once, on the first getInstance call.
         */
        private static final VoteApi INSTANCE = new VoteApi();
    }

    /**
     * 保存互动结果
     *
     * @param roomId
     * @param coursecode
     * @param vote
     * @return vote 为空时返回 null
     */
    public Observable saveVoteResult(int roomId, String coursecode, VoteResult vote) {
        // A null vote returns null instead of an Observable, so callers must check before
        // subscribing.
        if (vote == null) {
            return null;
        }
        WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("userid", StringUtils.safeString(SessionFacade.getUserId()));
        map.put("username", StringUtils.safeString(SessionFacade.getUserName()));
        map.put("roomid", roomId);
        map.put("coursecode", StringUtils.safeString(coursecode));
        map.put("source", "1");
        map.put("voteId", StringUtils.safeString(vote.getVoteId()));
        map.put("voteType", vote.getVoteType());
        map.put("voteCount", vote.getVoteCount());
        map.put("correctOption", StringUtils.safeString(vote.getCorrectOption()));
        map.put("userAnswer", StringUtils.safeString(vote.getUserAnswer()));
        map.put("answerCount", vote.getAnswerCount());
        map.put("costTime", vote.getCostTime());
        try {
            // If the JSON conversion throws, the stack trace is printed and the statisics entry is
            // left out, but the request is still built and returned.
            map.put("statisics", JsonHelper.getInstance().toJson2(vote.getStatisics()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("demo", "saveVoteResult result: " + map);

        return getInstance().request(new RequestParams(Integer.valueOf(1), "", "+/live/statistics/saveVoteResult", map));
    }
}

package com.obdera.accmobile.service.statistics.push;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics records of the question push (智能推题): whether the user took a pushed set of
 * questions, and how the user rated a pushed question.
 */
public class RecommendStatistics {

    /** Records the answer to the push dialog; accepted is "1" when the user took the push, else "0". */
    public static void recordClick(String userId, String pushId, String platformSource, String accepted) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", userId);
        params.put("pushID", pushId);
        params.put("platformSource", platformSource);
        params.put("isAccept", accepted);
        EventTracker.trackEvent("智能推题-推送弹窗", params);
    }

    /** Records the rating of a pushed question; liked is "1" for a like, else "0". */
    public static void recordFeedback(String userId, String pushId, String questionId, String liked) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", userId);
        params.put("pushID", pushId);
        params.put("questionID", questionId);
        params.put("isLike", liked);
        EventTracker.trackEvent("智能推题-题目评价", params);
    }
}

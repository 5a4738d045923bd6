package com.obdera.accmobile.exam.recommend.request;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.HashMap;

/**
 * Reports to analytics that a smart recommendation was opened for practice: the organization, the
 * recommended point (scoId), the recommendation type and the platform ("1" for Android).
 */
public class RecommendReporter {

    public static void report(String orgName, String scoId, String type, String platformSource) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orgName", orgName);
        params.put("scoID", scoId);
        params.put("type", type);
        params.put("platformSource", platformSource);
        EventTracker.trackEvent("recommend_practice", params);
    }
}

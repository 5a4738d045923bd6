package app.core.stats;

import com.obdera.accmobile.app.statistics.StatisticsAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a study action on a paper (reading, note, ...) with the minutes spent, as a statistics event.
 */
public class StudyActionReporter {

    public static final String EVENT = "study_action";

    public static void report(String action, String cwareId, String videoId, String where, String minutes,
                              String optional) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("cwareId", cwareId);
        params.put("videoId", videoId);
        params.put("where", where);
        params.put("minutes", minutes);
        if (optional != null) {
            params.put("optional", optional);
        }
        StatisticsAgent.report(EVENT, params);
    }
}

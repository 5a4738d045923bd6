package com.obdera.accmobile.report.api;

import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Addresses of the learning-report requests: the course server ("courseapi") and the path of the
 * request (the setting of the request's name, or "/" and the name), with the request's values as
 * the query string.
 */
public final class ReportUrls {

    /** The course server the report (and some shop) requests go to. */
    public static final String courseApi = setting("courseapi", "");

    private ReportUrls() {
    }

    private static String setting(String key, String fallback) {
        String value = ConfigManager.getInstance().getProperty(key);
        return value == null || value.length() == 0 ? fallback : value;
    }

    private static String url(String name, String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return StringUtils.buildUrl(courseApi + setting(name, "/" + name), params);
    }

    /** The answers of a course's questions: right and wrong per question. */
    public static String requestQuestionReport(String uid, String cwareId, String deviceId) {
        return url("REPORT_QUESTION_REPORT", "uid", uid, "cwareID", cwareId, "deviceID", deviceId);
    }

    /** How far a user is through a subject's questions. */
    public static String requestQuestionProgress(String uid, String subjectId, String deviceId) {
        return url("REPORT_QUESTION_PROGRESS", "uid", uid, "subjectID", subjectId, "deviceID", deviceId);
    }

    /** How a course's questions are shared between right, wrong and not done. */
    public static String requestQuestionAssign(String uid, String cwareId, String deviceId) {
        return url("REPORT_QUESTION_ASSIGN", "uid", uid, "cwareID", cwareId, "deviceID", deviceId);
    }

    /** The composite score; the values are sent as param0, param1 … */
    public static String requestCompositeScore(String[] values) {
        String[] keysAndValues = new String[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            keysAndValues[2 * i] = "param" + i;
            keysAndValues[2 * i + 1] = values[i];
        }
        return url("REPORT_COMPOSITE_SCORE", keysAndValues);
    }

    /** How far a user is through a course's videos. */
    public static String requestCourseProgress(String uid, String cwareId, String deviceId) {
        return url("REPORT_COURSE_PROGRESS", "uid", uid, "cwareID", cwareId, "deviceID", deviceId);
    }

    /** A like or dislike of a video (type) in a subject. */
    public static String zanCaiUrl(String uid, String eduSubjectId, String resultId, String videoId, String courseId,
                                   String cwId, String type) {
        return url("REPORT_ZAN_CAI", "uid", uid, "eduSubjectID", eduSubjectId, "resultID", resultId,
                "videoID", videoId, "courseID", courseId, "cwID", cwId, "type", type);
    }

    /** The total and weekly time a user listened to courses between two dates. */
    public static String hearCourseLengthUrl(String uid, String beginTime, String endTime) {
        return url("REPORT_HEAR_COURSE_LENGTH", "uid", uid, "beginTime", beginTime, "endTime", endTime);
    }

    /** The class-room courses of a week. */
    public static String weekClassRoomCourseUrl(String uid, String beginTime, String endTime) {
        return url("REPORT_WEEK_CLASSROOM_COURSE", "uid", uid, "beginTime", beginTime, "endTime", endTime);
    }

    /** The profile of a nearby user. */
    public static String neighborInfoUrl(String uid, String remoteUid) {
        return url("REPORT_NEIGHBOR_INFO", "uid", uid, "remoteUid", remoteUid);
    }

    /** The likes of a video on a day. */
    public static String interactResultUrl(String uid, String videoId, String cwId, String createDate) {
        return url("REPORT_INTERACT_RESULT", "uid", uid, "videoID", videoId, "cwID", cwId, "createDate", createDate);
    }

    /** How many questions a user did between two dates. */
    public static String questionCountUrl(String uid, String beginTime, String endTime) {
        return url("REPORT_QUESTION_COUNT", "uid", uid, "beginTime", beginTime, "endTime", endTime);
    }
}

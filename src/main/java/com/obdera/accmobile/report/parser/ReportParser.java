package com.obdera.accmobile.report.parser;

import com.obdera.accmobile.report.bean.ComplexInfoCell;
import com.obdera.accmobile.report.bean.CourseAssignCell;
import com.obdera.accmobile.report.bean.CourseProgressCell;
import com.obdera.accmobile.report.bean.QuestionCell;
import com.obdera.accmobile.report.bean.QuestionProgressCell;
import com.obdera.accmobile.report.net.GsonParser;

import org.json.JSONObject;

/**
 * Reads the answers of the learning-report requests into the report's cells, whose fields carry
 * the names of the answer's keys. Null when the answer is not JSON or reports a failure (a
 * "code" other than 1).
 */
public class ReportParser {

    private ReportParser() {
    }

    /** 综合学习效果 */
    public static ComplexInfoCell parseComplexInfo(String json) {
        return parse(json, ComplexInfoCell.class);
    }

    /** 课程分配: the study share of each course and the prompts. */
    public static CourseAssignCell parseCourseAssign(String json) {
        return parse(json, CourseAssignCell.class);
    }

    /** 做题正确率 */
    public static QuestionCell parseAccuracy(String json) {
        return parse(json, QuestionCell.class);
    }

    /** 做题进度 */
    public static QuestionProgressCell parseQuestionProgress(String json) {
        return parse(json, QuestionProgressCell.class);
    }

    /** 视听进度 */
    public static CourseProgressCell parseCourseProgress(String json) {
        return parse(json, CourseProgressCell.class);
    }

    private static <T> T parse(String json, Class<T> clazz) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("code") && object.optInt("code") != 1) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return GsonParser.fromJson(json, clazz);
    }
}

package com.obdera.accmobile.exam.loader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.ClassExerciseData;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.accmobile.newexam.entity.CouserDetailsTopInfo;
import com.obdera.accmobile.newexam.entity.ErroesOfPointsBean;
import com.obdera.accmobile.newexam.entity.ErrorsAndFavBean;
import com.obdera.accmobile.newexam.entity.FallibilityBean;
import com.obdera.accmobile.newexam.entity.FullExeBean;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.accmobile.newexam.entity.MoreCommentData;
import com.obdera.accmobile.newexam.entity.PointGrasp;
import com.obdera.accmobile.newexam.entity.PraiseBean;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.accmobile.newexam.entity.StudyRecordBean;
import com.obdera.accmobile.newexam.entity.TopAnswerData;
import com.obdera.accmobile.newexam.entity.UserBuyCouserInfo;
import com.obdera.accmobile.newexam.entity.UserGradeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the question bank's home, report, error and comment responses into their entities. The
 * entities mirror the server's JSON, so each response maps onto one bean, returned as the only
 * element of the list; a response that is empty or not JSON gives an empty list.
 */
public class CommonDataLoader<S> {
    private final Gson gson = new Gson();

    public List<S> getMasterReport(String result) {
        return parseObject(result, PointGrasp.class);
    }

    /** The error or collected questions of a subject. */
    public List<S> getEachFunction(String result) {
        return parseObject(result, ErrorsAndFavBean.class);
    }

    public List<S> getGraspAdvance(String result) {
        return parseObject(result, GraspAdvanceBean.class);
    }

    public List<S> getMentoring(String result) {
        return parseObject(result, TopAnswerData.class);
    }

    public List<S> getPointQuestions(String result) {
        return parseObject(result, ErroesOfPointsBean.class);
    }

    public List<S> getQuestionBank(String result) {
        return parseObject(result, QBCourseDeatailBean.class);
    }

    public List<S> getExamCenter(String result) {
        return parseObject(result, FullExeBean.class);
    }

    /**
     * The functions of one item of the question bank; itemId names the item asked for, and the
     * response carries everything the bean holds.
     */
    public List<S> getItemData(String result, String itemId) {
        return parseObject(result, CapacityBean.class);
    }

    /** The answer listing the courses a user can pick for the question bank, with its code. */
    public List<S> getQbankClassify(String result) {
        return parseObject(result, QbCourseClassBean.class);
    }

    public List<S> getErrorsFavDetail(String result) {
        return parseObject(result, ErrorsAndFavBean.class);
    }

    public List<S> getFallibility(String result) {
        return parseObject(result, FallibilityBean.class);
    }

    public List<S> getEduSubjectInfo(String result) {
        return parseObject(result, CouserDetailsTopInfo.class);
    }

    public List<S> getPointData(String result) {
        return parseObject(result, FullExeBean.class);
    }

    public List<S> getDoTopicRecord(String result) {
        return parseObject(result, StudyRecordBean.class);
    }

    public List<S> getUserJurisdiction(String result) {
        return parseObject(result, UserGradeData.class);
    }

    /** The user's subjects and the courses they bought. */
    public List<S> getMySubjects(String result) {
        return parseObject(result, UserBuyCouserInfo.class);
    }

    public List<S> getEduSubjectTopInfo(String result) {
        return parseObject(result, CouserDetailsTopInfo.class);
    }

    public List<S> getMoreCommentList(String result) {
        return parseObject(result, MoreCommentData.class);
    }

    /** The reply to liking a comment: its code and message. */
    public List<S> getCommentTheme(String result) {
        return parseObject(result, CommonBean.class);
    }

    public List<S> getCommentDetails(String result) {
        return parseObject(result, PraiseBean.class);
    }

    public List<S> getNewExamCenter(String result) {
        return parseObject(result, ClassExerciseData.class);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> parseObject(String json, Class<?> type) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            Object bean = gson.fromJson(json, type);
            if (bean != null) {
                list.add((T) bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

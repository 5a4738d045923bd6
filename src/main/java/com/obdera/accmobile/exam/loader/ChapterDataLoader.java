package com.obdera.accmobile.exam.loader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.exam.StringPair;
import com.obdera.accmobile.newexam.entity.BoardIDBean;
import com.obdera.accmobile.newexam.entity.ChapterListBean;
import com.obdera.accmobile.newexam.entity.ChapterPointBean;
import com.obdera.accmobile.newexam.entity.CommentForQuesDetailsBean;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.accmobile.newexam.entity.CommonWebBean;
import com.obdera.accmobile.newexam.entity.HighFrequencyListBean;
import com.obdera.accmobile.newexam.entity.HighFrequencyPointBean;
import com.obdera.accmobile.newexam.entity.InvolvedTestBean;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.OverYearListBean;
import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.accmobile.newexam.entity.PeperCenterChapterCountBean;
import com.obdera.accmobile.newexam.entity.PushQuesListBean;
import com.obdera.accmobile.newexam.entity.QuesRecommendBean;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.accmobile.newexam.entity.WeakNessBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses the question bank's chapter, paper and question responses into their entities. The
 * entities mirror the server's JSON, so most responses map onto one bean, returned as the only
 * element of the list; a response that is empty or not JSON gives an empty list.
 */
public class ChapterDataLoader<S> {
    private final Gson gson = new Gson();

    public List<S> getChapterList(String result) {
        return parseObject(result, ChapterListBean.class);
    }

    public List<S> getChapterPoints(String result) {
        return parseObject(result, ChapterPointBean.class);
    }

    public List<S> getHighFrequencyChapter(String result) {
        return parseObject(result, HighFrequencyListBean.class);
    }

    public List<S> getHighChapterPoints(String result) {
        return parseObject(result, HighFrequencyPointBean.class);
    }

    public List<S> getWeakPoints(String result) {
        return parseObject(result, WeakNessBean.class);
    }

    /**
     * The papers of an exam center, each marked with the subject they were asked for.
     */
    @SuppressWarnings("unchecked")
    public List<S> getPapers(String result, String eduSubjectID) {
        List<S> list = new ArrayList<>();
        List<PeperCenterBean> beans = parseObject(result, PeperCenterBean.class);
        if (beans.isEmpty() || beans.get(0).getViewPapersName() == null) {
            return list;
        }
        for (PeperCenterBean.ViewPapersNameBean paper : beans.get(0).getViewPapersName()) {
            if (paper != null) {
                paper.setEduSubjectID(eduSubjectID);
                list.add((S) paper);
            }
        }
        return list;
    }

    public List<S> getCenterPaperQuesCount(String result) {
        return parseObject(result, PeperCenterChapterCountBean.class);
    }

    public List<S> getFunctionCreate(String result) {
        return parseObject(result, NewExamQuestionBean.class);
    }

    /**
     * A paper with its questions. paperViewID names the paper asked for; the response carries
     * everything the bean holds, so it is not needed to read it.
     */
    public List<S> getPaperQuestions(String result, String paperViewID) {
        return parseObject(result, NewExamQuestionBean.class);
    }

    /** Same as getPaperQuestions, for the screen that loads a paper. */
    public List<S> parse(String result, String paperViewID) {
        return getPaperQuestions(result, paperViewID);
    }

    /** A paper saved earlier as JSON, read back into its bean. */
    public List<S> parsePaperList(String json) {
        return parseObject(json, NewExamQuestionBean.class);
    }

    public List<S> getRecordsPaperQuestions(String result) {
        return parseObject(result, NewExamQuestionBean.class);
    }

    /** The reply to collecting, uncollecting or deleting a question: its code and message. */
    public List<S> collectAction(String result) {
        return parseObject(result, CommonBean.class);
    }

    /** The reply to a submitted paper: code, message, serial id and score. */
    public List<S> parse(String result) {
        return parseObject(result, CommonBean.class);
    }

    public List<S> parseCommonList(String result) {
        return parseObject(result, CommonBean.class);
    }

    public List<S> parseList(String result) {
        return parseObject(result, CommonBean.class);
    }

    public List<S> positiveSync(String result) {
        return parseObject(result, CommonBean.class);
    }

    public List<S> getIntelligentPushFeedback(String result) {
        return parseObject(result, CommonBean.class);
    }

    /** The web address of a paperless or practical exercise. */
    public List<S> getPaperLess(String result) {
        return parseObject(result, CommonWebBean.class);
    }

    public List<S> getInvolvedTestSites(String result) {
        return parseObject(result, InvolvedTestBean.class);
    }

    public List<S> getBoardId(String result) {
        return parseObject(result, BoardIDBean.class);
    }

    public List<S> getComment2Question(String result) {
        return parseObject(result, CommentForQuesDetailsBean.class);
    }

    public List<S> getReportAdditionalInfo(String result) {
        return parseObject(result, QustionReportBean.class);
    }

    public List<S> getIntelligentPush(String result) {
        return parseObject(result, PushQuesListBean.class);
    }

    public List<S> obtainState(String result) {
        return parseObject(result, QuesRecommendBean.class);
    }

    public List<S> parseQuesRecommendList(String result) {
        return parseObject(result, QuesRecommendBean.class);
    }

    /**
     * The past papers, each carrying the response's code and message, since the screen reads the
     * code from the first paper.
     */
    @SuppressWarnings("unchecked")
    public List<S> getOverYearList(String result) {
        List<S> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = firstArray(json);
            if (array == null) {
                return list;
            }
            for (int i = 0; i < array.length(); i++) {
                OverYearListBean bean = gson.fromJson(array.getJSONObject(i).toString(), OverYearListBean.class);
                bean.setCode(json.optString("code"));
                bean.setMsg(json.optString("msg"));
                list.add((S) bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The code and message of a reply, as one pair. */
    @SuppressWarnings("unchecked")
    public List<S> parseResponse(String result) {
        List<S> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            StringPair pair = new StringPair();
            pair.setFirst(json.optString("code"));
            pair.setSecond(json.optString("msg"));
            list.add((S) pair);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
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

    private static JSONArray firstArray(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            JSONArray array = json.optJSONArray(keys.next());
            if (array != null) {
                return array;
            }
        }
        return null;
    }
}

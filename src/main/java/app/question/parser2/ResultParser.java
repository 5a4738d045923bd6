/*
 * Builds one-element lists from response JSON, one method per kind of screen data. Most methods
 * map the whole JSON into an entity class with Gson. parseAttention instead reads only the code
 * and msg fields by hand. Results are added with unchecked casts, so the element type the caller
 * asks for is not checked at runtime. The methods differ on failure: most return null, but
 * parseSearch returns an empty list.
 */
package app.question.parser2;

import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.telnofen.questionlibray.common.helper.TopicCache;
import com.telnofen.questionlibray.phone.entity.AttentionBean;
import com.telnofen.questionlibray.phone.entity.BannerBean;
import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;
import com.telnofen.questionlibray.phone.entity.SearchBean;
import com.telnofen.questionlibray.phone.entity.WaitAnswerBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：字符串处理
 */

public class ResultParser<T> {
    /**
     * The method's own type parameter hides the class's T, so each caller picks the element type.
     * For {"code":0,"msg":"ok"} the result is one AttentionBean with code 0 and msg "ok". Missing
     * keys give 0 and "".
     */
    public <T> List<T> parseAttention(String json) {
        try {
            List<T> data = new ArrayList<>();
            JSONObject root = new JSONObject(json);
            String msg = root.optString("msg");
            int code = root.optInt("code");
            AttentionBean questionBean = new AttentionBean();
            questionBean.setCode(code);
            questionBean.setMsg(msg);
            data.add((T) questionBean);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public <T> List<T> parseBanner(String json) {
        try {
            List<T> data = new ArrayList<>();
            BannerBean questionBean = new Gson().fromJson(json, BannerBean.class);
            if (questionBean != null) {
                data.add((T) questionBean);
                return data;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Only after a successful parse is the raw JSON saved through TopicCache with the application
     * context. Failed or null parses leave the cache untouched.
     */
    public List<T> parseQuestionHeader(String json) {
        try {
            List<T> data = new ArrayList<>();
            QuestionHeaderBean mainQuestionHeaderBean = new Gson().fromJson(json, QuestionHeaderBean.class);
            if (mainQuestionHeaderBean != null) {
                data.add((T) mainQuestionHeaderBean);
                TopicCache.saveQuestionString(json, BaseApplication.context);
                return data;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public List<T> parseQuestion(String json) {
        try {
            List<T> data = new ArrayList<>();
            QuestionBean questionBean = new Gson().fromJson(json, QuestionBean.class);
            if (questionBean != null) {
                data.add((T) questionBean);
                return data;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Unlike the other methods, this one returns a concrete List<NewQuestionAndExpert> and checks
     * for empty text up front.
     */
    public List<NewQuestionAndExpert> parseNewQuestionAndExpert(String json) {

        if (TextUtils.isEmpty(json))
            return null;

        try {
            NewQuestionAndExpert questionBean = new Gson().fromJson(json, NewQuestionAndExpert.class);
            List<NewQuestionAndExpert> data = new ArrayList<>();
            data.add(questionBean);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The list is created outside the try, so parse errors or a null result give an empty list
     * instead of null.
     */
    public List<T> parseSearch(String json) {
        List<T> data = new ArrayList<>();
        try {
            SearchBean readTag = new Gson().fromJson(json, SearchBean.class);
            if (readTag != null) {
                data.add((T) readTag);
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Returns null both on exceptions and on a null parse result.
     */
    public List<T> parseWaitAnswer(String json) {
        try {
            List<T> data = new ArrayList<>();
            WaitAnswerBean waitAnswerBean = new Gson().fromJson(json, WaitAnswerBean.class);
            if (waitAnswerBean != null) {
                data.add((T) waitAnswerBean);
                return data;
            }
        } catch (Exception e) {
        }
        return null;
    }

}

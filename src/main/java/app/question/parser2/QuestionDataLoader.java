/*
 * Turns the JSON text of a question-module response into a typed list by dispatching on the
 * request stored in the response. Text that is empty or does not begin with "{" is rejected before
 * any parsing. The request is cast to ApiType, and its constant selects one ResultParser method.
 * Most branches also set the parsed list as the response's data before returning it.
 */
package app.question.parser2;

import android.text.TextUtils;

import api.request.ApiType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

/**
 * 描述：解析数据
 */

public class QuestionDataLoader<T> extends CacheParser<T> {
    /**
     * Holds the last parsed list on this instance; it is what parse returns, and a default branch
     * leaves it unchanged.
     */
    private List<T> list;
    private ResultParser parser;


    public QuestionDataLoader() {
        parser = new ResultParser();
    }

    @Override
    public List<T> parse(BuildResponse<T> response, String json) {
        //空判断
        if (TextUtils.isEmpty(json) || !json.startsWith("{")) {
            // Only a leading "{" is accepted, so a top-level JSON array or text with leading
            // whitespace is also reported as "JsonError".
            response.setMessage("JsonError");
            return null;
        }
        //返回的requestType为空时，解析数据会有风险
        if (response == null || response.getRequest() == null)
            return null;

        // Throws ClassCastException if the framework stored a request of another type.
        ApiType apiType = (ApiType) response.getRequest();
        switch (apiType) {
            case GetMainQuestionList://获取题目列表
                list = parser.parseQuestion(json);
                response.setData(list);
                break;
            case GetWaitQuestionList://待回答题目
                list = parser.parseWaitAnswer(json);
                response.setData(list);
                break;
            case GetMainHeader://首页头部
                list = parser.parseQuestionHeader(json);
                response.setData(list);
                break;
            case GetMainBanner://首页轮播
                list = parser.parseBanner(json);
                response.setData(list);
                break;
            case GetSearchContent://搜索题目
                list = parser.parseSearch(json);
                response.setData(list);
                break;

            case AttentionExpert://关注
                list = parser.parseAttention(json);
                response.setData(list);
                break;
            // This branch returns the list without calling setData, so the response's data field
            // is not filled for this request.
            case GetNewQuestionAndExpert://我的头部列表list
                list = parser.parseNewQuestionAndExpert(json);
                break;
            default:
                break;
        }

        return list;
    }
}

/*
 * Parses the question-detail JSON into a single-element list holding one QuestionResponse. On code
 * "1", that response carries a QuestionDetail built from "questionInfo" and the topics from
 * "topicInfoList". On any other code, it carries only the server's "msg". Unparseable input leaves
 * the list null, because the JSONObject constructor throws before the list is created.
 */
package question.parser;

import app.feedback.entity.QuestionDetail;
import app.feedback.entity.QuestionResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情解析类
 */

public class QuestionDetailParser extends CacheParser {

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public List parse(BuildResponse response, String result) {
        List questionList = null;
        List<TopicLibBean> topicLibs = null;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // The list is created before the code check, so both the success branch and the error
            // branch return exactly one element.
            questionList = new ArrayList<>();
            if ("1".equals(code)) {
                QuestionResponse qr = new QuestionResponse();
                JSONObject questionInfo = json.optJSONObject("questionInfo");
                // answerCount and browseCost are read from the top-level object, not from
                // questionInfo, and are copied into the detail below.
                String answerCount = json.optString("answerCount");
                String browseCost = json.optString("browseCost");
                // Without "questionInfo", faqQuestion is never set on the response, but topics are
                // still parsed.
                if (questionInfo != null) {
                    QuestionDetail info = new QuestionDetail();
                    info.setAnonymousFlag(questionInfo
                            .optString("anonymousFlag"));
                    info.setAnsAcceptFlag(questionInfo
                            .optString("ansAcceptFlag"));
                    info.setAskUserID(questionInfo.optString("askUserID"));
                    info.setAskedUserID(questionInfo
                            .optString("askedUserID"));
                    info.setBrowseCount(questionInfo.optString("browseCount"));
                    info.setCheckStatus(questionInfo.optString("checkStatus"));
                    info.setCreateTime(questionInfo.optString("createTime"));
                    info.setHeadUrl(questionInfo.optString("headUrl"));
                    info.setModifycount(questionInfo.optInt("modifycount"));
                    info.setOperator(questionInfo.optString("operator"));
                    info.setOutofdateFlag(questionInfo
                            .optString("outofdateFlag"));
                    info.setQesOpenType(questionInfo
                            .optString("qesOpenType"));
                    info.setQuestionID(questionInfo.optString("questionID"));
                    info.setQuestionTitle(questionInfo
                            .optString("questionTitle"));
                    info.setQuestionType(questionInfo
                            .optString("questionType"));
                    info.setRewardMoney(questionInfo.optString("rewardMoney"));
                    info.setTopFlag(questionInfo.optString("topFlag"));
                    // The displayed user name comes from the "nickName" key.
                    info.setUserName(questionInfo.optString("nickName"));
                    info.setUserID(questionInfo.optString("userID"));
                    info.setModifyContent(questionInfo
                            .optString("modifyContent"));
                    info.setAnswerCount(answerCount);
                    info.setQuestionContent(questionInfo
                            .optString("questionContent"));
                    info.setBrowseCost(browseCost);
                    info.setPayFlag(questionInfo.optString("payFlag"));
                    info.setFreeBrowse(questionInfo.optString("freeBrowse"));
                    info.setIsAnswer(questionInfo.optString("isAnswer"));
                    info.setPayBrowseCount(questionInfo
                            .optString("payBrowseCount"));
                    qr.setFaqQuestion(info);
                }
                JSONArray array = json.optJSONArray("topicInfoList");
                // topicLibs stays null when the array is absent or empty, so the response then
                // holds null topics, not an empty list.
                if (array != null && array.length() > 0) {
                    topicLibs = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject topicJson = array.optJSONObject(i);
                        TopicLibBean topic = new TopicLibBean();
                        topic.setTopicName(topicJson.optString("topicName"));
                        topic.setTopicID(topicJson.optString("topicID"));
                        topicLibs.add(topic);
                    }
                }
                qr.setTopicLibs(topicLibs);
                questionList.add(qr);
            } else {
                // The error response has no detail or topics, only the message text, which is
                // empty if "msg" is missing.
                QuestionResponse qr = new QuestionResponse();
                qr.setMsg(json.optString("msg"));
                questionList.add(qr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionList;
    }

}
